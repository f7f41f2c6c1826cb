/*
 * Active sprite whose deactivate disables it and tells the Controller set by addIDeactivate, so
 * that call must come first. Width and height return the stored fields.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;

import com.zalterel.nbattle.level.Controller;
import com.zalterel.nbattle.level.GameView;

public class SpriteItem extends SpriteActive {
	protected Controller cont=null;	
	public SpriteItem(GameView gv, Bitmap bmp) {
		super(gv, bmp);
	}	
	
	public void addIDeactivate(Controller cont){
		this.cont=cont;
	}
	
	public void deactivate(){
		super.setEnabled(false);	
		cont.lauchDeactivate();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

}
