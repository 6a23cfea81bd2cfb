/*
 * Selection screen for six items (index 0 to 5) with three touch zones. A horizontal band from y
 * 96 to the top of scrollArea drags a carousel, and a text panel scrolls the wrapped description
 * of the current item. The remaining area holds buttons, including a slide-in menu whose four
 * entries switch GameCanvas state. Pointer methods only record coordinates and button frames, and
 * update turns them into motion each frame: drag, snap, fling, bounce and idle auto-scroll. Key
 * 131072 opens an exit dialog that captures all input while shown. load must run before paint,
 * input or update, because unload nulls every resource.
 */
package com.game.screens;

import com.engine.text.Font;
import com.engine.ui.HitArea;
import com.engine.ui.Layout;
import com.engine.ui.Widget;
import com.game.GameCanvas;
import com.game.data.GameTexts;
import com.game.sound.SoundManager;
import com.game.util.GameUtil;
import com.game.util.Input;

public final class WheelScreen implements Screen {
	/**
	 * Static, so the chosen item survives unload and load; load uses it for the page indicator and
	 * the labels. It changes only through the arrows or when a snap commits wheelIndex.
	 */
	public static int currentIndex = 0;
	static boolean menuOpen = false;
	/**
	 * Set by other screens so that the release ending their touch is ignored here. It is cleared
	 * by any new press or after 11 updates.
	 */
	public static boolean inputLocked = false;
	public static int inputLockFrames = 0;
	int wheelIndex;
	int dragDelta;
	/**
	 * X of the centre item. It equals centerTarget at rest and stays within 175 of it while
	 * dragging, because a larger offset shifts wheelIndex and jumps by wheelSpan.
	 */
	float wheelOffset;
	boolean settled;
	int prevTouchX;
	int touchX;
	int lastTouchX;
	boolean autoScroll;
	float scrollAngle;
	int prevTouchY;
	int touchY;
	int lastTouchY;
	boolean dragging;
	float scaleLeft;
	float scaleCenter;
	float scaleRight;
	float centerTarget;
	boolean snapping;
	Font font;
	String[] currentLabels;
	int idleFrames;
	/**
	 * Lines of wrapped text times font height, for example 8 lines at 20 px give 160; every scroll
	 * limit is built from it.
	 */
	int listHeight;
	boolean autoScrollRunning;
	/**
	 * Vertical position of the text block. Lines are drawn from 25 px above it, and it is reset to
	 * the panel top whenever the labels change.
	 */
	int scrollY;
	com.android.b.h bgImage;
	int sliderStep;
	int leftSliderPos;
	int rightSliderPos;
	boolean flinging;
	boolean bouncing;
	int bounceStep;
	/**
	 * Menu fade from 0 to 1, raised by 0.2 per update while the menu is open. Menu buttons react
	 * only once it reaches 1.
	 */
	float fadeProgress;
	Widget backButton;
	Widget helpButton;
	Widget saveButton;
	Widget dialogYesButton;
	Widget dialogNoButton;
	HitArea dialogCloseButton;
	boolean dialogOpen;
	com.android.b.h moreGameImage;
	boolean moreGameShown;
	int alpha;
	int leftSliderShownX;
	int rightSliderShownX;
	int leftSliderHiddenX;
	int rightSliderHiddenX;
	com.android.b.h digitStrip;
	com.android.b.h goldTopImage;
	com.android.b.h goldKeyImage;
	com.android.b.h[] pictures;
	com.android.b.h bgPicture;
	com.android.b.h lockImage;
	Widget spinButton;
	Widget confirmButton;
	Widget leftSlider;
	Widget cancelButton;
	Widget rightSlider;
	Widget exitButton;
	Widget toggleButton;
	Widget hintButton;
	Widget scrollArea;
	Widget pageIndicator;
	HitArea toggleArea;
	HitArea confirmArea;
	HitArea leftArea;
	HitArea rightArea;
	HitArea closeArea;
	short[] wheelRect;
	short[] panelRect;
	short[] bonusRect;
	short[] labelRect;
	/**
	 * Distance between neighbouring carousel items. Half of it, 175, is the drag distance that
	 * swaps the centre item.
	 */
	final float wheelSpan = 350.0f;
	int flingSpeed = 0;
	short[] bottomRect = {385, 650, 95, 95};
	/**
	 * Arrays are read in x, y, width, height order, the same order the panel hit test uses for
	 * panelRect.
	 */
	short[] leftArrowRect = {40, 258, 86, 77};
	short[] rightArrowRect = {355, 258, 86, 77};
	short[] spinRect = {180, 236, 120, 120};

