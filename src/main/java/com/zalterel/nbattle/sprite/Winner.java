/*
 * Effect that rises at the shared position speed while cycling a 3-frame, single-row strip. Once y
 * reaches 0 or less, each update notifies every listener through notifyEffectFinish and no longer
 * moves or animates. host remembers the attached sprite so that release can re-enable it as an
 * Enemy.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Position;

public class Winner extends Effect {
	protected static final int BMP_COLUMNS = 3;
	protected Sprite host = null;

	public Winner(GameView gameView, Resources res) {
		super(gameView, decodeResource(res, R.drawable.point_view));
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight();
		xSpeed = 0;
		// ySpeed is negative, so y shrinks. With a speed of 5, a sprite at y 100 finishes after 20
		// updates.
		ySpeed = -Position.getInstance().getSpeed();
	}

	@Override
	public boolean isFinish() {
		return y <= 0;
	}

	@Override
	protected void processEffectStop() {
		for (SpriteOutListener lis : listeners) {
			lis.notifyEffectFinish(this);
		}
	}
	public void set(Sprite receiver, Fade fade) {
		super.set(receiver);
		host = receiver;
	}

	/**
	 * Uses the half-width of the leftmost sprite, and host becomes the first sprite.
	 */
	public void set(Sprite sprite, Sprite sprite1, Fade fade) {
		x=sprite.x<sprite1.x?sprite.getXmitad():sprite1.getXmitad();
		y=sprite.y;
		host = sprite;
	}

	/**
	 * host must be an Enemy, or the cast throws.
	 */
	public Sprite release() {
		((Enemy) host).setEnabled(true);
		return host;
	}

	public void reubicate(Fade fade) {
		super.clear();
	}

	@Override
	public void drawing(Canvas canvas) {
		update();
		int srcX = currentFrame * getWidth();
		Rect src = new Rect(srcX, 0, srcX + getWidth(), 0 + getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}

	@Override
	protected void updateYspeed() {
		y += ySpeed;

	}
	@Override
	protected void update() {
		if (isFinish()) {
			// Returning here leaves y and the frame unchanged after the effect finishes.
			processEffectStop();
			return;
		}
		updateYspeed();
		int frame = currentFrame + 1;
		// The frame wraps as 0, 1, 2, 0, which keeps srcX inside the strip.
		currentFrame = frame % getImgColumns();
	}

	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}

}
