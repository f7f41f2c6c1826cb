/*
 * Maps level number 3 to a new Level3Game view for the shared level display.
 */
package com.zalterel.nbattle.level;

import android.content.Context;

public class Level3 extends GameDisplayLevel{

	@Override
	protected GameView getGameView(Context context) {
		return new Level3Game(context);
	}
	
	@Override
	protected int getLevel(){
		return 3;
	}

}
