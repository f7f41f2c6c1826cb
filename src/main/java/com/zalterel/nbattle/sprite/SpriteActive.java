/*
 * Adds an enabled flag that gates drawing and collision, and a list of SpriteOutListener objects
 * that notifySpriteOut calls through goOut. Sprites start disabled, one sprite height above the
 * top edge, and clear only disables them.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.nbattle.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class SpriteActive  extends Sprite{	
	private List<SpriteOutListener> listeners = null;
	protected boolean enabled = false;
	public SpriteActive(GameView gv){
		super(gv);
		listeners = new ArrayList<SpriteOutListener>();	
		// Places the sprite its own height above y 0, fully off the top.
		y=0-getHeight();
	}
	public SpriteActive(GameView gv, Bitmap bmp){
		super(gv,bmp);
		listeners = new ArrayList<SpriteOutListener>();	
		y=0-getHeight();
	}
	@Override
	public void clear() {
		enabled=false;
	}
	@Override
	public void drawing(Canvas canvas) {
		if(!enabled)
			return;
		super.drawing(canvas);	
		
	}
	
	public boolean isEnabled(){
		return enabled;
	}
	public void setEnabled(boolean enabled){
		this.enabled=enabled;
	}
	public void addSpriteOutListener(SpriteOutListener sol){
		listeners.add(sol);
	}
	
	public void notifySpriteOut(){
		// Listeners run in the order they were added.
		for(SpriteOutListener sol:listeners)
			sol.goOut(this);
	}
	@Override
	public boolean isCollition(Sprite sp) {
		if(!enabled)
			return  false;
		return super.isCollition(sp);
	}
	
	public void setX(int x, int h) {
		this.x = x;
	}
}
