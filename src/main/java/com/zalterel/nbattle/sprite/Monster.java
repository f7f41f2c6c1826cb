/*
 * An enemy derived from Neighbour, scoring 3, whose time limit cota comes from Position for the
 * MONSTER id. While visible, expiry of that time notifies the level view and switches the monster
 * to SCARED. While WATERY, expiry clears it. watery() also records the current time in lastClick.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.GameViewLevel;
import com.zalterel.nbattle.level.Items;
import com.zalterel.nbattle.level.Position;

public class Monster extends Neighbour
{    
	public Monster(GameView gameView, Resources res, Bitmap bmp) {
    	super(gameView, res, bmp);
    	this.cota = Position.getInstance().getTime(Items.MONSTER.getID());
    }

    public int getScore(){
    	return 3;
    }
    
	@Override
	protected void processTimeVisible(long t) {
		if(checkTimeVisible(t)){
			((GameViewLevel)this.gameView).notifyEnemyFinish(this);
			this.state = State.SCARED;
		}
	}
	
	protected void processTimeWatery(long t){
		if(checkTimeVisible(t)) clear();
	}
	
	@Override
	protected void update() {
	    // The watery check runs before the parent's update on each frame.
	    if (state == State.WATERY) processTimeWatery(this.cota);
		super.update();	
	}
	
	@Override
	public void watery(){
		super.watery();
		// Takes the current time after the parent's watery handling has run.
		this.lastClick = System.currentTimeMillis();
	}
	
}
