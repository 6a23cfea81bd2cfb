package com.game.screens;

/** A screen of the game: GameCanvas loads it, runs update and paint each frame and hands it the touches. */
public interface Screen {
	void paint(com.android.b.g g);

	void pointerPressed(int x, int y);

	void pointerReleased(int x, int y);

	void pointerDragged(int x, int y);

	void load();

	void unload();

	void update();
}
