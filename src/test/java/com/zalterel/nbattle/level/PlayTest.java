/*
 * Each test builds Level1 through LevelRun, which draws frames and advances the clock itself. With
 * the gaps above, waves release at about 3000, 4000, 6000 and 9000 ms. The tests check timed
 * release, moves, throws and hits, both ways to lose, and how Menu, Back and pausing end the
 * level.
 */
package com.zalterel.nbattle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.zalterel.nbattle.GameOver;
import com.zalterel.nbattle.R;
import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.sprite.Enemy;
import com.zalterel.nbattle.sprite.Monster;
import com.zalterel.nbattle.sprite.Neighbour;
import com.zalterel.nbattle.sprite.Shadow;
import com.zalterel.nbattle.sprite.SpriteActive;
import com.zalterel.nbattle.sprite.Water;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The jobs of a level in play, on Level1's tables: its first waves are a shadow at window (0,0),
 * a shadow at (1,1), a neighbour at (1,0) and a monster at (0,4), 3000, 1000, 2000 and 3000 ms
 * apart. The player starts in zone (1,3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class, instrumentedPackages = { "com.zalterel.nbattle.level", "com.zalterel.nbattle.sprite" })
public class PlayTest {

	@Test
	public void wavesReleaseEnemiesOnTheirTimesAndEachEndsItself() {
		LevelRun run = new LevelRun(Level1.class);
		Enemy first = (Enemy) run.view.controller.get(0, 0);
		Enemy second = (Enemy) run.view.controller.get(1, 0);
		assertTrue(first instanceof Shadow);
		assertTrue(run.view.controller.get(2, 0) instanceof Neighbour);
		assertTrue(run.view.controller.get(3, 0) instanceof Monster);
		// play(ms) draws ms / 40 + 1 frames, so play(2900) is 73 frames, or 2920 ms. That is still
		// before the first release.
		run.play(2900);
		assertFalse(first.isEnabled());
		run.play(200);
		assertTrue(first.isEnabled());
		assertEquals(0, first.getZone().row);
		assertEquals(0, first.getZone().column);
		assertFalse(second.isEnabled());
		// play(1000) is 26 frames, or 1040 ms, enough for the second wave's 1000 ms gap.
		run.play(1000);
		assertTrue(second.isEnabled());
		// The first shadow ends by itself about 3000 ms after it came out, without being hit.
		run.play(2000);
		assertFalse(first.isEnabled());
	}

	@Test
	public void padMovesThePlayerToTheNextWindow() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		// UP from (1,3) reaches (0,3) within the move's 1040 ms, and the slide sound plays.
		run.move(Action.UP);
		Zone zone = run.view.pview.getZone();
		assertEquals(0, zone.row);
		assertEquals(3, zone.column);
		assertFalse(run.view.pview.isMove());
		assertTrue(run.played(R.raw.slide));
	}

	@Test
	public void fireArmsABalloonThatSplashesAtItsSixthFrame() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		// The splash is the first Water sprite in the view's list.
		Water splash = run.first(Water.class);
		run.fire();
		assertTrue(run.view.balloons.get(0).isEnabled());
		assertFalse(run.view.balloons.get(1).isEnabled());
		assertTrue(run.view.bright.isPressed());
		assertTrue(run.played(R.raw.lance));
		// Six frames after the throw, no splash yet and the button is released. It appears at the
		// seventh.
		run.frames(6);
		assertFalse(splash.isEnabled());
		assertFalse(run.view.bright.isPressed());
		run.frames(1);
		assertTrue(splash.isEnabled());
	}

	@Test
	public void hitMonsterScoresAndClearsAfterItsTime() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		Monster monster = (Monster) run.view.controller.get(3, 0);
		// These two moves put the player at (0,4), the monster's window, and take about 2000 ms.
		// Together with the following play, that passes the monster's 9000 ms release.
		run.move(Action.UP);
		run.move(Action.RIGHT);
		run.play(9200 - 2000);
		assertTrue(monster.isEnabled());
		run.fire();
		// Seven frames let the balloon land, and the hit on the monster scores 3.
		run.frames(7);
		assertEquals(3, run.view.score);
		assertTrue(run.played(R.raw.hit));
		// After 3000 ms more, the monster is gone, no effect is left and sunken stays false.
		run.play(3000);
		assertFalse(monster.isEnabled());
		assertTrue(run.view.effects.isEmpty());
		assertFalse(run.view.sunken);
	}

	@Test
	public void hitNeighbourSoundsTheAlarmAndLoses() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		// Three LEFT moves from column 3 reach column 0, the window where the neighbour appears.
		run.move(Action.LEFT);
		run.move(Action.LEFT);
		run.move(Action.LEFT);
		assertEquals(0, run.view.pview.getZone().column);
		// The neighbour comes out at about 6000 ms, so this reaches just past it.
		run.play(6200 - 3000);
		assertTrue(run.view.controller.get(2, 0).isEnabled());
		run.fire();
		run.frames(7);
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(run.music).getState());
		assertTrue(run.view.effects.contains(run.view.alarm));
		assertTrue(run.played(R.raw.alarm));
		assertEquals(0, run.view.score);
		// After the hit, moves are ignored and the player stays in column 0.
		run.move(Action.RIGHT);
		assertEquals(0, run.view.pview.getZone().column);
		assertNull(run.started());
		// GameOver starts only after 66 more frames, or 2640 ms.
		run.frames(66);
		assertEquals(GameOver.class.getName(), run.started());
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void monsterLeftVisibleScreamsAndLoses() throws Exception {
		LevelRun run = new LevelRun(Level1.class);
		SpriteActive monster = run.view.controller.get(3, 0);
		// Left alone, the monster stays visible. After 68 frames and 3000 ms more, the eyes effect
		// and the scream have come, but no new screen yet.
		run.play(9200);
		assertTrue(monster.isEnabled());
		run.frames(68);
		run.play(3000);
		assertTrue(run.view.effects.contains(run.view.eyes));
		assertTrue(run.played(R.raw.scream));
		assertNull(run.started());
		// GameOver follows 121 frames later, 4840 ms.
		run.frames(121);
		assertEquals(GameOver.class.getName(), run.started());
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void menuIsSwallowedAndBackEndsTheLevelReportingOnce() {
		LevelRun run = new LevelRun(Level1.class);
		// Menu is consumed, since dispatch returns true, and it does not end the level.
		assertTrue(run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertFalse(run.activity.isFinishing());
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(GameOver.class.getName(), run.started());
		assertTrue(run.activity.isFinishing());
		// The pause after Back must not start a second GameOver.
		run.controller.pause();
		assertNull(run.started());
	}

	@Test
	public void leavingTheLevelEndsIt() {
		LevelRun run = new LevelRun(Level1.class);
		// Pausing alone ends the level just as Back does.
		run.controller.pause();
		assertEquals(GameOver.class.getName(), run.started());
		assertTrue(run.activity.isFinishing());
	}
}
