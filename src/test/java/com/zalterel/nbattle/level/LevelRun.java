package com.zalterel.nbattle.level;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zalterel.nbattle.host.DeviceMedia;
import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.sprite.Sprite;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * A level as the program joins it: its activity, its view on the device surface, the test
 * drawing the frames and moving the clock (the app's packages are instrumented for that).
 */
public class LevelRun {
	public static final long FRAME = 40;

	public final ActivityController<? extends GameDisplayLevel> controller;
	public final GameDisplayLevel activity;
	public final GameViewLevel view;
	public final DeviceSurface.Holder holder;
	public MediaPlayer music = null;

	public LevelRun(Class<? extends GameDisplayLevel> level, int score) {
		DeviceSurface.framesByTest = true;
		DeviceMedia.install();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), level).putExtra("score", score);
		controller = Robolectric.buildActivity(level, intent).setup();
		activity = controller.get();
		view = (GameViewLevel) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		holder = (DeviceSurface.Holder) view.getHolder();
		// Robolectric's clock starts at 100 ms, no more than the touch guard's cota since time 0.
		pass(200);
		holder.create();
	}

	public LevelRun(Class<? extends GameDisplayLevel> level) {
		this(level, 0);
	}

	public static void pass(long millis) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			pass(FRAME);
			view.onDraw(holder.canvas());
		}
	}

	/** Frames until the time has passed. */
	public void play(long millis) {
		frames((int) (millis / FRAME) + 1);
	}

	public void tap(float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A tap on the pad's cell at column, row of its 3 x 3 grid. */
	public void pad(int column, int row) {
		float side = view.bleft.getDimWidth() / 3f;
		tap(side * column + side / 2, view.getHeight() - view.bleft.getDimHeight() + side * row + side / 2);
	}

	public void fire() {
		tap(view.getWidth() - view.bright.getDimWidth() / 2f, view.getHeight() - view.bright.getDimHeight() / 2f);
	}

	/** Moves the player one step, then lets it arrive. */
	public void move(Action action) {
		int[][] cells = { { 1, 0 }, { 0, 1 }, { 2, 1 }, { 1, 2 } };
		pad(cells[action.get()][0], cells[action.get()][1]);
		play(1000);
	}

	public boolean played(int sound) throws Exception {
		Field sp = GameViewLevel.class.getDeclaredField("sp");
		sp.setAccessible(true);
		return shadowOf((SoundPool) sp.get(view)).wasResourcePlayed(sound);
	}

	public <T extends Sprite> T first(Class<T> type) {
		for (Sprite s : view.sprites) {
			if (type.isInstance(s)) return type.cast(s);
		}
		return null;
	}

	public String started() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}
}
