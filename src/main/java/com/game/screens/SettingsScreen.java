/*
 * Sound and music settings panel built from layout group 3. paint dims the screen once per load,
 * then draws the widgets plus an off mark for each channel that SoundManager reports as disabled.
 * Press and drag only highlight a toggle, and release flips the flag under the finger. The back
 * area and key 131072 both return to state 3. unload releases every widget, so load must run again
 * before the next paint.
 */
package com.game.screens;

import com.game.GameCanvas;
import com.game.util.GameUtil;
import com.game.util.Input;

public final class SettingsScreen implements Screen {
	com.engine.ui.Widget topBar;
	com.engine.ui.Widget titleImage;
	com.engine.ui.Widget soundToggle;
	com.engine.ui.Widget musicToggle;
	com.engine.ui.Widget aboutButton;
	com.engine.ui.Widget rateButton;
	com.engine.ui.Widget soundOffMark;
	com.engine.ui.Widget musicOffMark;
	com.engine.ui.HitArea backArea;
	/**
	 * Reset to 0 by load and raised by the first paint, which limits the dimming fill to a single
	 * frame per visit.
	 */
	int loadedFlag;

	@Override
	public final void paint(com.android.b.g g) {
		// Dim the screen behind the panel only on the first frame
		if(loadedFlag == 0) {
			GameUtil.fillRect(g, 0, 0, GameCanvas.WIDTH, GameCanvas.HEIGHT, -2013265920);
			++loadedFlag;
		}

		topBar.draw(g);
		titleImage.draw(g);
		soundToggle.draw(g);
		musicToggle.draw(g);
		aboutButton.draw(g);
		rateButton.draw(g);
		// The off marks are drawn after all the toggles, so they appear on top of them.
		if(!com.game.sound.SoundManager.getInstance().musicEnabled) {
			musicOffMark.draw(g);
		}

		if(!com.game.sound.SoundManager.getInstance().soundEnabled) {
			soundOffMark.draw(g);
		}

	}

	@Override
	public final void pointerPressed(int x, int y) {
		// Back takes priority over the toggles, so a press there highlights nothing.
		if(backArea.bounds.contains(x, y)) {
			GameCanvas.setState(3);
		} else {
			if(soundToggle.bounds.contains(x, y)) {
				soundToggle.setFrame(1);
				// Only one toggle is highlighted at a time; if both areas held the point, the
				// music check runs second and keeps its highlight.
				musicToggle.setFrame(0);
			}

			if(musicToggle.bounds.contains(x, y)) {
				musicToggle.setFrame(1);
				soundToggle.setFrame(0);
			}

		}
	}

	@Override
	public final void pointerReleased(int x, int y) {
		// Frames are cleared on every release, including one outside both toggles; this is the
		// only place a drag highlight ends.
		soundToggle.setFrame(0);
		musicToggle.setFrame(0);
		if(soundToggle.bounds.contains(x, y)) {
			// Enabling sets the flag before playing sound 8, while disabling plays nothing.
			if(!com.game.sound.SoundManager.getInstance().soundEnabled) {
				com.game.sound.SoundManager.getInstance().soundEnabled = true;
				com.game.sound.SoundManager.getInstance().play(8);
			} else {
				com.game.sound.SoundManager.getInstance().soundEnabled = false;
			}
		}

		if(musicToggle.bounds.contains(x, y)) {
			// Sound 8 plays in both branches; enabling restarts manager.currentMusic and disabling
			// calls stopMusic.
			if(!com.game.sound.SoundManager.getInstance().musicEnabled) {
				com.game.sound.SoundManager.getInstance().play(8);
				com.game.sound.SoundManager.getInstance().musicEnabled = true;
				com.game.sound.SoundManager manager = com.game.sound.SoundManager.getInstance();
				manager.play(manager.currentMusic);
			} else {
				com.game.sound.SoundManager.getInstance().play(8);
				com.game.sound.SoundManager.getInstance().musicEnabled = false;
				com.game.sound.SoundManager.getInstance().stopMusic();
			}
		}

	}

	@Override
	public final void pointerDragged(int x, int y) {
		if(soundToggle.bounds.contains(x, y)) {
			soundToggle.setFrame(1);
			musicToggle.setFrame(0);
		}

		if(musicToggle.bounds.contains(x, y)) {
			musicToggle.setFrame(1);
			soundToggle.setFrame(0);
		}

	}

	@Override
	public final void load() {
		topBar = new com.engine.ui.Widget(3, 1);
		titleImage = new com.engine.ui.Widget(3, 2);
		soundToggle = new com.engine.ui.Widget(3, 3, 0);
		musicToggle = new com.engine.ui.Widget(3, 4, 0);
		aboutButton = new com.engine.ui.Widget(3, 5);
		rateButton = new com.engine.ui.Widget(3, 6);
		soundOffMark = new com.engine.ui.Widget(3, 7);
		musicOffMark = new com.engine.ui.Widget(3, 8);
		backArea = new com.engine.ui.HitArea(3, 9);
		loadedFlag = 0;
	}

	@Override
	public final void unload() {
		topBar.release();
		topBar = null;
		titleImage.release();
		titleImage = null;
		soundToggle.release();
		soundToggle = null;
		musicToggle.release();
		musicToggle = null;
		aboutButton.release();
		aboutButton = null;
		rateButton.release();
		rateButton = null;
		soundOffMark.release();
		soundOffMark = null;
		musicOffMark.release();
		musicOffMark = null;
		backArea.release();
		backArea = null;
	}

	@Override
	public final void update() {
		// Mirrors the back area, so the key also returns to state 3.
		if(Input.isKeyPressed(131072)) {
			GameCanvas.setState(3);
		}

	}
}
