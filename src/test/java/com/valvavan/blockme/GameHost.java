package com.valvavan.blockme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts and drives the game under Robolectric as a device and a player would: Loading first,
 * then the MainActivity it opens, whose layout's game view draws through its own render thread;
 * touches go to that view. Points are those the code tests, on the 480x800 screen.
 */
final class GameHost {
	static final float PLAY_X = 240, PLAY_Y = 410;
	static final float MODE_X = 234, NORMAL_Y = 288, MOVES_Y = 400, TIME_Y = 520;
	/** Centre of level page tile t (0 to 11): rows i = 1, 3, 5, 7 and columns j = 1, 3, 5. */
	static float tileX(int t) {
		// Tile 0 is at x = 101 / 1.55 + 50, about 115.2; tile 2 is at 505 / 1.55 + 50, about
		// 375.8.
		return (1 + 2 * (t % 3)) * 101 / 1.55f + 50;
	}

	static float tileY(int t) {
		// Only the middle term is truncated: tile 0 is at 50 + 67 + 50 = 167, tile 3 at 50 + 202 +
		// 50 = 302.
		return 50 + (int) ((1 + 2 * (t / 3)) * 101 / 1.5) + 50;
	}

	private static MainGameView shown;

	private GameHost() {
	}

	/**
	 * Launches Loading, waits for it to open MainActivity, brings that activity up and, as the
	 * system does once its window shows, creates the game view's surface.
	 */
	static ActivityController<MainActivity> start() throws InterruptedException {
		// A view from an earlier test's start would otherwise keep drawing while the statics below
		// are reset.
		if (shown != null) {
			shown.thread.setRunning(false);
		}
		resetStatics();
		// The host's media player can play the bundled sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		Intent next = null;
		// Polls every 10 ms, up to 3000 times (about 30 s), for the intent Loading starts.
		for (int i = 0; next == null && i < 3000; i++) {
			Thread.sleep(10);
			next = shadowOf(loading).getNextStartedActivity();
		}
		if (next == null) {
			throw new AssertionError("Loading did not open MainActivity");
		}
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class, next).setup();
		shown = view(controller.get());
		// No window shows under Robolectric, so the surface callback is made by hand.
		shown.surfaceCreated(shown.getHolder());
		return controller;
	}

	/** The app keeps its state in statics, which live on from one test to the next in a JVM. */
	private static void resetStatics() {
		Loading.imageloadingvalue = 0;
		MainGameView.ishomepage = false;
		MainGameView.islevelplay = false;
		MainGameView.isPageLevel = false;
		MainGameView.isPlayingMode = false;
		MainGameView.isexitpage = false;
		MainGameView.settingpage = false;
		MainGameView.islevelCompleted = false;
		MainGameView.isLevelFailed = false;
		MainGameView.resetGameLevel = false;
		MainGameView.backbuttonpress = false;
		MainGameView.movesmode = false;
		MainGameView.timemode = false;
		MainGameView.musicoff = false;
		MainGameView.soundoff = false;
		MainGameView.levelno = 1;
		MainGameView.levelno1 = 1;
		MainGameView.levelno2 = 1;
		MainGameView.sprite = false;
		MainGameView.showimage = false;
		MainGameView.SpriteLock.clear();
		MainGameView.Blocklist.clear();
		MainActivity.gameLevel = 0;
		MainActivity.gamelevel1 = 0;
		MainActivity.gamelevel2 = 0;
		MainActivity.isPauseClick = false;
		MainActivity.mPlayer = null;
		HomeScreen.helppage = false;
		HomeScreen.hmtouch = true;
		LevelPage.page = 0;
	}

	/** The game view that the layout holds, the one a device shows and touches. */
	static MainGameView view(MainActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The layout's root must be a ViewGroup whose first child is the game view, or this cast
		// fails.
		return (MainGameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** Lets the view's render thread draw count frames. */
	static void frames(MainGameView view, int count) throws InterruptedException {
		((ScreenSurface) Shadow.extract(view)).draw(count);
	}

	/** Draws one frame and returns what the screen shows. */
	static Bitmap frame(MainGameView view) throws InterruptedException {
		frames(view, 1);
		return ((ScreenSurface) Shadow.extract(view)).screen;
	}

	static void touch(MainGameView view, int action, float x, float y) {
		// Down time and event time are both 0 and there is no meta state; only action and position
		// matter here.
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	static void tap(MainGameView view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** From the home screen: play, the mode's button, then level 1 on the level page. */
	static void enterLevel(MainGameView view, float modeY) throws InterruptedException {
		tap(view, PLAY_X, PLAY_Y);
		tap(view, MODE_X, modeY);
		frames(view, 1);
		tap(view, tileX(0), tileY(0));
		frames(view, 1);
	}

	/** Centre of board cell (row, col): 40 px cells below a 100 px band. */
	static float cellX(int col) {
		return col * 40 + 20;
	}

	static float cellY(int row) {
		return 100 + row * 40 + 20;
	}

	/** Drags the piece under cell (fromRow, fromCol) so that this cell ends on (toRow, toCol). */
	static void move(MainGameView view, int fromRow, int fromCol, int toRow, int toCol) {
		touch(view, MotionEvent.ACTION_DOWN, cellX(fromCol), cellY(fromRow));
		touch(view, MotionEvent.ACTION_MOVE, cellX(toCol), cellY(toRow));
		touch(view, MotionEvent.ACTION_UP, cellX(toCol), cellY(toRow));
	}

	static boolean isPiece(int code) {
		// Codes 6, 7 and 8 are not pieces. fits treats 8 as a block, and search treats 7 in
		// mainGameMatrix as a target.
		return code >= 1 && code <= 5 || code >= 9 && code <= 11;
	}

	/**
	 * Searches the live board for one move a piece at most that covers every target cell, each
	 * piece landing inside the board on cells no block, other piece or other piece's start holds.
	 * Returns the moves as {fromRow, fromCol, toRow, toCol}, or null when there are none.
	 */
	static List<int[]> solve() {
		// Pieces and blocks are read from tempGameMatrix, and targets from mainGameMatrix in
		// search.
		int[][] board = MainGameView.tempGameMatrix;
		Map<Integer, List<int[]>> pieces = new LinkedHashMap<>();
		for (int i = 0; i < board.length; i++) {
			for (int j = 0; j < board[i].length; j++) {
				if (isPiece(board[i][j])) {
					pieces.computeIfAbsent(board[i][j], k -> new ArrayList<>()).add(new int[] {i, j});
				}
			}
		}
		List<int[]> moves = new ArrayList<>();
		// covered takes its width from row 0, so every row must be as long.
		return search(board, pieces, new boolean[board.length][board[0].length], moves) ? moves : null;
	}

	private static boolean search(int[][] board, Map<Integer, List<int[]>> pieces, boolean[][] covered,
			List<int[]> moves) {
		// Takes the first uncovered target in row order. Any answer must cover it, so only
		// placements that cover it are tried.
		int row = -1, col = -1;
		for (int i = 0; i < board.length && row < 0; i++) {
			for (int j = 0; j < board[i].length && row < 0; j++) {
				if (MainGameView.mainGameMatrix[i][j] == 7 && !covered[i][j]) {
					row = i;
					col = j;
				}
			}
		}
		if (row < 0) {
			return true;
		}
		// Iterates over a copy because entries are removed and put back. A removed piece cannot be
		// moved again deeper in the search.
		for (Map.Entry<Integer, List<int[]>> piece : new ArrayList<>(pieces.entrySet())) {
			pieces.remove(piece.getKey());
			for (int[] anchor : piece.getValue()) {
				// This shift puts the anchor cell on the target: anchor (3, 2) and target (5, 4)
				// give (2, 2).
				int dr = row - anchor[0], dc = col - anchor[1];
				if (fits(board, piece.getKey(), piece.getValue(), dr, dc, covered)) {
					mark(piece.getValue(), dr, dc, covered, true);
					// The move drags the anchor cell to the target, the cell that GameHost.move
					// presses.
					moves.add(new int[] {anchor[0], anchor[1], row, col});
					if (search(board, pieces, covered, moves)) {
						return true;
					}
					// Undone in reverse order, so covered and moves are as they were before this
					// placement.
					moves.remove(moves.size() - 1);
					mark(piece.getValue(), dr, dc, covered, false);
				}
			}
			pieces.put(piece.getKey(), piece.getValue());
		}
		// No remaining piece can cover this target, so the caller backtracks.
		return false;
	}

	private static boolean fits(int[][] board, int code, List<int[]> cells, int dr, int dc,
			boolean[][] covered) {
		for (int[] cell : cells) {
			int r = cell[0] + dr, c = cell[1] + dc;
			if (r < 0 || c < 0 || r >= board.length || c >= board[0].length || covered[r][c]
					|| board[r][c] == 8 || isPiece(board[r][c]) && board[r][c] != code) {
				return false;
			}
		}
		return true;
	}

	private static void mark(List<int[]> cells, int dr, int dc, boolean[][] covered, boolean value) {
		for (int[] cell : cells) {
			// No bounds check here: this is only called for a shift that fits has accepted.
			covered[cell[0] + dr][cell[1] + dc] = value;
		}
	}

	static void play(MainGameView view, List<int[]> moves) {
		for (int[] m : moves) {
			move(view, m[0], m[1], m[2], m[3]);
		}
	}

	/** A private static of the app, read as a test must. */
	static Object privateStatic(Class<?> owner, String name) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}
}
