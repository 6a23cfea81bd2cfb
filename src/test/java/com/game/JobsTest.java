package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.screens.WheelScreen;
import com.game.util.GameUtil;

import org.junit.Test;

/** One test a job of ../shared/jobs.md, each through the running activity. */
public class JobsTest extends GameDriver {
	@Test
	public void titleScreenPulsesAndATapOpensTheWheel() {
		start();
		assertEquals(2, GameCanvas.state);
		int menu = GameUtil.loadBackground("fm/menu").bitmap.getPixel(0, 0);
		int note = art("fm/note", 0, 0);
		assertNotEquals(menu, pixel(240, 500));
		boolean faded = false;
		boolean shown = false;
		for(int i = 0; i < 60; i++) {
			frames(1);
			faded |= pixel(240, 500) == menu;
			shown |= faded && pixel(240, 500) == note;
		}
		assertTrue(faded && shown);
		int clicks = played(0);
		tap(400, 296); // on the right arrow, whose release would turn the page
		assertEquals(clicks + 1, played(0));
		assertEquals(3, GameCanvas.state);
		assertEquals(0, WheelScreen.currentIndex);
	}
}
