/*
 * Level screen that, on a win, opens PreLevel with the next level number (getLevel() + 1) and the
 * score as extras, and on a loss opens GameOver.
 */
package com.zalterel.nbattle.level;

import android.content.Intent;
import android.os.Bundle;

import com.zalterel.nbattle.GameOver;
import com.zalterel.nbattle.PreLevel;

public abstract class GameDisplayLevel extends GameDisplay {
	
	protected abstract int  getLevel();
	
	protected int getNextLevel() {
		return this.getLevel()+1;
	}
	
	@Override 
	protected void processGameWin(int score) {
		Bundle extras = new Bundle();
		extras.putInt("level", getNextLevel());
		extras.putInt("score", score);
		startActivity(new Intent(this, PreLevel.class).putExtras(extras));
	}
	
	@Override
	protected void processGameOver() {
		startActivity(new Intent(this, GameOver.class));	
	}
}
