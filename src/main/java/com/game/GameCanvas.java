package com.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.engine.text.Font;
import com.game.screens.NoteScreen;
import com.game.screens.Screen;
import com.game.screens.SettingsScreen;
import com.game.screens.WheelScreen;
import com.game.util.Input;

/**
 * The view the game draws on. Each frame, about 30 a second, the current screen updates and paints
 * into one 480x800 back buffer that persists between frames; the view shows it scaled.
 */
public final class GameCanvas extends View {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	static final long FRAME_MILLIS = 33;
	public static GameCanvas instance;
	/** The back buffer's graphics, into which the current frame is painted. */
	public static com.android.b.g graphics;
	public static int state;
	/** The first page is enabled; nothing here unlocks the others. */
	public static boolean[] levelEnabled = {true, false, false, false, false, false};
	public static int score;
	public static int selectedLevel;
	public static int currentLevel;
	public static int levelProgress;
	public static Font font;
	static int shownState;
	static Screen screen;
	final Bitmap buffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			nextFrame();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public GameCanvas(Context context) {
		super(context);
		instance = this;
		graphics = new com.android.b.g(buffer);
		screen = null;
		shownState = 0;
	}

	/** Switches to the state's screen at the next frame boundary; a state without a screen is only recorded. */
	public static void setState(int newState) {
		state = newState;
	}

	static Screen screenFor(int state) {
		switch(state) {
		case 2:
			return new NoteScreen();
		case 3:
			return new WheelScreen();
		case 24:
			return new SettingsScreen();
		default:
			return null;
		}
	}

	void nextFrame() {
		Input.nextFrame();
		if(state != shownState) {
			shownState = state;
			Screen next = screenFor(state);
			if(next != null) {
				if(screen != null) {
					screen.unload();
				}
				screen = next;
				screen.load();
			}
		}
		if(screen != null) {
			screen.update();
			screen.paint(graphics);
			invalidate();
		}
	}

	public static void drawBackground(com.android.b.g g, int color) {
		g.fillRect(0, 0, WIDTH, HEIGHT, 0xFF000000 | color);
	}

	public static Font createFont() {
		return new Font(20, 0xFFFFFFFF);
	}

	public static void setFont(Font newFont) {
		font = newFont;
	}

	public static void exitGame() {
		((Activity)instance.getContext()).finish();
	}

	/** A copy of what the screen shows now, 480x800. */
	public Bitmap snapshot() {
		return buffer.copy(Bitmap.Config.ARGB_8888, false);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.post(frame);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(frame);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(buffer, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(screen == null) {
			return true;
		}
		int x = (int)(event.getX() * WIDTH / Math.max(1, getWidth()));
		int y = (int)(event.getY() * HEIGHT / Math.max(1, getHeight()));
		switch(event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			screen.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			screen.pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
			screen.pointerReleased(x, y);
			break;
		}
		return true;
	}
}
