/*
 * Bottom-right control button whose bitmap holds two stacked rows; any touch on it reports
 * Action.SHOT whatever the coordinates.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.Action;
import com.zalterel.nbattle.level.GameView;

public class RightButton extends Button{	
	protected  static final int BMP_ROWS = 2;	
	
	public RightButton(GameView gv, Resources res) {
		super(gv, decodeResource( res,R.drawable.bt_control));		
		// Height is one row, so placement lines up a single row with the corner.
		this.height = bmp.getHeight()/BMP_ROWS;			
		x = gv.getWidth()-width;
		y = gv.getHeight()-height;
	}

	
	@Override
	public Action getTouch(float x, float y) {	
		return Action.SHOT;
	}
}
