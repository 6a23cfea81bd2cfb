/*
 * Runs each user-facing job through the started activity, driving taps, drags and the back key via
 * GameDriver. Results are checked in screen pixels against the loaded art, in GameCanvas statics,
 * in fields of the shown screen read by reflection, and in counts of SoundPool playbacks.
 */
package com.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.screens.WheelScreen;
import com.game.util.GameUtil;

import android.view.MotionEvent;

import com.game.sound.SoundManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** One test a job that the program offers, each through the running activity. */
public class JobsTest extends GameDriver {
	@Test
	public void titleScreenPulsesAndATapOpensTheWheel() {
		start();
		assertEquals(2, GameCanvas.state);
		int menu = GameUtil.loadBackground("fm/menu").bitmap.getPixel(0, 0);
		int note = art("fm/note", 0, 0);
		// The pixel starts as something other than the menu background; within 60 frames, about
		// two seconds at 33 ms, it must show the menu background and then the note art again.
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
		// currentIndex staying 0 checks that finishing the title tap does not also turn the
		// wheel's page.
		assertEquals(3, GameCanvas.state);
		assertEquals(0, WheelScreen.currentIndex);
	}

	@Test
	public void arrowsBrowseTheSixPagesWithWrap() {
		openWheel();
		// The list walks right from 0 to 5 and wraps right to 0; with currentIndex at 0 it then
		// taps the left arrow at x 80 to wrap back to 5.
		for(int page : new int[] {1, 2, 3, 4, 5, 0, 5}) {
			int[] text = pixels(40, 535, 400, 145);
			tap(page == 5 && WheelScreen.currentIndex == 0 ? 80 : 400, 296);
			assertEquals(page, WheelScreen.currentIndex);
			assertEquals(art("fm/pic_" + page + "_0", 0, 0), pixel(160, 296));
			// Frame n of ui/0_8 sits at x = 120 * n, so page 3 reads its pixel at 360; the text
			// panel must change on every page turn.
			assertEquals(art("ui/0_8", 120 * page, 0), pixel(240, 450));
			assertFalse(Arrays.equals(text, pixels(40, 535, 400, 145)));
		}
		// An upward drag of 40 px scrolls the text; after the page turn, scrollY must be back at
		// 560 and listHeight must be one font line per label.
		touch(MotionEvent.ACTION_DOWN, 240, 650);
		touch(MotionEvent.ACTION_MOVE, 240, 610);
		touch(MotionEvent.ACTION_UP, 240, 610);
		frames(40);
		tap(400, 296);
		assertEquals(560, (int)screenField("scrollY"));
		assertEquals(((String[])screenField("currentLabels")).length * GameCanvas.font.getHeight(), (int)screenField("listHeight"));
	}

	@Test
	public void wheelDragSnapsToTheNextOrPreviousPage() {
		openWheel();
		// Dragging 200 px left in four 50 px moves goes to the next page, and 200 px right goes to
		// the previous one, wrapping from 0 to 5.
		drag(300, 200, -200);
		assertEquals(1, WheelScreen.currentIndex);
		drag(100, 200, 200);
		assertEquals(0, WheelScreen.currentIndex);
		drag(100, 200, 200);
		assertEquals(5, WheelScreen.currentIndex);
		tap(400, 296);
		// A 50 px drag from page 0 falls short of a page and snaps back to 0.
		drag(200, 200, 50);
		assertEquals(0, WheelScreen.currentIndex);
	}

