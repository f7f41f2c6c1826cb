/*
 * Calls Squares.get(action, zone) on bare window grids, with the view and resources null, to check
 * which zone each direction leads to. Cells with 1 are windows. When the straight path has no
 * window, the tie-break rules in the test names apply.
 */
package com.zalterel.nbattle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The next window zone in each direction, on Level1's grid and, for DOWN's fallback, Level4's.
 */
@RunWith(RobolectricTestRunner.class)
public class SquaresTest {

	private static final short[][] LEVEL1 = { { 1, 0, 1, 1, 1 }, { 1, 1, 1, 1, 0 }, { 0, 1, 1, 1, 1 } };
	private static final short[][] LEVEL4 = { { 1, 0, 1, 0, 1 }, { 1, 1, 1, 0, 1 }, { 0, 1, 0, 1, 1 } };

	private static void assertZone(int row, int column, Zone zone) {
		assertEquals(row, zone.row);
		assertEquals(column, zone.column);
	}

	private static Zone next(short[][] grid, Action action, int row, int column) {
		return new Squares(null, null, grid).get(action, new Zone(row, column));
	}

	@Test
	public void upGoesStraightUpElseToTheNearestRowRightBeforeLeft() {
		// Row 0 has no row above, so the result is null.
		assertNull(next(LEVEL1, Action.UP, 0, 2));
		// (1,4) is 0, so UP skips it and lands on (0,4) in the same column.
		assertZone(0, 4, next(LEVEL1, Action.UP, 2, 4));
		// (0,1) is 0, and (0,0) and (0,2) are both one step away. Right wins, so the result is
		// (0,2).
		assertZone(0, 2, next(LEVEL1, Action.UP, 1, 1));
	}

	@Test
	public void downGoesStraightDownElseToTheNearestRowLeftBeforeRight() {
		// Row 2 is the bottom row, so the result is null.
		assertNull(next(LEVEL1, Action.DOWN, 2, 2));
		assertZone(1, 0, next(LEVEL1, Action.DOWN, 0, 0));
		// In LEVEL4, (2,2) is 0, and (2,1) and (2,3) are both one step away. Left wins, so the
		// result is (2,1).
		assertZone(2, 1, next(LEVEL4, Action.DOWN, 1, 2));
	}

	@Test
	public void leftSkipsDisabledCellsElseTakesTheNearestColumnAboveFirst() {
		// Column 0 has nothing to its left, so the result is null.
		assertNull(next(LEVEL1, Action.LEFT, 1, 0));
		// (0,1) is 0 and is skipped, giving (0,0).
		assertZone(0, 0, next(LEVEL1, Action.LEFT, 0, 2));
		// (2,0) is 0, so column 0 is searched nearest first, the row above before the one below.
		// (1,0) is a window.
		assertZone(1, 0, next(LEVEL1, Action.LEFT, 2, 1));
	}

	@Test
	public void rightSkipsDisabledCellsElseTakesTheNearestColumnBelowFirst() {
		assertNull(next(LEVEL1, Action.RIGHT, 0, 4));
		assertZone(0, 2, next(LEVEL1, Action.RIGHT, 0, 0));
		// (1,4) is 0. Column 4 is searched with the row below first, and (2,4) is a window.
		assertZone(2, 4, next(LEVEL1, Action.RIGHT, 1, 3));
		// ANY is not a direction and gives null.
		assertNull(next(LEVEL1, Action.ANY, 1, 1));
	}
}
