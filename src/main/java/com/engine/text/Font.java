package com.engine.text;

import android.graphics.Paint;

/** A text font over android.graphics.Paint: measures and draws lines of text. */
public final class Font {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(float size, int argb) {
		paint.setTextSize(size);
		paint.setColor(argb);
	}

	/** The height of one line. */
	public int getHeight() {
		return (int)Math.ceil(paint.getFontSpacing());
	}

	public int stringWidth(String text) {
		return (int)Math.ceil(paint.measureText(text));
	}

	/** Draws the text with its line's top at y. */
	public void drawString(com.android.b.g g, String text, int x, int y) {
		g.drawText(text, x, y - (int)paint.ascent(), paint);
	}
}
