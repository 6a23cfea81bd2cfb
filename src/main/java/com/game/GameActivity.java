/*
 * Starts the game: it sets a GameCanvas as the content view and asks for state 2, which GameCanvas
 * shows as NoteScreen at its next frame. It then starts the looping music.
 */
package com.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.game.sound.SoundManager;
import com.game.util.Input;

/** The start: shows the GameCanvas, opens the game on NoteScreen and starts the music. */
public final class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GameCanvas(this));
		GameCanvas.setState(2);
		// getInstance loads its sounds through GameCanvas.instance's context, so it must follow
		// the GameCanvas construction above.
		SoundManager manager = SoundManager.getInstance();
		manager.play(manager.currentMusic);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key becomes Input mask 131072, which the screen reads in the next frame;
			// returning true keeps the activity from finishing.
			Input.keyDown(131072);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