	public WheelScreen() {
	}

	@Override
	public final void paint(com.android.b.g g) {
		GameCanvas.drawBackground(g, 0);
		g.a(bgImage, 0, 0, 20);
		// Uses currentIndex rather than wheelIndex, so the picture changes only when a snap
		// finishes or an arrow is released.
		g.a(pictures[currentIndex], 240, 296, 3);
		if(!GameCanvas.levelEnabled[currentIndex]) {
			g.a(lockImage, 240, 296, 3);
		}
		g.a(bgPicture, 240, 296, 3);
		pageIndicator.draw(g);
		spinButton.draw(g);
		toggleButton.draw(g);
		confirmButton.draw(g);
		cancelButton.draw(g);
		leftSlider.draw(g);
		rightSlider.draw(g);
		exitButton.draw(g);
		hintButton.draw(g);
		GameUtil.drawNumber(g, digitStrip, "" + GameCanvas.score, labelRect, 19, 21);
		// The lines start 25 px above scrollY, so the clip is the panel rectangle grown 25 px
		// upward. The full 480x800 screen is passed again after the lines.
		g.a(panelRect[0], panelRect[1] - 25, panelRect[2], panelRect[3] + 25);
		GameUtil.drawLines(currentLabels, panelRect[0], scrollY - 25);
		g.a(0, 0, GameCanvas.WIDTH, GameCanvas.HEIGHT);
		// The dialog is drawn last so it covers everything else.
		if(dialogOpen) {
			backButton.draw(g);
			helpButton.draw(g);
			dialogYesButton.draw(g);
			saveButton.draw(g);
			dialogNoButton.draw(g);
		}
	}

	@Override
	public final void pointerPressed(int x, int y) {
		// Any new press lifts the lock, so the lock only swallows a release whose press happened
		// on another screen.
		inputLocked = false;
		if(dialogOpen) {
			if(dialogYesButton.bounds.contains(x, y)) {
				dialogYesButton.setFrame(1);
			}

			if(dialogNoButton.bounds.contains(x, y)) {
				dialogNoButton.setFrame(1);
			}
		} else {
			// The wheel band is checked before the panel. If the scrollArea top is at 500, a press
			// at y 300 drags the carousel even when it lands horizontally inside the panel; the
			// panel zone also reaches 90 px above the panel's top.
			if(y >= 96 && y <= scrollArea.bounds.getY()) {
				dragging = true;
				settled = false;
				touchX = x;
				prevTouchX = x;
				lastTouchX = x;
			} else if(x > panelRect[0] && x < panelRect[0] + panelRect[2] && y > panelRect[1] - 90 && y < panelRect[1] + panelRect[3]) {
				dragging = true;
				touchY = y;
				prevTouchY = y;
				lastTouchY = y;
				// Grabbing the text stops the fling, the bounce and auto-scroll. Idle counting
				// resumes only after a later fling ends and sets autoScroll again.
				flingSpeed = 0;
				bouncing = false;
				autoScroll = false;
				autoScrollRunning = false;
			} else {
				if(toggleArea.bounds.contains(x, y)) {
					toggleButton.setPressed(true);
				} else {
					toggleButton.setPressed(false);
					// Menu buttons respond only after the fade has completed.
					if(menuOpen && fadeProgress >= 1.0) {
						if(confirmArea.bounds.contains(x, y)) {
							confirmButton.setPressed(true);
							cancelButton.setPressed(false);
							leftSlider.setFrame(0);
							rightSlider.setFrame(0);
						} else if(rightArea.bounds.contains(x, y)) {
							cancelButton.setPressed(true);
							confirmButton.setPressed(false);
							leftSlider.setFrame(0);
							rightSlider.setFrame(0);
						} else if(leftArea.bounds.contains(x, y)) {
							leftSlider.setFrame(1);
							cancelButton.setPressed(false);
							confirmButton.setPressed(false);
							rightSlider.setFrame(0);
						} else if(closeArea.bounds.contains(x, y)) {
							rightSlider.setFrame(1);
							confirmButton.setPressed(false);
							cancelButton.setPressed(false);
							leftSlider.setFrame(0);
						} else {
							confirmButton.setPressed(false);
							cancelButton.setPressed(false);
							leftSlider.setFrame(0);
							rightSlider.setFrame(0);
						}
					}
				}

				if(exitButton.bounds.contains(x, y)) {
					exitButton.setFrame(1);
				}

			}
		}
	}

