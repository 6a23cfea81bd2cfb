package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.screens.WheelScreen;
import com.game.sound.SoundManager;
import com.game.util.GameUtil;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Starts GameActivity under Robolectric and drives it as a user does: touches in 480x800 screen coordinates, the back key. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {
	protected GameActivity activity;

	/** Starts the app afresh; the game's statics outlive an activity, so they start over too. */
	protected void start() {
		WheelScreen.currentIndex = 0;
		GameCanvas.score = 0;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		SoundManager.getInstance().soundEnabled = true;
		SoundManager.getInstance().musicEnabled = true;
		frames(1);
	}

	/** Starts the app and taps the title screen away. */
	protected void openWheel() {
		start();
		tap(240, 400);
	}

	protected void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameCanvas.FRAME_MILLIS * count));
	}

	protected void touch(int action, int x, int y) {
		GameCanvas view = GameCanvas.instance;
		MotionEvent event = MotionEvent.obtain(0, 0, action, (x + 0.5f) * view.getWidth() / GameCanvas.WIDTH,
				(y + 0.5f) * view.getHeight() / GameCanvas.HEIGHT, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Drags from (x, y) dx px across in four moves, a frame after each, and waits for the wheel to settle. */
	protected void drag(int x, int y, int dx) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		for(int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x + dx, y);
		frames(15);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	protected int pixel(int x, int y) {
		return GameCanvas.instance.snapshot().getPixel(x, y);
	}

	protected int[] pixels(int x, int y, int w, int h) {
		int[] pixels = new int[w * h];
		GameCanvas.instance.snapshot().getPixels(pixels, 0, w, x, y, w, h);
		return pixels;
	}

	/** A pixel of the image asset as the game loads it. */
	protected int art(String path, int x, int y) {
		return GameUtil.loadImage(path).bitmap.getPixel(x, y);
	}

	/** The sounds played so far: loop -1 is the music, 0 a sound played once. */
	protected int played(int loop) {
		Object pool = ReflectionHelpers.getField(SoundManager.getInstance(), "pool");
		List<ShadowSoundPool.Playback> playbacks = ReflectionHelpers.getField(shadowOf((android.media.SoundPool)pool), "playedSounds");
		return (int)playbacks.stream().filter(playback -> playback.loop == loop).count();
	}

	/** A field of the screen being shown. */
	protected <T> T screenField(String name) {
		return ReflectionHelpers.getField(GameCanvas.screen, name);
	}
}
