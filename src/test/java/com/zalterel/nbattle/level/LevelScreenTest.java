/*
 * Draws one frame of each of the four levels on the native graphics surface and reads pixels back.
 * It samples every grid cell against the level's expected layout and counts Window and Water
 * sprites and balloons. It checks the colours of the pad, the fire button, the player and the
 * score text, and requires the background pixels to differ from level to level.
 */
package com.zalterel.nbattle.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zalterel.nbattle.host.DeviceSurface;
import com.zalterel.nbattle.sprite.Sprite;
import com.zalterel.nbattle.sprite.Water;
import com.zalterel.nbattle.sprite.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

/**
 * Each level's first frame, read off the screen: windows where its grid has them, its own
 * background elsewhere, the pad, the fire button, the player and the score.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelScreenTest {

	/**
	 * There is one grid per level in Level1 to Level4 order. Rows are separated by spaces, and '1'
	 * marks a window.
	 */
	private static final String[] GRIDS = { "10111 11110 01111", "10111 01011 01111", "11011 10111 01011", "10101 11101 01011" };

	private static int count(GameViewLevel view, Class<?> type) {
		int n = 0;
		for (Sprite s : view.sprites) {
			if (type.isInstance(s)) n++;
		}
		return n;
	}

	/** Whether the pixel is near the colour. */
	private static boolean near(int pixel, int red, int green, int blue) {
		// Each channel must lie within 11 of the target.
		return Math.abs(Color.red(pixel) - red) < 12 && Math.abs(Color.green(pixel) - green) < 12 && Math.abs(Color.blue(pixel) - blue) < 12;
	}

	@Test
	public void eachLevelDrawsItsGridBackgroundControlsPlayerAndScore() {
		Class<?>[] levels = { Level1.class, Level2.class, Level3.class, Level4.class };
		Set<Integer> backgrounds = new HashSet<Integer>();
		for (int n = 0; n < levels.length; n++) {
			@SuppressWarnings("unchecked")
			LevelRun run = new LevelRun((Class<? extends GameDisplayLevel>) levels[n]);
			GameViewLevel view = run.view;
			run.frames(1);
			Bitmap screen = run.holder.frame();
			String[] grid = GRIDS[n].split(" ");
			int windows = 0;
			for (int row = 0; row < grid.length; row++) {
				for (int column = 0; column < grid[row].length(); column++) {
					Zone zone = new Zone();
					Position.getInstance().setPosition(zone, column, row);
					// The sample point is 20 px right of and 10 px below the zone's corner.
					int pixel = screen.getPixel(zone.x + 20, zone.y + 10);
					if (grid[row].charAt(column) == '1') {
						windows++;
						assertTrue("window at " + row + "," + column, Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 150);
					} else {
						assertTrue(Color.red(pixel) < 150);
						// Background samples are collected across all levels for the final check.
						backgrounds.add(pixel);
					}
				}
			}
			// There must be exactly one Window sprite per '1' in the grid.
			assertEquals(windows, count(view, Window.class));
			assertEquals(3, view.balloons.size());
			assertEquals(3, count(view, Water.class));
			int width = view.getWidth(), height = view.getHeight();
			// The pad is sampled at its centre, the fire button 6 px in from its left edge, and
			// the player at column 2's x + 1, half its height above the bottom.
			assertTrue(near(screen.getPixel(view.bleft.getDimWidth() / 2, height - view.bleft.getDimHeight() / 2), 170, 170, 180));
			assertTrue(near(screen.getPixel(width - view.bright.getDimWidth() + 6, height - view.bright.getDimHeight() / 2), 220, 40, 40));
			assertTrue(near(screen.getPixel(Position.getInstance().getPosition(2) + 1, height - view.pview.getDimHeight() / 2), 255, 128, 0));
			int yellow = 0;
			// The score text must leave over 100 pixels of its yellow in the top 20 rows of the
			// left half.
			for (int x = 0; x < width / 2; x++) {
				for (int y = 0; y < 20; y++) {
					if (near(screen.getPixel(x, y), 0xFF, 0xEB, 0x3B)) yellow++;
				}
			}
			assertTrue("score text", yellow > 100);
		}
		// Every grid has at least one '0', so four distinct values mean each level's background is
		// one colour and no two levels share it.
		assertEquals(4, backgrounds.size());
	}
}