	@Override
	public final void pointerReleased(int x, int y) {
		// The whole release is skipped while locked, including the dialog and button handling.
		if(!inputLocked) {
			if(GameUtil.hitTest(leftArrowRect, x, y)) {
				// Wraps around, so left from 0 goes to 5 and right from 5 goes to 0.
				if(--currentIndex < 0) {
					currentIndex = 5;
				}

				// Keeping wheelIndex equal to currentIndex means the next snap commits the same
				// item instead of reverting the arrow change.
				wheelIndex = currentIndex;
				pageIndicator.setFrame(currentIndex);
				currentLabels = GameUtil.wrapText(GameTexts.descriptions[currentIndex], panelRect[2]);
				scrollY = panelRect[1];
				listHeight = currentLabels.length * GameCanvas.font.getHeight();
			} else if(GameUtil.hitTest(rightArrowRect, x, y)) {
				if(++currentIndex >= 6) {
					currentIndex = 0;
				}

				wheelIndex = currentIndex;
				pageIndicator.setFrame(currentIndex);
				currentLabels = GameUtil.wrapText(GameTexts.descriptions[currentIndex], panelRect[2]);
				scrollY = panelRect[1];
				listHeight = currentLabels.length * GameCanvas.font.getHeight();
			} else if(GameUtil.hitTest(spinRect, x, y) && GameCanvas.levelEnabled[currentIndex]) {
				GameCanvas.selectedLevel = currentIndex;
				SoundManager.getInstance().play(8);
				GameCanvas.currentLevel = currentIndex;
				GameCanvas.levelProgress = 0;
				GameCanvas.setState(4);
				menuOpen = false;
			}

			// While the dialog is open, releases act only on it: yes exits the game, and no or
			// close hides it.
			if(dialogOpen) {
				dialogYesButton.setFrame(0);
				dialogNoButton.setFrame(0);
				if(dialogYesButton.bounds.contains(x, y)) {
					SoundManager.getInstance().play(8);
					GameCanvas.exitGame();
				} else if(dialogNoButton.bounds.contains(x, y)) {
					SoundManager.getInstance().play(8);
					dialogOpen = false;
				} else if(dialogCloseButton.bounds.contains(x, y)) {
					SoundManager.getInstance().play(8);
					dialogOpen = false;
				}
			} else if(y >= 96 && y <= scrollArea.bounds.getY() && Math.abs(wheelOffset - centerTarget) < 2.0f) {
				settled = true;
			} else {
				dragging = false;
				snapping = true;
				// Uses only the last drag sample, and its sign gives the direction. Example:
				// samples 400 then 370 give dragDelta 30, and update then moves scrollY by 28, 26
				// and so on down to 0, 210 px in total.
				dragDelta = prevTouchY - touchY;
				flingSpeed = Math.abs(dragDelta);
				if(flingSpeed >= 60) {
					flingSpeed = 60;
				}

				flinging = true;
				// Zeroing both samples makes a following release without a panel drag compute
				// dragDelta 0, which ends the fling immediately and starts a bounce.
				touchY = 0;
				prevTouchY = 0;
				// Releasing outside the panel while auto-scroll runs cancels the fling, so the
				// text keeps drifting instead of bouncing.
				if((x <= panelRect[0] || x >= panelRect[0] + panelRect[2] || y <= panelRect[1] - 90 || y >= panelRect[1] + panelRect[3]) && autoScrollRunning) {
					flinging = false;
				}

				confirmButton.setPressed(false);
				cancelButton.setPressed(false);
				leftSlider.setFrame(0);
				rightSlider.setFrame(0);
				toggleButton.setPressed(false);
				if(toggleArea.bounds.contains(x, y)) {
					SoundManager.getInstance().play(8);
					// Opening starts the fade and the slide-in that update animates. Closing is
					// allowed only after a full fade, and it snaps the sliders straight back to
					// their hidden x with no animation.
					if(!menuOpen) {
						menuOpen = true;
						fadeProgress = 0.0f;
						spinButton.setAction(1);
						if(spinButton.animation != null) {
							spinButton.animation.setDelay(8);
						}
					} else if(fadeProgress >= 1.0f) {
						fadeProgress = 0.0f;
						spinButton.setAction(8);
						spinButton.setFrame(0);
						menuOpen = false;
						leftSliderPos = leftSliderHiddenX;
						rightSliderPos = rightSliderHiddenX;
						leftSlider.bounds.setX(leftSliderPos);
						rightSlider.bounds.setX(rightSliderPos);
					}
				} else {
					toggleButton.setPressed(false);
					// Each menu entry returns right after switching state, which skips the exit
					// button reset below.
					if(menuOpen && fadeProgress >= 1.0) {
						if(confirmArea.bounds.contains(x, y)) {
							SoundManager.getInstance().play(8);
							confirmButton.setPressed(false);
							GameCanvas.setState(16);
							return;
						}

						if(rightArea.bounds.contains(x, y)) {
							SoundManager.getInstance().play(8);
							cancelButton.setPressed(false);
							GameCanvas.setState(17);
							return;
						}

						if(leftArea.bounds.contains(x, y)) {
							SoundManager.getInstance().play(8);
							leftSlider.setFrame(0);
							GameCanvas.setState(15);
							return;
						}

						if(closeArea.bounds.contains(x, y)) {
							SoundManager.getInstance().play(8);
							rightSlider.setFrame(0);
							GameCanvas.setState(23);
							return;
						}
					}
				}

				exitButton.setFrame(0);
				if(exitButton.bounds.contains(x, y)) {
					SoundManager.getInstance().play(8);
					GameCanvas.setState(24);
				}

			}
		}
	}

