/*
 * Stand-in for the outside graphics library com.android.b, which cannot be had: a small working
 * replacement over android.graphics.Canvas, with only the members this project calls.
 */
package com.android.b;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class g {
	final Canvas canvas;
	final Paint paint = new Paint();
	final int base;

	public g(Bitmap target) {
		canvas = new Canvas(target);
		base = canvas.save();
	}

	/** Draws an image with a J2ME anchor: 1 horizontal centre, 8 right, 2 vertical centre, 32 bottom; else top-left. */
	public void a(h image, int x, int y, int anchor) {
		int w = image.bitmap.getWidth();
		int hh = image.bitmap.getHeight();
		x -= (anchor & 1) != 0 ? w / 2 : (anchor & 8) != 0 ? w : 0;
		y -= (anchor & 2) != 0 ? hh / 2 : (anchor & 32) != 0 ? hh : 0;
		drawRegion(image, 0, 0, w, hh, x, y);
	}

	/** Sets the alpha of the draws that follow. */
	public void b(int alpha) {
		paint.setAlpha(alpha);
	}

	/** Resets the alpha to opaque. */
	public void b() {
		paint.setAlpha(255);
	}

	/** Sets the clip, replacing the one before. */
	public void a(int x, int y, int w, int hh) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + w, y + hh);
	}

	/** Draws the w x hh part of the image at (sx, sy) with its top-left corner at (x, y). */
	public void drawRegion(h image, int sx, int sy, int w, int hh, int x, int y) {
		canvas.drawBitmap(image.bitmap, new Rect(sx, sy, sx + w, sy + hh), new Rect(x, y, x + w, y + hh), paint);
	}

	public void fillRect(int x, int y, int w, int hh, int argb) {
		Paint fill = new Paint();
		fill.setColor(argb);
		canvas.drawRect(x, y, x + w, y + hh, fill);
	}

	/** Draws text with its baseline at y. */
	public void drawText(String text, int x, int y, Paint textPaint) {
		canvas.drawText(text, x, y, textPaint);
	}
}
