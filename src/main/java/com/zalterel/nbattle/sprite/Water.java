/*
 * Plays a one-shot splash animation from a sprite sheet of 3 columns and 4 rows. The
 * notifyEffectFinish callback places the splash over the sprite whose effect ended and enables it.
 * Each drawing call then shows one frame and advances, until update resets and disables the splash
 * once frame 12 is reached. The other listener callbacks do nothing.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;

public class Water extends SpriteActive implements SpriteOutListener {

	protected static final int BMP_COLUMNS = 3;
	protected static final int BMP_ROWS = 4;

	public Water(GameView gameView, Resources res) {
		super(gameView, decodeResource(res, R.drawable.water_collition));
		// Each frame is one cell of the sheet, so a 300x400 bitmap gives 100x100 frames.
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		xSpeed = 0;
		ySpeed = 0;
	}

	public void reubicate(Fade fade) {
		// This runs the parent's clear, not the override below that resets currentFrame and
		// disables.
		super.clear();

	}

	@Override
	public void drawing(Canvas canvas) {
		// update runs before the enabled check, so reaching frame 12 disables the splash in the
		// same call, and only frames 0 to 11 are drawn.
		update();
		if (!enabled) {
			return;
		}
		// Frame 7 maps to column 1, row 2.
		int srcX = (currentFrame % BMP_COLUMNS) * width;
		int srcY = (currentFrame / BMP_COLUMNS) * height;

		Rect src = new Rect(srcX, srcY, srcX + width, srcY + height);
		Rect dst = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(bmp, src, dst, null);
		++currentFrame;
	}

	@Override
	protected void update() {
		if (currentFrame == 12) {
			this.clear();
		}
	}

	@Override
	public void clear() {
		currentFrame = 0;
		enabled = false;
	}

	@Override
	public void goChange(Sprite receiver) {
	}

	@Override
	public void goOut(Sprite receiver) {
	}

	@Override
	public void notifyEffectFinish(Sprite receiver) {
		// The offset is a quarter of getXmitad() to the right and half of getYmitad() down from
		// the receiver's corner.
		x = receiver.x + receiver.getXmitad() / 4;
		y = receiver.y + receiver.getYmitad() / 2;
		enabled = true;
	}

	@Override
	public void notifyEnemyFinish(Sprite receiver) {
	}

	@Override
	public void notifyEffectFadeFinish(Sprite receiver, Fade fade) {
	}

	public void set(Sprite sprite, Sprite sprite1, Fade fade) {
		// x takes the getXmitad() of whichever sprite lies further left.
		x=sprite.x<sprite1.x?sprite.getXmitad():sprite1.getXmitad();
		y=sprite.y;
	}


}