	@Override
	public final void pointerDragged(int x, int y) {
		if(dialogOpen) {
			if(dialogYesButton.bounds.contains(x, y)) {
				dialogYesButton.setFrame(1);
			} else {
				dialogYesButton.setFrame(0);
			}

			if(dialogNoButton.bounds.contains(x, y)) {
				dialogNoButton.setFrame(1);
			} else {
				dialogNoButton.setFrame(0);
			}

		} else {
			// Only records samples; update applies the movement on the next frame and compares it
			// against the last applied position.
			if(y >= 96 && y <= scrollArea.bounds.getY()) {
				prevTouchX = touchX;
				touchX = x;
			} else if(x > panelRect[0] && x < panelRect[0] + panelRect[2] && y > panelRect[1] - 90 && y < panelRect[1] + panelRect[3]) {
				prevTouchY = touchY;
				touchY = y;
			} else {
				if(toggleArea.bounds.contains(x, y)) {
					toggleButton.setPressed(true);
				} else {
					toggleButton.setPressed(false);
					if(menuOpen && fadeProgress >= 1.0) {
						if(confirmArea.bounds.contains(x, y)) {
							confirmButton.setPressed(true);
							cancelButton.setPressed(false);
							leftSlider.setFrame(0);
							rightSlider.setFrame(0);
						} else if(rightArea.bounds.contains(x, y)) {
							cancelButton.setPressed(true);
							confirmButton.setPressed(false);
							leftSlider.setFrame(0);
							rightSlider.setFrame(0);
						} else if(leftArea.bounds.contains(x, y)) {
							leftSlider.setFrame(1);
							cancelButton.setPressed(false);
							confirmButton.setPressed(false);
							rightSlider.setFrame(0);
						} else if(closeArea.bounds.contains(x, y)) {
							rightSlider.setFrame(1);
							cancelButton.setPressed(false);
							confirmButton.setPressed(false);
							leftSlider.setFrame(0);
						} else {
							confirmButton.setPressed(false);
							cancelButton.setPressed(false);
							leftSlider.setFrame(0);
							rightSlider.setFrame(0);
						}
					}
				}

				if(exitButton.bounds.contains(x, y)) {
					exitButton.setFrame(1);
				}

			}
		}
	}

