package com.game;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * The program's start in its host: launches GameActivity under Robolectric, runs its frames a few
 * seconds, plays the taps of -Dtaps="x,y x,y back" with a second of frames after each, and saves
 * what the screen shows to target/screen.png. Run by the README's start command, not by mvn -B test.
 */
public class Run extends GameDriver {
	@Test
	public void run() throws Exception {
		start();
		frames(90);
		for(String input : System.getProperty("taps", "").trim().split("\\s+")) {
			if(input.equals("back")) {
				back();
			} else if(!input.isEmpty()) {
				String[] xy = input.split(",");
				tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			frames(30);
		}
		try(FileOutputStream out = new FileOutputStream("target/screen.png")) {
			GameCanvas.instance.snapshot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("state " + GameCanvas.state + "; saved target/screen.png");
	}
}