	@Test
	public void textPanelMovesWithDragAndFlingAndBouncesBackThenCreeps() {
		openWheel();
		int[] rest = pixels(40, 535, 400, 145);
		touch(MotionEvent.ACTION_DOWN, 240, 600);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, 240, 620);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, 240, 620);
		frames(1);
		// Dragging down 20 px moves scrollY from 560 to 580; the second move to the same point
		// adds nothing.
		assertEquals(580, (int)screenField("scrollY"));
		// Shifted 20 rows down, the panel's first 125 rows at rest must match rows 20 to 144 of
		// the new view.
		assertArrayEquals(Arrays.copyOf(rest, 400 * 125), Arrays.copyOfRange(pixels(40, 535, 400, 145), 400 * 20, 400 * 145));
		touch(MotionEvent.ACTION_UP, 240, 620);
		frames(2);
		// Two frames after the release, the panel is back at rest.
		assertArrayEquals(rest, pixels(40, 535, 400, 145));
		touch(MotionEvent.ACTION_DOWN, 240, 650);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, 240, 610);
		frames(1);
		touch(MotionEvent.ACTION_UP, 240, 610);
		frames(40);
		// A 40 px upward fling settles at the list's end, 560 - listHeight + 120; a listHeight of
		// 300 gives 380. The text then creeps below that value and, 130 frames later, is back
		// above it.
		int bottom = 560 - (int)screenField("listHeight") + 120;
		assertEquals(bottom, (int)screenField("scrollY"));
		frames(105);
		assertTrue((int)screenField("scrollY") < bottom);
		frames(130);
		assertTrue((int)screenField("scrollY") > bottom);
	}

	@Test
	public void spinStartsAnEnabledPageOnly() {
		openWheel();
		// Setting all three to 9 lets the test show that a spin leaves them untouched on a locked
		// page and resets them to 0 on page 0.
		GameCanvas.selectedLevel = GameCanvas.currentLevel = GameCanvas.levelProgress = 9;
		int lock = art("fm/suo", 0, 0);
		assertNotEquals(lock, pixel(240, 296));
		tap(400, 296);
		// Page 1 shows the lock because levelEnabled holds only page 0 true; spinning there keeps
		// state 3.
		assertEquals(lock, pixel(240, 296));
		tap(240, 296);
		assertEquals(3, GameCanvas.state);
		assertEquals(9, GameCanvas.selectedLevel);
		tap(80, 296);
		int clicks = played(0);
		tap(240, 296);
		assertEquals(clicks + 1, played(0));
		// State 4 has no screen in GameCanvas.screenFor, so it is only recorded.
		assertEquals(4, GameCanvas.state);
		assertEquals(0, GameCanvas.selectedLevel);
		assertEquals(0, GameCanvas.currentLevel);
		assertEquals(0, GameCanvas.levelProgress);
	}

	@Test
	public void toggleOpensTheSideMenuWhoseItemsSwitchState() {
		openWheel();
		int background = GameUtil.loadBackground("fm/bg").bitmap.getPixel(0, 0);
		assertEquals(background, pixel(40, 740));
		tap(240, 740);
		frames(5);
		assertEquals(art("ui/0_11", 0, 0), pixel(40, 740));
		assertEquals(art("ui/0_1", 0, 0), pixel(440, 740));
		Set<Integer> spin = new HashSet<>();
		for(int i = 0; i < 20; i++) {
			frames(1);
			spin.add(pixel(240, 368));
		}
		// The spin widget's frames are 50 px wide, so over 20 frames its animation shows exactly
		// the two pixels at x 0 and 50.
		assertEquals(new HashSet<>(Arrays.asList(art("ui/0_3", 0, 0), art("ui/0_3", 50, 0))), spin);
		int[][] items = {{140, 16}, {340, 17}, {40, 15}, {440, 23}};
		for(int[] item : items) {
			// States 16, 17, 15 and 23 have no screen in GameCanvas.screenFor, so the wheel stays
			// shown and the next item can still be tapped.
			tap(item[0], 740);
			assertEquals(item[1], GameCanvas.state);
		}
		tap(240, 740);
		frames(1);
		assertEquals(background, pixel(40, 740));
		// Closing the menu restores the background and leaves the spin at frame 0.
		assertEquals(art("ui/0_3", 0, 0), pixel(240, 368));
	}

	@Test
	public void settingsToggleSoundAndMusicAndGoBack() {
		openWheel();
		SoundManager sound = SoundManager.getInstance();
		int wheel = pixel(20, 790);
		tap(440, 45);
		assertEquals(24, GameCanvas.state);
		int dimmed = pixel(20, 790);
		assertNotEquals(wheel, dimmed);
		frames(5);
		// The back buffer persists between frames, so an unchanged pixel after five frames checks
		// that the dimming does not deepen frame by frame.
		assertEquals(dimmed, pixel(20, 790));
		int clicks = played(0);
		tap(240, 290);
		assertFalse(sound.soundEnabled);
		// Switching sound off plays no click; switching music off then stops the stream, and with
		// sound off that tap is silent too.
		assertEquals(clicks, played(0));
		assertEquals(art("ui/3_7", 0, 0), pixel(315, 290));
		int music = played(-1);
		tap(240, 410);
		assertFalse(sound.musicEnabled);
		assertEquals(0, (int)ReflectionHelpers.getField(sound, "musicStream"));
		assertEquals(art("ui/3_8", 0, 0), pixel(315, 410));
		assertEquals(clicks, played(0));
		tap(240, 290);
		assertTrue(sound.soundEnabled);
		// Sound on plays a click again, and music on starts one more looping playback.
		assertEquals(clicks + 1, played(0));
		tap(240, 410);
		assertTrue(sound.musicEnabled);
		assertEquals(music + 1, played(-1));
		tap(50, 45);
		assertEquals(3, GameCanvas.state);
		assertEquals(wheel, pixel(20, 790));
		tap(440, 45);
		// The back key on settings returns to the wheel instead of leaving.
		back();
		assertEquals(3, GameCanvas.state);
	}

	@Test
	public void backOpensTheExitDialogWhoseYesFinishes() {
		openWheel();
		int panel = art("ui/5_2", 0, 0);
		// Each point dismisses the dialog that back opened; the later tap at 160, 470 finishes the
		// activity.
		int[][] dismiss = {{320, 470}, {395, 215}};
		for(int[] at : dismiss) {
			back();
			assertEquals(panel, pixel(240, 400));
			tap(at[0], at[1]);
			assertNotEquals(panel, pixel(240, 400));
		}
		back();
		tap(160, 470);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void scoreIsDrawnFromTheDigitStrip() {
		openWheel();
		GameCanvas.score = 305;
		frames(1);
		for(int i = 0; i < 3; i++) {
			// Digit cells are 19 px wide and the number starts at 10, 10, so each digit is checked
			// at its centre column: the second digit, 0, compares strip x 9 with screen x 38.
			assertEquals(art("fm/num", 19 * ("305".charAt(i) - '0') + 9, 10), pixel(10 + 19 * i + 9, 20));
		}
	}
}