	@Override
	public final void load() {
		bgImage = GameUtil.loadBackground("fm/bg");
		digitStrip = GameUtil.loadImage("fm/num");
		goldTopImage = GameUtil.loadImage("fm/gdt");
		goldKeyImage = GameUtil.loadImage("fm/gdk");
		lockImage = GameUtil.loadImage("fm/suo");
		pictures = new com.android.b.h[6];

		for(int i = 0; i < 6; i++) {
			pictures[i] = GameUtil.loadImage("fm/pic_" + i + "_0");
		}

		bgPicture = GameUtil.loadImage("fm/pic_bg");
		menuOpen = false;
		toggleButton = new Widget(0, 19, 0);
		toggleButton.setPressed(false);
		spinButton = new Widget(0, 3, 0);
		// The spin button sits 11 px lower than its layout entry.
		spinButton.bounds.setY(spinButton.bounds.getY() + 11);
		confirmButton = new Widget(0, 13);
		confirmButton.setPressed(false);
 		leftSlider = new Widget(0, 11, 0);
		cancelButton = new Widget(0, 12);
		cancelButton.setPressed(false);
		rightSlider = new Widget(0, 1, 0);
		exitButton = new Widget(0, 17, 0);
		hintButton = new Widget(0, 2);
		scrollArea = new Widget(0, 7);
		pageIndicator = new Widget(0, 8, currentIndex);
		toggleArea = new HitArea(0, 16);
		confirmArea = new HitArea(0, 18);
		leftArea = new HitArea(0, 15);
		rightArea = new HitArea(0, 14);
		closeArea = new HitArea(0, 5);
		wheelRect = Layout.getRect(0, 6);
		panelRect = Layout.getRect(0, 9);
		bonusRect = Layout.getRect(0, 4);
		labelRect = Layout.getRect(0, 10);
		settled = true;
		autoScroll = true;
		scrollAngle = 0.0f;
		if(menuOpen) {
			fadeProgress = 1.0f;
		} else {
			fadeProgress = 0.0f;
		}

		// Centre x of the wheel rectangle; for example x 40 and width 400 give 240, used both as
		// the rest offset and as the snap target.
		int centerX = wheelRect[0] + wheelRect[2] / 2;
		wheelOffset = centerX;
		centerTarget = centerX;
		wheelIndex = currentIndex;
		scaleLeft = 0.7f;
		scaleCenter = 1.0f;
		scaleRight = 0.7f;
		// A font is created only if GameCanvas has none. This must come before listHeight, which
		// reads GameCanvas.font.
		if(GameCanvas.font == null) {
			font = GameCanvas.createFont();
			GameCanvas.setFont(font);
		}

		currentLabels = GameUtil.wrapText(GameTexts.descriptions[currentIndex], panelRect[2]);
		autoScrollRunning = false;
		idleFrames = 0;
		scrollY = panelRect[1];
		scrollAngle = 0.0f;
		listHeight = currentLabels.length * GameCanvas.font.getHeight();
		flinging = false;
		flingSpeed = 0;
		autoScroll = true;
		dialogOpen = false;
		backButton = new Widget(5, 1);
		helpButton = new Widget(5, 2);
		saveButton = new Widget(5, 4);
		dialogYesButton = new Widget(5, 5, 0);
		dialogNoButton = new Widget(5, 6, 0);
		dialogCloseButton = new HitArea(5, 3);
		moreGameImage = GameUtil.loadImage("moreGame");
		moreGameShown = false;
		alpha = 255;
		leftSliderShownX = leftSlider.bounds.getX();
		rightSliderShownX = rightSlider.bounds.getX();
		// Hidden positions lie the slider's width plus 10 px outside its shown x. With width 80,
		// the step is 90 / 6 = 15, so the slide-in takes 6 updates; with width 85, the step is 15
		// and the seventh update clamps.
		leftSliderHiddenX = leftSlider.bounds.getX() - leftSlider.bounds.getWidth() - 10;
		rightSliderHiddenX = rightSlider.bounds.getX() + rightSlider.bounds.getWidth() + 10;
		sliderStep = (leftSlider.bounds.getWidth() + 10) / 6;
		leftSliderPos = leftSliderHiddenX;
		rightSliderPos = rightSliderHiddenX;
		leftSlider.bounds.setX(leftSliderPos);
		rightSlider.bounds.setX(rightSliderPos);
	}

