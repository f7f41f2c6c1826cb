/*
 * Plays Level4 from a score of 100, walking the player to each enabled monster in turn and firing
 * once at it. It loops until the activity finishes, then checks the score and follows the intent
 * it started. That intent goes through PreLevel, which wraps back to Level1 and carries the score
 * on.
 */
package com.zalterel.nbattle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterel.nbattle.PreLevel;
import com.zalterel.nbattle.R;
import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.sprite.Monster;
import com.zalterel.nbattle.sprite.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

/**
 * Plays the fourth level through, as a player who goes for each monster that comes out, then
 * follows the won level on to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class, instrumentedPackages = { "com.zalterel.nbattle.level", "com.zalterel.nbattle.sprite" })
public class LevelWonTest {

	@Test
	public void wonLevelCarriesTheScoreToTheNextLevel() {
		LevelRun run = new LevelRun(Level4.class, 100);
		Set<Monster> thrownAt = new HashSet<Monster>();
		int monsters = 0;
		// This counts the monsters in the waves present at the start. The expected score assumes 3
		// points for each.
		for (int k = 0; k < run.view.controller.size(); k++) {
			for (int i = 0; i < run.view.controller.size(k); i++) {
				if (run.view.controller.get(k, i) instanceof Monster) monsters++;
			}
		}
		// The cap of 5000 frames, 200 s at 40 ms each, stops a game that never ends.
		for (int frame = 0; frame < 5000 && !run.activity.isFinishing(); frame++) {
			// The player acts only every third frame and only when still, since taps while moving
			// are ignored.
			if (frame % 3 == 0 && !run.view.pview.isMove()) {
				Monster target = null;
				for (Sprite s : run.view.sprites) {
					// The first enabled monster in sprite order not yet fired at becomes the
					// target, so each monster is tried once.
					if (s instanceof Monster && ((Monster) s).isEnabled() && !thrownAt.contains(s)) {
						target = (Monster) s;
						break;
					}
				}
				if (target != null) {
					Zone at = run.view.pview.getZone();
					Zone to = target.getZone();
					// The row is matched first, then the column, using the pad cells up (1,0),
					// down (1,2), left (0,1) and right (2,1).
					if (to.row < at.row) run.pad(1, 0);
					else if (to.row > at.row) run.pad(1, 2);
					else if (to.column < at.column) run.pad(0, 1);
					else if (to.column > at.column) run.pad(2, 1);
					else {
						// The monster is marked as soon as the balloon is thrown, whether or not
						// it hits.
						run.fire();
						thrownAt.add(target);
					}
				}
			}
			run.frames(1);
		}
		assertTrue(run.activity.isFinishing());
		assertEquals(100 + 3 * monsters, run.view.score);
		Intent next = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(PreLevel.class.getName(), next.getComponent().getClassName());
		// PreLevel maps level 5 to (5 - 1) % 4 + 1 = 1, so the next screen starts Level1.
		assertEquals(5, next.getIntExtra("level", 0));

		PreLevel preLevel = Robolectric.buildActivity(PreLevel.class, next).setup().get();
		preLevel.findViewById(R.id.start).performClick();
		Intent level = shadowOf(preLevel).getNextStartedActivity();
		assertEquals(Level1.class.getName(), level.getComponent().getClassName());
		assertEquals(100 + 3 * monsters, level.getIntExtra("score", 0));
	}
}
