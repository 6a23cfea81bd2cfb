/*
 * Wraps a layout rectangle {x, y, w, h} held as shorts, reading and moving its position and
 * testing points against it with GameUtil.hitTest.
 */
package com.engine.ui;

import com.game.util.GameUtil;

/** A rectangle {x, y, w, h} on the 480x800 screen. */
public final class Rect {
	final short[] rect;

	/**
	 * Keeps the given array itself, so setX and setY write into it; Layout.getRect hands out
	 * copies, so the layout stays unchanged.
	 */
	public Rect(short[] rect) {
		this.rect = rect;
	}

	public boolean contains(int x, int y) {
		return GameUtil.hitTest(rect, x, y);
	}

	public int getX() {
		return rect[0];
	}

	public int getY() {
		return rect[1];
	}

	public void setX(int x) {
		rect[0] = (short)x;
	}

	public void setY(int y) {
		rect[1] = (short)y;
	}

	public int getWidth() {
		return rect[2];
	}

	public int getHeight() {
		return rect[3];
	}
}
