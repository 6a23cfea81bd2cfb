package com.engine.ui;

/** A touch area placed at its layout rectangle. */
public class HitArea {
	public Rect bounds;

	public HitArea(int screen, int id) {
		bounds = new Rect(Layout.getRect(screen, id));
	}

	public void release() {
		bounds = null;
	}
}
