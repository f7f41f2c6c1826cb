/*
 * Sprite with a hit counter that starts at 30: each hitScore takes 10 off and returns false, until
 * the counter is at or below zero.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;

import com.zalterel.nbattle.level.GameView;

public abstract class SpriteScore extends Sprite{
	protected int maxScore=30;
	private static final int MAX_SCORE=30;		
	protected static final int STEP_SCORE=10;
	protected int score = maxScore;
		
	public SpriteScore(GameView gv,Bitmap bmp){
		super(gv,bmp);
		maxScore=MAX_SCORE;
		score = maxScore;
	}			
	
	/**
	 * From 30, the first three calls bring it to 0 and return false; the fourth returns true and
	 * leaves score at 0.
	 */
	public boolean hitScore(){		
		if(score<=0)
			return true;
		score-=STEP_SCORE;
		return false;
	}		
	
	protected abstract boolean hasHurt();
		
	public int getCenterX() {		
		// Offset by a quarter of the bitmap width, not half.
		return x+(getCurrentImage().getWidth()/4);
	}		
	
	public int getCenterY() {
		return y;
	}
	
	public void clear(){
		score=maxScore;
	}		
	
}
