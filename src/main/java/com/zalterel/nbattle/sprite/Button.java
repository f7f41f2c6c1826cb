/*
 * Base for on-screen buttons. The pressed flag selects animation row 1 instead of row 0, and
 * drawing() copies that row of the bitmap to x and y. Subclasses map a touch point to an Action,
 * while isTouch uses the Sprite hit test.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.level.Action;
import com.zalterel.nbattle.level.GameView;

public abstract class Button extends Sprite {
	private boolean pressed = false;

	public Button(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		xSpeed = 0;
		ySpeed = 0;
		this.pressed = false;
	}

	protected int getAnimationRow(){
		return (this.pressed) ? 1 : 0;
	}
	
	public abstract Action getTouch(float pX, float pY);

	@Override
	public void drawing(Canvas canvas) {
		// The source rectangle is offset vertically by the animation row times the button height.
		int srcY = getAnimationRow() * height;
    	Rect src = new Rect(0,srcY, width, srcY+height);
		Rect dst = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	@Override
	public void clear() {}
	
	public boolean isTouch(float pX, float pY){
		return super.isCollition(pX, pY);
	}

	public void pressed(boolean b){
		this.pressed = b;
	}
	
	public boolean isPressed(){
		return this.pressed;
	}
}
