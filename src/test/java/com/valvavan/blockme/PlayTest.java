/*
 * Plays levels through touches in the normal, moves and time modes, using GameHost.solve for a
 * working set of moves. Tests check how tempGameMatrix changes on press, drag, release and retry,
 * how used-up moves or time lead to the failed screen, and how reached levels are kept in
 * MainActivity and in the activity's preferences across leaving and starting again. Boards are
 * compared through copies made by board(), because touches change tempGameMatrix in place. A
 * completed level is followed frame by frame through the burst sprites and the banner.
 */
package com.valvavan.blockme;

import static com.valvavan.blockme.GameHost.MOVES_Y;
import static com.valvavan.blockme.GameHost.NORMAL_Y;
import static com.valvavan.blockme.GameHost.TIME_Y;
import static com.valvavan.blockme.GameHost.cellX;
import static com.valvavan.blockme.GameHost.cellY;
import static com.valvavan.blockme.GameHost.enterLevel;
import static com.valvavan.blockme.GameHost.frame;
import static com.valvavan.blockme.GameHost.frames;
import static com.valvavan.blockme.GameHost.move;
import static com.valvavan.blockme.GameHost.play;
import static com.valvavan.blockme.GameHost.solve;
import static com.valvavan.blockme.GameHost.tap;
import static com.valvavan.blockme.GameHost.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Playing levels in the three modes, and the progress they leave. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	// Retry button in the top band, and the buttons of the level failed image.
	private static final float RETRY_X = 445, RETRY_Y = 35;
	/**
	 * The row of the level failed image: menu at x 148 and retry at x 338.
	 */
	private static final float FAILED_Y = 460, MENU_X = 148, FAILED_RETRY_X = 338;

	/**
	 * Each of the 16 rows is cloned, so a later touch that changes tempGameMatrix leaves the copy
	 * as it was.
	 */
	private static int[][] board() {
		int[][] copy = new int[16][];
		for (int i = 0; i < 16; i++) {
			copy[i] = MainGameView.tempGameMatrix[i].clone();
		}
		return copy;
	}

	/**
	 * Counts the cells holding code; a lifted piece counts 0 until it is dropped.
	 */
	private static int cells(int code) {
		int count = 0;
		for (int[] row : MainGameView.tempGameMatrix) {
			for (int cell : row) {
				count += cell == code ? 1 : 0;
			}
		}
		return count;
	}

	/** Draws frames until the completed level's banner is fully grown. */
	private static void burstAndBanner(MainGameView view) throws InterruptedException {
		frames(view, 1);
		// The first frame after completion must already have set sprite and filled SpriteLock.
		assertTrue("pieces burst", MainGameView.sprite && !MainGameView.SpriteLock.isEmpty());
		// Up to 60 frames are allowed for showimage to turn on, then 15 more frames are drawn
		// while the banner grows.
		for (int i = 0; i < 60 && !MainGameView.showimage; i++) {
			frames(view, 1);
		}
		assertTrue(MainGameView.showimage);
		frames(view, 15);
	}

	@Test
	public void pressLiftsDragShowsReleaseDropsRetryRestoresAndCompletingLoadsNextLevel() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		enterLevel(view, NORMAL_Y);
		int[][] start = board();
		List<int[]> moves = solve();
		int[] m = moves.get(0);
		int code = start[m[0]][m[1]];
		int size = cells(code);

		touch(view, MotionEvent.ACTION_DOWN, cellX(m[1]), cellY(m[0]));
		// A press lifts every cell of the piece out of tempGameMatrix, not just the pressed one.
		assertEquals("the whole piece is lifted", 0, cells(code));
		touch(view, MotionEvent.ACTION_MOVE, cellX(m[3]), cellY(m[2]));
		assertEquals(ImageView.square[code - 1].getPixel(20, 20),
				frame(view).getPixel((int) cellX(m[3]), (int) cellY(m[2])));
		touch(view, MotionEvent.ACTION_UP, cellX(m[3]), cellY(m[2]));
		assertEquals(code, MainGameView.tempGameMatrix[m[2]][m[3]]);
		// After the drop the start cell holds 6, and the piece keeps as many cells as it had
		// before the press.
		assertEquals(6, MainGameView.tempGameMatrix[m[0]][m[1]]);
		assertEquals(size, cells(code));

		// Retry takes effect on the next frame and brings back the exact start board.
		tap(view, RETRY_X, RETRY_Y);
		frames(view, 1);
		assertArrayEquals(start, board());

		play(view, moves);
		assertTrue(MainGameView.islevelCompleted);
		burstAndBanner(view);
		Bitmap shown = frame(view);
		assertEquals(ImageView.nice.getPixel(240, 4), shown.getPixel(240, 324));
		// With no tap the next level comes after 80 frames, unlocked.
		for (int i = 0; i < 85 && MainGameView.levelno == 1; i++) {
			frames(view, 1);
		}
		assertEquals(2, MainGameView.levelno);
		// Completing level 1 raises the reached normal level in MainActivity.gameLevel to 2.
		assertEquals(2, MainActivity.gameLevel);
		frames(view, 1);
		assertFalse(MainGameView.islevelCompleted);

		play(view, solve());
		assertTrue(MainGameView.islevelCompleted);
		burstAndBanner(view);
		// A tap at board cell (8, 5), point (220, 440), after the banner goes straight on to the
		// next level.
		tap(view, cellX(5), cellY(8));
		assertEquals(3, MainGameView.levelno);
		assertEquals(3, MainActivity.gameLevel);
	}

	@Test
	public void dropOffTheBoardOrOntoABlockPutsThePieceBack() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		enterLevel(view, NORMAL_Y);
		List<int[]> moves = solve();
		int[] first = moves.get(0), second = moves.get(1);
		move(view, first[0], first[1], first[2], first[3]);
		int[][] before = board();

		// The second piece shifted so that its pressed cell lands on the first piece.
		move(view, second[0], second[1], first[2], first[3]);
		assertArrayEquals(before, board());
		// Shifted one column past the left edge, or one row past the top for a piece one column wide.
		int code = before[second[0]][second[1]];
		// The bounds start past the 16 by 12 board, so the first matching cell sets all four.
		int top = 16, bottom = -1, left = 12, right = -1;
		for (int i = 0; i < 16; i++) {
			for (int j = 0; j < 12; j++) {
				if (before[i][j] == code) {
					top = Math.min(top, i);
					bottom = Math.max(bottom, i);
					left = Math.min(left, j);
					right = Math.max(right, j);
				}
			}
		}
		// For a piece wider than one column, the topmost cell of its right column is dragged so
		// that the leftmost column lands on -1. For example, with left 2 and right 4 the target
		// column is 4 - 2 - 1 = 1, a shift of -3 that moves column 2 to -1.
		if (right > left) {
			int row = top;
			while (before[row][right] != code) {
				row++;
			}
			move(view, row, right, row, right - left - 1);
		} else {
			// For a piece one column wide, the bottom cell is dragged to row bottom - top - 1,
			// which shifts the top row to -1.
			move(view, bottom, left, bottom - top - 1, left);
		}
		assertArrayEquals(before, board());
		// Released outside the board, in the top band.
		touch(view, MotionEvent.ACTION_DOWN, cellX(second[1]), cellY(second[0]));
		// y 50 lies in the top band above the board, which starts at y 100.
		touch(view, MotionEvent.ACTION_UP, cellX(second[1]), 50);
		assertArrayEquals(before, board());
	}

	/** Moves the piece of move m to its place and back until no move is left. */
	private static void useUpMoves(MainGameView view, int[] m) {
		// Each pass alternates between the target and the start, so every drag is a real move and
		// leftmove drops until it reaches 0.
		for (boolean there = false; MainGameView.leftmove > 0; there = !there) {
			if (there) {
				move(view, m[2], m[3], m[0], m[1]);
			} else {
				move(view, m[0], m[1], m[2], m[3]);
			}
		}
	}

	@Test
	public void movesModeCountsRealMovesFailsAtZeroAndFailScreenGoesHomeOrRetries() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		enterLevel(view, MOVES_Y);
		int[][] start = board();
		int allowed = MainGameView.leftmove;
		int[] m = solve().get(0);
		move(view, m[0], m[1], m[2], m[3]);
		assertEquals(allowed - 1, MainGameView.leftmove);
		// Dropped where it was lifted: no move.
		move(view, m[2], m[3], m[2], m[3]);
		assertEquals(allowed - 1, MainGameView.leftmove);
		// Pressed on an empty cell, nothing is lifted: no move.
		move(view, 0, 0, 0, 1);
		assertEquals(allowed - 1, MainGameView.leftmove);

		useUpMoves(view, m);
		// The failed screen is expected once 12 more frames have been drawn.
		frames(view, 12);
		assertTrue(MainGameView.isLevelFailed);
		// Frame point (148, 460) is compared with levelfailed pixel (78, 260), an offset of (70,
		// 200).
		assertEquals(ImageView.levelfailed.getPixel((int) MENU_X - 70, (int) FAILED_Y - 200),
				frame(view).getPixel((int) MENU_X, (int) FAILED_Y));
		tap(view, MENU_X, FAILED_Y);
		// gamelevel1 stays at 1 after the failed level.
		assertEquals("a failed level unlocks nothing", 1, MainActivity.gamelevel1);
		assertFalse(MainGameView.isLevelFailed);
		assertFalse(MainGameView.isPlayingMode);
		assertTrue(MainGameView.ishomepage);

		enterLevel(view, MOVES_Y);
		useUpMoves(view, m);
		frames(view, 12);
		assertTrue(MainGameView.isLevelFailed);
		// Retry on the failed screen starts the same level again, with the full move count and the
		// start board.
		tap(view, FAILED_RETRY_X, FAILED_Y);
		frames(view, 1);
		assertFalse(MainGameView.isLevelFailed);
		assertTrue(MainGameView.isPlayingMode);
		assertEquals(allowed, MainGameView.leftmove);
		assertArrayEquals(start, board());
	}

	/**
	 * Seconds counted by DrawTime: whole minutes times 60 plus the seconds in total_time.
	 */
	private static long elapsed() {
		return DrawTime.minute * 60 + DrawTime.total_time;
	}

	@Test
	public void timeModeClockCountsDownStopsWhileEachPauseAndFailsAtZero() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		MainGameView view = GameHost.view(controller.get());
		enterLevel(view, TIME_Y);
		int seconds = MainGameView.timeleft;
		// Ten seconds of play go by.
		DrawTime.start_main -= 10;
		frames(view, 1);
		long before = elapsed();
		assertTrue(before == 10 || before == 11);

		// Two pauses in the level: neither paused span is counted.
		for (int pause = 1; pause <= 2; pause++) {
			controller.pause();
			frames(view, 1);
			// Each pause lasts 2.1 s of real time, yet elapsed may rise by at most 1 across it.
			Thread.sleep(2100);
			controller.resume();
			frames(view, 1);
			assertTrue("time of pause " + pause + " is not counted", elapsed() <= before + 1);
			before = elapsed();
		}

		// Sets the clock one second short of the limit: with a timeleft of 60 and elapsed 12,
		// start_main moves back 47 more, giving 59. The next frame must not fail, and frames keep
		// running for up to 3 s of real time until it does.
		DrawTime.start_main -= seconds - 1 - elapsed();
		frames(view, 1);
		assertFalse(MainGameView.isLevelFailed);
		for (long end = System.currentTimeMillis() + 3000; !MainGameView.isLevelFailed
				&& System.currentTimeMillis() < end;) {
			frames(view, 1);
		}
		assertTrue(MainGameView.isLevelFailed);
	}

	/** Plays level 1 of a mode to its end and taps on to level 2. */
	private static void completeLevelOne(MainGameView view, float modeY) throws InterruptedException {
		enterLevel(view, modeY);
		play(view, solve());
		burstAndBanner(view);
		// Goes on to level 2 with the same tap at cell (8, 5) that the completed-level screen
		// accepts.
		tap(view, cellX(5), cellY(8));
	}

	/** The player leaves the app: the activity is paused, stopped and destroyed. */
	private static void leave(ActivityController<MainActivity> controller, MainGameView view) {
		// The test calls surfaceDestroyed itself, in the place where the system would call it,
		// between stop and destroy.
		controller.pause().stop();
		view.surfaceDestroyed(view.getHolder());
		controller.destroy();
	}

	@Test
	public void reachedLevelIsStoredOnLeavingAndReadBackOnStart() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		MainGameView view = GameHost.view(controller.get());
		completeLevelOne(view, NORMAL_Y);
		assertEquals(2, MainActivity.gameLevel);
		// Back to the level page to play level 1 again, then leave.
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key leaves the level for the level page, and one frame draws that page before
		// tile 0 is tapped.
		frames(view, 1);
		tap(view, GameHost.tileX(0), GameHost.tileY(0));
		// Level 1 is being replayed, below the level reached, when the player leaves.
		assertEquals(1, MainGameView.levelno);
		leave(controller, view);

		// GameHost.start resets gameLevel to 0, so the 2 read afterwards can only come from what
		// was stored, and replaying level 1 did not lower it.
		GameHost.start();
		assertEquals(2, MainActivity.gameLevel);
	}

	@Test
	public void movesModeProgressIsReadBackOnStartAndNotOverwritten() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		MainGameView view = GameHost.view(controller.get());
		completeLevelOne(view, MOVES_Y);
		assertEquals(2, MainActivity.gamelevel1);
		leave(controller, view);

		controller = GameHost.start();
		view = GameHost.view(controller.get());
		tap(view, GameHost.PLAY_X, GameHost.PLAY_Y);
		tap(view, GameHost.MODE_X, MOVES_Y);
		frames(view, 1);
		assertEquals(2, MainActivity.gamelevel1);
		// Choosing moves mode again leaves the stored "2" in place, and tile 1 is now unlocked, so
		// tapping it starts level 2 in levelno1.
		assertEquals("2", controller.get().getPreferences(Context.MODE_PRIVATE)
				.getString("currentLevel1", null));
		tap(view, GameHost.tileX(1), GameHost.tileY(1));
		assertEquals(2, MainGameView.levelno1);
	}
}
