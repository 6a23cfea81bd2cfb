/*
 * Shows a note image over a menu background and pulses its alpha value between 0 and 255, 10 per
 * update. Any press plays sound 8, switches to state 3 and arms WheelScreen's input lock.
 */
package com.game.screens;

import com.game.GameCanvas;
import com.game.util.GameUtil;

public final class NoteScreen implements Screen {
	com.android.b.h menuImage;
	com.android.b.h noteImage;
	boolean fadingIn;
	int alpha;
	int pad;

	@Override
	public final void paint(com.android.b.g g) {
		GameCanvas.drawBackground(g, 0);
		g.a(menuImage, 0, 0, 20);
		g.b(alpha);
		g.a(noteImage, 240, 500, 3);
		g.b();
	}

	@Override
	public final void pointerPressed(int x, int y) {
		com.game.sound.SoundManager.getInstance().play(8);
		GameCanvas.setState(3);
		// With the lock set and its counter at zero, WheelScreen ignores releases until the next
		// press or until more than 10 of its updates pass, so lifting this same touch does nothing
		// there.
		WheelScreen.inputLocked = true;
		WheelScreen.inputLockFrames = 0;
	}

	@Override
	public final void pointerReleased(int x, int y) {
	}

	@Override
	public final void pointerDragged(int x, int y) {
	}

	@Override
	public final void load() {
		fadingIn = false;
		alpha = 0;
		menuImage = GameUtil.loadBackground("fm/menu");
		noteImage = GameUtil.loadImage("fm/note");
		fadingIn = false;
		alpha = 255;
		pad = 0;
	}

	@Override
	public final void unload() {
		menuImage.e();
		menuImage = null;
		noteImage.e();
		noteImage = null;
	}

	@Override
	public final void update() {
		if(fadingIn) {
			alpha += 10;
			if(alpha >= 255) {
				alpha = 255;
				fadingIn = false;
			}

		} else {
			alpha -= 10;
			if(alpha <= 0) {
				alpha = 0;
				fadingIn = true;
			}

		}
	}
}