	@Override
	public final void unload() {
		bgImage.e();
		bgImage = null;
		digitStrip.e();
		digitStrip = null;
		goldTopImage.e();
		goldTopImage = null;
		goldKeyImage.e();
		goldKeyImage = null;
		lockImage.e();
		lockImage = null;
		moreGameImage.e();
		moreGameImage = null;

		for(int i = 0; i < 6; i++) {
			pictures[i].e();
			pictures[i] = null;
		}

		pictures = null;
		bgPicture.e();
		bgPicture = null;
		spinButton.release();
		spinButton = null;
		confirmButton.release();
		confirmButton = null;
		leftSlider.release();
		leftSlider = null;
		cancelButton.release();
		cancelButton = null;
		rightSlider.release();
		rightSlider = null;
		exitButton.release();
		exitButton = null;
		hintButton.release();
		hintButton = null;
		scrollArea.release();
		scrollArea = null;
		pageIndicator.release();
		pageIndicator = null;
		toggleArea.release();
		toggleArea = null;
		confirmArea.release();
		confirmArea = null;
		leftArea.release();
		leftArea = null;
		rightArea.release();
		rightArea = null;
		closeArea.release();
		closeArea = null;
		wheelRect = null;
		panelRect = null;
		bonusRect = null;
		labelRect = null;
		bouncing = false;
		dialogNoButton.release();
		dialogNoButton = null;
		dialogCloseButton.release();
		dialogCloseButton = null;
		dialogYesButton.release();
		dialogYesButton = null;
		saveButton.release();
		saveButton = null;
		helpButton.release();
		helpButton = null;
		backButton.release();
		backButton = null;
	}

