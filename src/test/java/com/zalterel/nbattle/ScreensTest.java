/*
 * Two screen tests. The first builds PreLevel from the package's launch intent and checks it shows
 * level 1 with score 0. It then presses start and builds Level1 from the intent PreLevel fired. It
 * checks that the level's window is untitled and full screen, and that the MediaPlayer created
 * during its setup is playing and looping. The second builds GameOver, reads its text and checks
 * that a Back press finishes it.
 */
package com.zalterel.nbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalterel.nbattle.host.DeviceMedia;
import com.zalterel.nbattle.level.Level1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The screens around the levels: the launcher that starts the first level, and GameOver.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherStartsLevelOneFullScreenWithItsMusic() {
		DeviceMedia.install();
		final MediaPlayer[] music = new MediaPlayer[1];
		// The listener keeps the last MediaPlayer created. A one-element array is used because the
		// lambda can only write into an effectively final holder.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
		// The intent comes from the package manager, so the manifest itself must route the app's
		// launch to PreLevel, as the assertion below confirms.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zalterel.nbattle");
		PreLevel launcher = Robolectric.buildActivity(PreLevel.class, launch).setup().get();
		assertEquals(PreLevel.class.getName(), launch.getComponent().getClassName());
		assertEquals("Level 1", text(launcher, R.id.level));
		// The launch intent carries no extras, so PreLevel falls back to level 1 and score 0. The
		// six zero digits come from the score string's format.
		assertEquals("Score: 000000", text(launcher, R.id.score));

		launcher.findViewById(R.id.start).performClick();
		Intent start = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Level1.class.getName(), start.getComponent().getClassName());
		// A default of -1 tells a missing extra apart from a real score of 0.
		assertEquals(0, start.getIntExtra("score", -1));
		Level1 level = Robolectric.buildActivity(Level1.class, start).setup().get();
		assertTrue(level.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((level.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// music[0] is set only if a MediaPlayer was created while Level1 was set up. Without one,
		// this line throws instead of failing the assertion.
		assertTrue(music[0].isPlaying());
		assertTrue(music[0].isLooping());
	}

	@Test
	public void gameOverSaysSoAndBackLeavesIt() {
		GameOver gameOver = Robolectric.buildActivity(GameOver.class).setup().get();
		// The text is read as the first child of the content frame, that is, the root view of the
		// game_over layout.
		TextView shown = (TextView) ((ViewGroup) gameOver.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Game over", shown.getText().toString());
		// Both the down and the up event are sent, as in a real key press.
		gameOver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		gameOver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(gameOver.isFinishing());
	}
}
