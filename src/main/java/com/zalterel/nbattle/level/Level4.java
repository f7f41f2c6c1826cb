/*
 * Maps level number 4 to a new Level4Game view for the shared level display.
 */
package com.zalterel.nbattle.level;

import android.content.Context;

public class Level4 extends GameDisplayLevel{

	@Override
	protected GameView getGameView(Context context) {
		return new Level4Game(context);
	}
	
	@Override
	protected int getLevel(){
		return 4;
	}

}
