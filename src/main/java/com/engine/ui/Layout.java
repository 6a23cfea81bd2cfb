package com.engine.ui;

import com.game.util.GameUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * The screens' rectangles, read once from the asset layout.txt: a line "screen id x y w h" each,
 * # starting a comment.
 */
public final class Layout {
	static HashMap<Integer, short[]> rects;

	/** Returns a copy of the rectangle {x, y, w, h} that the layout gives the id on the screen. */
	public static short[] getRect(int screen, int id) {
		if(rects == null) {
			rects = read();
		}
		short[] rect = rects.get(screen << 8 | id);
		if(rect == null) {
			throw new IllegalArgumentException("no layout for screen " + screen + " id " + id);
		}
		return rect.clone();
	}

	static HashMap<Integer, short[]> read() {
		HashMap<Integer, short[]> read = new HashMap<>();
		try(BufferedReader in = new BufferedReader(new InputStreamReader(GameUtil.openAsset("layout.txt")))) {
			for(String line; (line = in.readLine()) != null; ) {
				line = line.replaceAll("#.*", "").trim();
				if(line.isEmpty()) {
					continue;
				}
				String[] v = line.split("\\s+");
				read.put(Integer.parseInt(v[0]) << 8 | Integer.parseInt(v[1]), new short[] {
						Short.parseShort(v[2]), Short.parseShort(v[3]), Short.parseShort(v[4]), Short.parseShort(v[5])});
			}
		} catch(IOException e) {
			throw new IllegalStateException("layout.txt unreadable", e);
		}
		return read;
	}
}
