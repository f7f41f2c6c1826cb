/*
 * Draws a direction pad at the bottom-left of the view. The bitmap is treated as a 3×3 grid of
 * cells dsides wide. getTouch maps the middle cell of each edge to UP, RIGHT, LEFT or DOWN.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.Action;
import com.zalterel.nbattle.level.GameView;

public class LeftButton extends Button {
	private int dsides = 0;
	
	public LeftButton(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.bt_direction));
		this.x = 0;
		this.y = gameView.getHeight() - this.height;
		// The vertical bands also use width / 3. With a width of 300, dsides is 100, and a touch
		// at (150, 50) relative to the pad returns UP.
		this.dsides = width/3;
	}
	
	@Override
	public Action getTouch(float pX, float pY) {
		// All bounds are strict, so touches on a cell border, in the center or in a corner return
		// ANY.
		if(pX > this.x+this.dsides && pX < this.x+this.dsides*2 && pY > this.y && pY < this.y+this.dsides) return Action.UP;
		if(pX > this.x+this.dsides*2 && pX < this.x+getWidth() && pY > this.y+this.dsides && pY < this.y+this.dsides*2) return Action.RIGHT;
		if(pX > this.x && pX < this.x+this.dsides && pY > this.y+this.dsides && pY < this.y+this.dsides*2) return Action.LEFT;
		if(pX > this.x+this.dsides && pX < this.x+this.dsides*2 && pY > this.y+this.dsides*2 && pY < this.y+getHeight()) return Action.DOWN;
		return Action.ANY;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		// Draws the whole bitmap at x, y with no source rectangle, unlike Button.drawing.
		canvas.drawBitmap(getCurrentImage(), x, y, null);
	}
}
