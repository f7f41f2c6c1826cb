/*
 * Builds Controllers directly on Level1's view, with an item table, a wave table of five-cell
 * rows, wave times and a Squares grid. A test clock is advanced by passing times to hasNext(time).
 * Deactivation reaches the controller through addIDeactivate, and the end reaches a listener
 * through ITimeOut.
 */
package com.zalterel.nbattle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.sprite.Enemy;
import com.zalterel.nbattle.sprite.Monster;
import com.zalterel.nbattle.sprite.Shadow;
import com.zalterel.nbattle.sprite.SpriteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Template and Controller: waves released on their times, and the end told once, only when every
 * enemy is gone and the delay has passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class, instrumentedPackages = { "com.zalterel.nbattle.level", "com.zalterel.nbattle.sprite" })
public class ControllerTest {

	@Test
	public void wavesAreReleasedOnTheirTimesAndTheEndIsToldOnceAfterTheLastEnemyAndTheDelay() {
		GameViewLevel view = new LevelRun(Level1.class).view;
		short shadow = Items.SHADOW.getID();
		Controller controller = new Controller(view, view.getResources(), new short[] { shadow, shadow, shadow },
				new short[][] { { GameViewLevel.iF(1, 1), 0, GameViewLevel.iF(2, 2), 0, 0 }, { 0, 0, GameViewLevel.iF(3, 5), 0, 0 } });
		// the app's System.currentTimeMillis, as instrumented: the paused clock
		long start = SystemClock.uptimeMillis();
		// Worked timing: hasNext is false at start + 1000 and true at start + 1001, so the first
		// wave needs strictly more than 1000 ms. The second wave counts its 500 ms from that
		// release, so it is false at start + 1501 and true at start + 1502.
		controller.setTimes(new long[] { 1000, 500 });
		controller.setSquare(new Squares(view, view.getResources(), new short[][] { { 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1 }, { 1, 1, 1, 1, 1 } }));
		// Every test here sets the times and the Squares grid before calling load.
		controller.load();
		final int[] told = new int[1];
		// The listener removes itself on its first call. The counter then shows it is told only
		// once across the two later hasNext calls.
		controller.addITimeOut(new ITimeOut() {
			public void timeOut() {
				told[0]++;
				controller.removeITimeOut(this);
			}

			public void newDisplay() {
			}
		});
		// The two rows give two waves. The first wave's two nonzero cells give it two items.
		assertEquals(2, controller.size());
		assertEquals(2, controller.size(0));
		assertFalse(controller.hasNext(start + 1000));
		assertTrue(controller.hasNext(start + 1001));
		assertTrue(controller.get(0, 0).isEnabled() && controller.get(0, 1).isEnabled());
		assertFalse(controller.get(1, 0).isEnabled());
		assertFalse(controller.hasNext(start + 1501));
		assertTrue(controller.hasNext(start + 1502));
		assertTrue(controller.get(1, 0).isEnabled());

		long last = start + 1502;
		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < controller.size(k); i++) {
				SpriteItem enemy = controller.get(k, i);
				// The controller registers as each enemy's deactivation listener so it learns when
				// enemies go. Only the first wave is deactivated for now.
				enemy.addIDeactivate(controller);
				if (k == 0) enemy.deactivate();
			}
		}
		// While one enemy is still enabled, the end is not told even 9000 ms later.
		assertFalse(controller.hasNext(last + 9000));
		assertEquals(0, told[0]);
		controller.get(1, 0).deactivate();
		// After the last enemy goes, last + 5000 is still too early. By last + 5002 the listener
		// has been told exactly once.
		controller.hasNext(last + 5000);
		assertEquals(0, told[0]);
		controller.hasNext(last + 5001);
		controller.hasNext(last + 5002);
		assertEquals(1, told[0]);
	}

	@Test
	public void aNonEnemyItemTakesItsZoneEmptyAndTheNextItemsStillCome() {
		GameViewLevel view = new LevelRun(Level1.class).view;
		Controller controller = new Controller(view, view.getResources(),
				new short[] { Items.ANY.getID(), Items.MONSTER.getID(), Items.SHADOW.getID() },
				new short[][] { { GameViewLevel.iF(1, 1), GameViewLevel.iF(1, 2), GameViewLevel.iF(1, 3), 0, 0 } });
		controller.setTimes(new long[] { 1000 });
		controller.setSquare(new Squares(view, view.getResources(), new short[][] { { 1, 1, 1, 1, 1 } }));
		controller.load();
		// The ANY cell gives no enemy, so the wave holds two items. The monster, second in the
		// row, still gets column 1, leaving column 0 empty.
		assertEquals(2, controller.size(0));
		assertTrue(controller.get(0, 0) instanceof Monster);
		assertEquals(1, ((Enemy) controller.get(0, 0)).getZone().column);
		assertTrue(controller.get(0, 1) instanceof Shadow);
	}

	@Test
	public void theNextDisplayMayHaveMoreRowsThanTheOneBefore() {
		GameViewLevel view = new LevelRun(Level1.class).view;
		short shadow = Items.SHADOW.getID();
		Controller controller = new Controller(view, view.getResources(), new short[] { shadow, shadow },
				new short[][] { { GameViewLevel.iF(1, 1), 0, 0, 0, 0 }, { Items.RESET.getID(), 0, 0, 0, 0 },
						{ GameViewLevel.iF(1, 2), 0, 0, 0, 0 }, { GameViewLevel.iF(1, 3), 0, 0, 0, 0 } });
		long start = SystemClock.uptimeMillis();
		// The rows after the RESET row form the next display: one wave before it, two after.
		controller.setTimes(new long[] { 100, 0, 100, 100 });
		controller.setSquare(new Squares(view, view.getResources(), new short[][] { { 1, 1, 1, 1, 1 } }));
		controller.load();
		assertTrue(controller.hasNext(start + 101));
		controller.get(0, 0).addIDeactivate(controller);
		controller.get(0, 0).deactivate();
		// Worked timing: the first wave is released at start + 101. That plus the end delay, just
		// over 5000 ms, gives start + 5102, by which the two-wave display is loaded.
		controller.hasNext(start + 5102);
		assertEquals(2, controller.size());
		// The new display's second wave waits for its own time, so it is not yet enabled.
		assertFalse(controller.get(1, 0).isEnabled());
	}
}
