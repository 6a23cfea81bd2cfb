package com.engine.ui;

/** Steps through a widget's frames in a loop, one frame every delay draws. */
public final class Animation {
	final int frameCount;
	int delay = 1;
	int ticks;
	int frame;

	public Animation(int frameCount, int frame) {
		this.frameCount = frameCount;
		this.frame = frame;
	}

	public void setDelay(int frames) {
		delay = frames;
	}

	/** The frame to draw now; advances once per delay calls. */
	int next() {
		if(++ticks >= delay) {
			ticks = 0;
			frame = (frame + 1) % frameCount;
		}
		return frame;
	}
}
