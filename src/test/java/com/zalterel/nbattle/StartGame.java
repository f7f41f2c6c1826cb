/*
 * Runs the game end to end, with the level's own loop drawing frames in real time instead of the
 * test driving them. Uncaught exceptions from any thread are collected through the default handler
 * and checked only at the end. Before that, the frame is written to target/start.png and Back must
 * lead to GameOver.
 */
package com.zalterel.nbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.zalterel.nbattle.host.DeviceMedia;
import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.level.Level1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the game as a player does: the launcher, its start button, then Level1 run by its own
 * game loop for a few seconds; saves the screen to target/start.png and presses Back.
 * Run with: mvn test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void play() throws Exception {
		// The list is synchronized because errors arrive from the game loop's thread, not from the
		// test's.
		final List<Throwable> errors = Collections.synchronizedList(new ArrayList<Throwable>());
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> errors.add(error));
		DeviceMedia.install();
		// LevelRun sets this static to true in its constructor, so this test has to set it back to
		// false before the surface is created.
		DeviceSurface.framesByTest = false;

		PreLevel launcher = Robolectric.buildActivity(PreLevel.class).setup().get();
		launcher.findViewById(R.id.start).performClick();
		Intent start = shadowOf(launcher).getNextStartedActivity();
		Level1 level = Robolectric.buildActivity(Level1.class, start).setup().get();
		SurfaceView view = (SurfaceView) ((ViewGroup) level.findViewById(android.R.id.content)).getChildAt(0);
		DeviceSurface.Holder holder = (DeviceSurface.Holder) view.getHolder();
		// The surface is created only after the activity is set up, the same order LevelRun uses.
		holder.create();
		// This is a real sleep, because the loop runs on wall-clock time here rather than on the
		// paused test clock.
		Thread.sleep(4000);

		Bitmap frame = holder.frame();
		// The target directory must already exist relative to the working directory. PNG is
		// lossless, so the quality argument of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Only the up event of Back is sent, and that alone must end the level.
		level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(GameOver.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
		assertTrue(level.isFinishing());
		assertEquals("exceptions in threads: " + errors, 0, errors.size());
	}
}
