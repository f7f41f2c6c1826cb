/*
 * Runs on Level1 through LevelRun, which draws frames and moves the clock itself. It checks the
 * pad's hit cells, the guard that ignores taps while moving or too soon after another, the three
 * balloons, and the window grid's pixel positions.
 */
package com.zalterel.nbattle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.sprite.LeftButton;
import com.zalterel.nbattle.sprite.SpriteActive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules under the controls: the pad's cells, the touch guard, the balloons, and the window
 * grid on Robolectric's default 320 x 470 screen with 56 x 80 windows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class, instrumentedPackages = { "com.zalterel.nbattle.level", "com.zalterel.nbattle.sprite" })
public class ControlsTest {

	@Test
	public void padCellsGiveTheirDirectionAndBordersAndCornersNone() {
		GameViewLevel view = new LevelRun(Level1.class).view;
		LeftButton pad = view.bleft;
		// The pad is a 3 x 3 grid of square cells, each side = width / 3, anchored at the screen's
		// bottom-left corner.
		int side = pad.getDimWidth() / 3;
		int top = view.getHeight() - pad.getDimHeight();
		// Each edge cell's centre sits at side * (index + 0.5) on both axes.
		assertEquals(Action.UP, pad.getTouch(side * 1.5f, top + side / 2f));
		assertEquals(Action.LEFT, pad.getTouch(side / 2f, top + side * 1.5f));
		assertEquals(Action.RIGHT, pad.getTouch(side * 2.5f, top + side * 1.5f));
		assertEquals(Action.DOWN, pad.getTouch(side * 1.5f, top + side * 2.5f));
		// The centre cell, a corner, and points exactly on the lines at side or 2 * side all give
		// ANY.
		assertEquals(Action.ANY, pad.getTouch(side * 1.5f, top + side * 1.5f));
		assertEquals(Action.ANY, pad.getTouch(side / 2f, top + side / 2f));
		assertEquals(Action.ANY, pad.getTouch(side, top + side / 2f));
		assertEquals(Action.ANY, pad.getTouch(side * 1.5f, top + side));
		assertEquals(Action.ANY, pad.getTouch(side * 2, top + side * 1.5f));
	}

	@Test
	public void tapsWhileMovingOrSoonerThanCotaDoNothing() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		run.pad(1, 0);
		run.frames(1);
		assertTrue(run.view.pview.isMove());
		// The player is still moving, so this RIGHT tap is ignored. After the move it stays in
		// column 3, its starting column, which UP keeps.
		run.pad(2, 1);
		run.play(1000);
		assertEquals(3, run.view.pview.getZone().column);
		run.fire();
		// A second fire at the same clock is ignored. After 101 ms more, a fire goes through.
		run.fire();
		assertTrue(run.view.balloons.get(0).isEnabled());
		assertFalse(run.view.balloons.get(1).isEnabled());
		LevelRun.pass(101);
		run.fire();
		assertTrue(run.view.balloons.get(1).isEnabled());
	}

	@Test
	public void atMostThreeBalloonsFlyAndAFinishedOneIsThrownAgain() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		// Four fires 101 ms apart leave all three balloons in flight, so the fourth finds none
		// free.
		for (int i = 0; i < 4; i++) {
			run.fire();
			LevelRun.pass(101);
		}
		for (SpriteActive balloon : run.view.balloons) {
			assertTrue(balloon.isEnabled());
		}
		// Thirteen frames is 520 ms. By then balloon 0 has ended, and so has balloon 1, since the
		// new throw takes index 0 and leaves index 1 off.
		run.frames(13);
		assertFalse(run.view.balloons.get(0).isEnabled());
		run.fire();
		assertTrue(run.view.balloons.get(0).isEnabled());
		assertFalse(run.view.balloons.get(1).isEnabled());
	}

	@Test
	public void gridColumnsAndRowsAreEvenAndCentred() {
		new LevelRun(Level1.class);
		Position position = Position.getInstance();
		// Columns step 64 px (a 56 px window plus an 8 px gap), leaving 4 px at each side of 320.
		// Rows step 117 px and include row 3, the player's row.
		int[] columns = { 4, 68, 132, 196, 260 };
		int[] rows = { 19, 136, 253, 370 };
		for (int column = 0; column < columns.length; column++) {
			for (int row = 0; row < rows.length; row++) {
				Zone zone = new Zone();
				position.setPosition(zone, column, row);
				assertEquals(columns[column], zone.x);
				assertEquals(rows[row], zone.y);
				assertEquals(columns[column], position.getPosition(column));
			}
		}
	}
}
