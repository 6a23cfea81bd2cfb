package com.engine.ui;

import com.game.util.GameUtil;

/**
 * An image placed at its layout rectangle. The image is the asset ui/{screen}_{id}; a widget of
 * several frames has them side by side, each as wide as the rectangle.
 */
public class Widget extends HitArea {
	/** Alpha of the pressed look. */
	static final int PRESSED_ALPHA = 128;
	com.android.b.h image;
	int frame;
	boolean pressed;
	public Animation animation;

	public Widget(int screen, int id) {
		this(screen, id, 0);
	}

	public Widget(int screen, int id, int frame) {
		super(screen, id);
		image = GameUtil.loadImage("ui/" + screen + "_" + id);
		this.frame = frame;
	}

	int frameCount() {
		return image.bitmap.getWidth() / bounds.getWidth();
	}

	public void draw(com.android.b.g g) {
		if(animation != null) {
			frame = animation.next();
		}
		if(pressed) {
			g.b(PRESSED_ALPHA);
		}
		g.drawRegion(image, frame * bounds.getWidth(), 0, bounds.getWidth(), bounds.getHeight(), bounds.getX(), bounds.getY());
		g.b();
	}

	public void setFrame(int frame) {
		this.frame = frame;
		if(animation != null) {
			animation.frame = frame;
		}
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	/** Action 1 starts the animation through the frames, action 8 stops it. */
	public void setAction(int action) {
		if(action == 1) {
			animation = new Animation(frameCount(), frame);
		} else if(action == 8) {
			animation = null;
		}
	}

	@Override
	public void release() {
		image.e();
		image = null;
		super.release();
	}
}
