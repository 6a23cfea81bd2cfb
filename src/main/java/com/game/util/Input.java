package com.game.util;

/** Key presses as bit masks; a press reads as pressed in the frame after the key went down. */
public final class Input {
	static int keysDown;
	static int keysPressed;

	/** Records a key that went down, such as the back key, 131072. */
	public static void keyDown(int mask) {
		keysDown |= mask;
	}

	/** Called at the start of each frame: the keys that went down since the last frame read as pressed. */
	public static void nextFrame() {
		keysPressed = keysDown;
		keysDown = 0;
	}

	public static boolean isKeyPressed(int mask) {
		return (keysPressed & mask) != 0;
	}
}
