/*
 * Plays all 90 levels in normal mode in one run. For each level it sets levelno and resetGameLevel
 * as the level page does and draws a frame, then takes a one-move-per-piece solution from
 * GameHost.solve and checks it against the level's move and time limits. All moves but the last
 * are played and the frame is checked for each piece's colour; the last move must then complete
 * the level. Across the run the number of distinct piece codes never drops and ends at 8, and no
 * two levels share a mainGameMatrix.
 */
package com.valvavan.blockme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 90 levels of MainGameMatrix, each played and drawn through the game view. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	@Test
	public void everyLevelIsCompletedByMovingEachPieceOnceWithinItsMovesAndTime() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		GameHost.enterLevel(view, GameHost.NORMAL_Y);
		Set<String> boards = new HashSet<>();
		int pieces = 0;
		for (int level = 1; level <= 90; level++) {
			// As the level page starts a level.
			MainGameView.levelno = level;
			MainGameView.resetGameLevel = true;
			// The board arrays are read only after a frame has been drawn with resetGameLevel set.
			GameHost.frames(view, 1);
			boards.add(Arrays.deepToString(MainGameView.mainGameMatrix));
			Set<Integer> codes = new HashSet<>();
			for (int[] row : MainGameView.tempGameMatrix) {
				for (int cell : row) {
					if (GameHost.isPiece(cell)) {
						codes.add(cell);
					}
				}
			}
			assertTrue("level " + level + " has no fewer pieces than the one before", codes.size() >= pieces);
			pieces = codes.size();

			List<int[]> moves = GameHost.solve();
			assertNotNull("level " + level + " can be completed", moves);
			// The limits must leave slack: a 4-move solution needs at least 9 moves left and at
			// least 40 seconds.
			assertTrue("level " + level + " moves", MainGameView.leftmove >= moves.size() + 5);
			assertTrue("level " + level + " time", MainGameView.timeleft >= 10 * moves.size());
			// Every piece but the last in its place, each drawn there in its own colour.
			int last = moves.size() - 1;
			// The completing move is held back so that the frame below is drawn while the level is
			// still in play.
			GameHost.play(view, moves.subList(0, last));
			Bitmap shown = GameHost.frame(view);
			for (int[] m : moves.subList(0, last)) {
				int code = MainGameView.tempGameMatrix[m[2]][m[3]];
				// The pixel at the centre of each moved piece's target cell must equal pixel (20,
				// 20) of square[code - 1], the tile for that code.
				assertEquals("level " + level + " piece " + code + " is drawn",
						ImageView.square[code - 1].getPixel(20, 20),
						shown.getPixel((int) GameHost.cellX(m[3]), (int) GameHost.cellY(m[2])));
			}
			GameHost.play(view, moves.subList(last, last + 1));
			assertTrue("level " + level + " completed", MainGameView.islevelCompleted);
		}
		assertEquals(8, pieces);
		assertEquals("each level has its own board", 90, boards.size());
	}
}