	@Override
	public final void update() {
		if(inputLocked) {
			// The counter starts at 0, so the lock ends on the 11th update.
			if(++inputLockFrames > 10) {
				inputLocked = false;
			}
		}

		// While the key reports pressed, the dialog opens and all motion for that frame is
		// skipped.
		if(Input.isKeyPressed(131072)) {
			dialogOpen = true;
		} else {
			if(dragging) {
				// Moves of 5 px or less are not applied, and because lastTouchX advances only when
				// a move is applied, small steps accumulate: 3 px then 3 more apply 6 at once.
				if(Math.abs(touchX - lastTouchX) > 5) {
					wheelOffset += touchX - lastTouchX;
					lastTouchX = touchX;
					// Dragging left 175 px gives -175, so wheelIndex advances and the offset jumps
					// to +175, which makes the neighbour the centre item; the scales rotate to
					// match.
					if(Math.abs(wheelOffset - centerTarget) >= 175.0f) {
						if(wheelOffset - centerTarget < 0.0f) {
							if(++wheelIndex >= 6) {
								wheelIndex = 0;
							}

							wheelOffset += wheelSpan;
							scaleLeft = scaleCenter;
							scaleCenter = scaleRight;
							scaleRight = 0.7f;
						} else {
							if(--wheelIndex < 0) {
								wheelIndex = 5;
							}

							wheelOffset -= wheelSpan;
							scaleRight = scaleCenter;
							scaleCenter = scaleLeft;
							scaleLeft = 0.7f;
						}
					} else if(wheelOffset - centerTarget < 0.0f) {
						// Scale is 1 minus 0.3 times the distance over wheelSpan. An offset 70 px
						// left of centre gives 0.94 for the centre item and, at 280 px, 0.76 for
						// the right one.
						scaleCenter = (float)(1.0 - Math.abs((centerTarget - wheelOffset) / wheelSpan) * 0.3);
						scaleRight = (float)(1.0 - Math.abs((centerTarget - (wheelOffset + wheelSpan)) / wheelSpan) * 0.3);
					} else {
						scaleCenter = (float)(1.0 - Math.abs((centerTarget - wheelOffset) / wheelSpan) * 0.3);
						scaleLeft = (float)(1.0 - Math.abs((centerTarget - (wheelOffset - wheelSpan)) / wheelSpan) * 0.3);
					}
				}

				// Text drags are clamped to between the panel top minus listHeight plus 15 and the
				// panel bottom minus 15. With a panel at y 400, height 200 and a 300 px list, that
				// range is 115 to 585.
				if(Math.abs(touchY - prevTouchY) > 3) {
					scrollY += touchY - prevTouchY;
					lastTouchY = touchY;
					if(scrollY <= panelRect[1] - listHeight + 15) {
						scrollY = panelRect[1] - listHeight + 15;
					}

					if(scrollY >= panelRect[1] + panelRect[3] - 15) {
						scrollY = panelRect[1] + panelRect[3] - 15;
					}
				}
			} else {
				// Snapping moves 20 px per update toward the target, so an offset 150 px away
				// takes 8 updates. On arrival it resets the scales and commits wheelIndex,
				// rebuilding labels and scroll state exactly as the arrows do.
				if(snapping) {
					if(wheelOffset < centerTarget) {
						wheelOffset += 20.0f;
						if(wheelOffset != centerTarget) {
							scaleCenter = (float)(1.0 - Math.abs((centerTarget - wheelOffset) / wheelSpan) * 0.3);
							scaleRight = (float)(1.0 - Math.abs((centerTarget - (wheelOffset + wheelSpan)) / wheelSpan) * 0.3);
						}

						if(wheelOffset >= centerTarget) {
							wheelOffset = centerTarget;
							scaleLeft = 0.7f;
							scaleCenter = 1.0f;
							scaleRight = 0.7f;
							snapping = false;
							settled = true;
							currentIndex = wheelIndex;
							pageIndicator.setFrame(currentIndex);
							currentLabels = GameUtil.wrapText(GameTexts.descriptions[currentIndex], panelRect[2]);
							autoScrollRunning = false;
							idleFrames = 0;
							scrollY = panelRect[1];
							scrollAngle = 0.0f;
							listHeight = currentLabels.length * GameCanvas.font.getHeight();
						}
					} else if(wheelOffset > centerTarget) {
						wheelOffset -= 20.0f;
						if(wheelOffset != centerTarget) {
							scaleCenter = (float)(1.0 - Math.abs((centerTarget - wheelOffset) / wheelSpan) * 0.3);
							scaleLeft = (float)(1.0 - Math.abs((centerTarget - (wheelOffset - wheelSpan)) / wheelSpan) * 0.3);
						}

						if(wheelOffset <= centerTarget) {
							wheelOffset = centerTarget;
							scaleLeft = 0.7f;
							scaleCenter = 1.0f;
							scaleRight = 0.7f;
							snapping = false;
							settled = true;
							currentIndex = wheelIndex;
							pageIndicator.setFrame(currentIndex);
							currentLabels = GameUtil.wrapText(GameTexts.descriptions[currentIndex], panelRect[2]);
							autoScrollRunning = false;
							idleFrames = 0;
							scrollY = panelRect[1];
							scrollAngle = 0.0f;
							listHeight = currentLabels.length * GameCanvas.font.getHeight();
						}
					} else if(!settled) {
						settled = true;
					}
				}

				// A positive delta, from a finger moving up, scrolls the text up. Each update
				// first lowers the speed by 2, and when it drops below 0 the fling hands over to a
				// 20 px bounce and re-enables auto-scroll.
				if(flinging) {
					if(dragDelta > 0) {
						flingSpeed -= 2;
						if(flingSpeed < 0) {
							flingSpeed = 0;
							flinging = false;
							bouncing = true;
							bounceStep = 20;
							autoScroll = true;
						}

						scrollY -= flingSpeed;
					} else if(dragDelta == 0) {
						flinging = false;
						bouncing = true;
						bounceStep = 20;
						autoScroll = true;
					} else {
						flingSpeed -= 2;
						if(flingSpeed < 0) {
							flingSpeed = 0;
							flinging = false;
							bouncing = true;
							bounceStep = 20;
							autoScroll = true;
						}

						scrollY += flingSpeed;
					}

					// Hitting a limit zeroes the speed, so the fling ends on the next update.
					if(scrollY <= panelRect[1] - listHeight + 15) {
						scrollY = panelRect[1] - listHeight + 15;
						flingSpeed = 0;
					}

					if(scrollY >= panelRect[1] + panelRect[3] - 15) {
						scrollY = panelRect[1] + panelRect[3] - 15;
						flingSpeed = 0;
					}
				}
			}

			// Pulls scrollY back inside the panel top minus listHeight plus panel height, up to
			// the panel top, at 20 px per update. With a panel at 400, height 200 and a 300 px
			// list, 250 goes to 270, 290 and then 300, where it stops.
			if(bouncing) {
				if(scrollY <= panelRect[1] - listHeight + panelRect[3]) {
					scrollY += bounceStep;
					if(scrollY >= panelRect[1] - listHeight + panelRect[3]) {
						scrollY = panelRect[1] - listHeight + panelRect[3];
						bouncing = false;
					}
				} else if(scrollY > panelRect[1]) {
					scrollY -= bounceStep;
					if(scrollY <= panelRect[1]) {
						scrollY = panelRect[1];
						bouncing = false;
					}
				}
			}

			// After 101 idle updates the text climbs 1 px per update. Once the whole block has
			// passed above the panel, it restarts from the panel bottom.
			if(autoScroll) {
				if(!autoScrollRunning) {
					idleFrames++;
					if(idleFrames > 100) {
						autoScrollRunning = true;
						idleFrames = 0;
					}
				} else {
					scrollY--;
					if(scrollY < panelRect[1] - listHeight) {
						scrollY = panelRect[1] + panelRect[3];
					}
				}
			}

			// Maps the position to 0 to 90. With a panel at 400, height 200, a 300 px list and
			// scrollY 350, the result is 50 * 90 / 100 = 45.
			if(scrollY >= panelRect[1]) {
				scrollAngle = 0.0f;
			} else if(scrollY < panelRect[1] - listHeight + panelRect[3]) {
				scrollAngle = 90.0f;
			} else {
				scrollAngle = (Math.abs(scrollY - panelRect[1]) * 90.0f) / (listHeight - panelRect[3]);
			}

			// While open, the fade rises to 1 in about five updates, and each slider steps toward
			// its shown x, clamping on the last step.
			if(menuOpen) {
				if(fadeProgress <= 1.0f) {
					fadeProgress += 0.2f;
					if(fadeProgress >= 1.0f) {
						fadeProgress = 1.0f;
					}
				}

				if(leftSliderPos < leftSliderShownX) {
					leftSliderPos += sliderStep;
					if(leftSliderPos > leftSliderShownX) {
						leftSliderPos = leftSliderShownX;
					}

					leftSlider.bounds.setX(leftSliderPos);
				}

				if(rightSliderPos > rightSliderShownX) {
					rightSliderPos -= sliderStep;
					if(rightSliderPos < rightSliderShownX) {
						rightSliderPos = rightSliderShownX;
					}

					rightSlider.bounds.setX(rightSliderPos);
				}
			}

			// The spin button returns to frame 0 on every update while the menu is closed.
			if(!menuOpen) {
				spinButton.setFrame(0);
			}

		}
	}
}
