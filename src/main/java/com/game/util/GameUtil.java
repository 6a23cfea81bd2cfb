package com.game.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.game.GameCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class GameUtil {
	public static InputStream openAsset(String path) throws IOException {
		return GameCanvas.instance.getContext().getAssets().open(path);
	}

	/** Loads the image asset path + ".png". */
	public static com.android.b.h loadImage(String path) {
		return load(path, Bitmap.Config.ARGB_8888);
	}

	/** Loads an opaque background image, the asset path + ".png". */
	public static com.android.b.h loadBackground(String path) {
		return load(path, Bitmap.Config.RGB_565);
	}

	static com.android.b.h load(String path, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = config;
		options.inScaled = false;
		try(InputStream in = openAsset(path + ".png")) {
			return new com.android.b.h(BitmapFactory.decodeStream(in, null, options));
		} catch(IOException e) {
			throw new IllegalStateException("missing image " + path, e);
		}
	}

	public static void fillRect(com.android.b.g g, int x, int y, int w, int h, int argb) {
		g.fillRect(x, y, w, h, argb);
	}

	/** Draws the digits of text in rect from strip, whose cells hold digit d at x = d * cellWidth. */
	public static void drawNumber(com.android.b.g g, com.android.b.h strip, String text, short[] rect, int cellWidth, int cellHeight) {
		for(int i = 0; i < text.length(); i++) {
			g.drawRegion(strip, (text.charAt(i) - '0') * cellWidth, 0, cellWidth, cellHeight, rect[0] + i * cellWidth, rect[1]);
		}
	}

	/** Draws the lines in GameCanvas's font into the frame being painted, the first line's top at y. */
	public static void drawLines(String[] lines, int x, int y) {
		for(String line : lines) {
			GameCanvas.font.drawString(GameCanvas.graphics, line, x, y);
			y += GameCanvas.font.getHeight();
		}
	}

	public static boolean hitTest(short[] rect, int x, int y) {
		return x >= rect[0] && x < rect[0] + rect[2] && y >= rect[1] && y < rect[1] + rect[3];
	}

	/** Breaks text at spaces into lines no wider than width in GameCanvas's font; a longer word stands alone. */
	public static String[] wrapText(String text, int width) {
		ArrayList<String> lines = new ArrayList<>();
		String line = "";
		for(String word : text.split(" +")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			if(!line.isEmpty() && GameCanvas.font.stringWidth(longer) > width) {
				lines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		if(!line.isEmpty()) {
			lines.add(line);
		}
		return lines.toArray(new String[0]);
	}
}
