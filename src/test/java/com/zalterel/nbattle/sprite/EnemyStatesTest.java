/*
 * Builds Neighbour enemies in a fresh Level1 run under Robolectric, steps them frame by frame, and
 * checks their state and enabled flag after set frame counts and elapsed times. The DeviceSurface
 * shadow supplies the bitmap canvas that frames draws on. Each test builds an enemy with released,
 * advances it with frames, and asserts between steps.
 */
package com.zalterel.nbattle.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.level.Controller;
import com.zalterel.nbattle.level.Items;
import com.zalterel.nbattle.level.Level1;
import com.zalterel.nbattle.level.LevelRun;
import com.zalterel.nbattle.level.Position;
import com.zalterel.nbattle.level.Zone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Neighbour and Monster over time: 68 hidden frames, visible from the next one for their time (1500 and
 * 3000 ms); a monster left visible turns scared, a watery one clears after its time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class, instrumentedPackages = { "com.zalterel.nbattle.level", "com.zalterel.nbattle.sprite" })
public class EnemyStatesTest {

	// Rebuilt before every test, so each test starts from a fresh level view and holder.
	private LevelRun run = null;

	@Before
	public void startLevel() {
		run = new LevelRun(Level1.class);
	}

	private Neighbour released(Items item) {
		Neighbour enemy = (Neighbour) Enemy.get(run.view, run.view.getResources(), item);
		enemy.addIDeactivate(new Controller(run.view, run.view.getResources(), new short[0], new short[][] { { 0 } }));
		Zone zone = new Zone();
		// The zone is positioned at 0,0 through the shared Position instance before the enemy
		// receives it.
		Position.getInstance().setPosition(zone, 0, 0);
		enemy.setZone(zone);
		enemy.setLastImage(Sprite.decodeResource(run.view.getResources(), R.drawable.wshadow));
		// Enabled last, after the zone and last image are set.
		enemy.setEnabled(true);
		return enemy;
	}

	// Each frame first passes millis on the level clock, then draws the enemy once, so a count of
	// 68 with 1 ms gives 68 ms over 68 draws.
	private void frames(Neighbour enemy, int count, long millis) {
		for (int i = 0; i < count; i++) {
			LevelRun.pass(millis);
			enemy.drawing(run.holder.canvas());
		}
	}

	@Test
	public void neighbourHidesThenShowsForItsTimeThenClears() {
		Neighbour neighbour = released(Items.NEIGHB);
		frames(neighbour, 68, 1);
		assertEquals(State.HIDDEN, neighbour.state);
		frames(neighbour, 1, 1);
		assertEquals(State.VISIBLE, neighbour.state);
		// Still visible at 1500 ms; the next 1 ms frame is past its time, so it hides and is
		// disabled.
		frames(neighbour, 1, 1500);
		assertEquals(State.VISIBLE, neighbour.state);
		frames(neighbour, 1, 1);
		assertEquals(State.HIDDEN, neighbour.state);
		assertFalse(neighbour.isEnabled());
	}

	@Test
	public void monsterLeftVisibleTurnsScaredWhileAWateryOneClearsAfterItsTime() {
		Neighbour missed = released(Items.MONSTER);
		frames(missed, 69, 1);
		frames(missed, 1, 3000);
		assertEquals(State.VISIBLE, missed.state);
		frames(missed, 1, 1);
		assertEquals(State.SCARED, missed.state);
		// Even 5000 ms later the scared monster stays enabled.
		frames(missed, 1, 5000);
		assertTrue(missed.isEnabled());

		Neighbour hit = released(Items.MONSTER);
		frames(hit, 69, 1);
		// Made watery after 69 frames, when it is already visible.
		hit.watery();
		frames(hit, 1, 3000);
		assertEquals(State.WATERY, hit.state);
		frames(hit, 1, 1);
		assertFalse(hit.isEnabled());
	}
}
