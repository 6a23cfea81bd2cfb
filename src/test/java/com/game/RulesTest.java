/*
 * Checks the rules beneath the jobs, namely text wrapping, layout lookup and key timing, by
 * calling them directly instead of through touches.
 */
package com.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.engine.ui.Layout;
import com.game.data.GameTexts;
import com.game.util.GameUtil;
import com.game.util.Input;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends GameDriver {
	@Test
	public void wrapTextKeepsLinesWithinTheWidthAndLosesNoWord() {
		// wrapText measures with GameCanvas.font and this test starts no activity, so it sets the
		// font itself; joining the lines with single spaces gives back the text only if no word is
		// lost.
		GameCanvas.setFont(GameCanvas.createFont());
		String text = GameTexts.descriptions[0];
		String[] lines = GameUtil.wrapText(text, 200);
		for(String line : lines) {
			assertTrue(line, GameCanvas.font.stringWidth(line) <= 200);
		}
		assertEquals(text, String.join(" ", lines));
		// A word wider than 50 px takes a line alone without pulling its neighbours onto it.
		assertArrayEquals(new String[] {"a", "incomprehensibilities", "b"}, GameUtil.wrapText("a incomprehensibilities b", 50));
	}

	@Test
	public void layoutHandsOutCopiesAndRefusesUnknownIds() {
		// start gives Layout its asset context. Writing 99 into one result while the next call
		// still reads 0 shows that each call returns a copy, and the key 0 << 8 | 99 has no entry.
		start();
		Layout.getRect(0, 11)[0] = 99;
		assertEquals(0, Layout.getRect(0, 11)[0]);
		assertThrows(IllegalArgumentException.class, () -> Layout.getRect(0, 99));
	}

	@Test
	public void aKeyReadsPressedInTheNextFrameOnly() {
		// No activity is needed: nextFrame alone moves keysDown to keysPressed and clears it, so a
		// press lasts one frame.
		Input.keyDown(131072);
		assertFalse(Input.isKeyPressed(131072));
		Input.nextFrame();
		assertTrue(Input.isKeyPressed(131072));
		Input.nextFrame();
		assertFalse(Input.isKeyPressed(131072));
	}
}
