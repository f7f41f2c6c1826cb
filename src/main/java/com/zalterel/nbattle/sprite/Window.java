/*
 * Static background tile: picks one of 18 window bitmaps at random when built, puts it at the
 * zone's origin and draws it unscaled every frame.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.nbattle.Generator;
import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Zone;

public class Window extends Sprite {
	private static final int[] ids = {R.drawable.window_1, R.drawable.window_2, R.drawable.window_3,
			R.drawable.window_4,
			R.drawable.window_5,R.drawable.window_6,R.drawable.window_7,R.drawable.window_8,
			R.drawable.window_9,R.drawable.window_10,R.drawable.window_11,R.drawable.window_12,
			R.drawable.window_13,R.drawable.window_14,R.drawable.window_15,R.drawable.window_16,
			R.drawable.window_17,R.drawable.window_18,};

	/**
	 * Twice the bitmap count, 18 * 2 = 36.
	 */
	public static final int NUM=ids.length*2;

	public Window(GameView gameView, Resources res, Zone zone) {
		// nextInt(ids.length) yields 0 to 17, so the index always falls inside ids.
		super(gameView, decodeResource(res, ids[Generator.getInstance().nextInt(ids.length)]));
		x = zone.x;
		y = zone.y;
	}

	@Override
	public void drawing(Canvas canvas) {
		canvas.drawBitmap(getCurrentImage(), x, y, null);
	}

	@Override
	public void clear() {
	}

}
