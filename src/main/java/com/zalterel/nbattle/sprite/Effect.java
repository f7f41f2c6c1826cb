/*
 * Base for one-shot animated effects with a listener list. update advances currentFrame modulo
 * getImgColumns() until isFinish() returns true. From then on it calls processEffectStop() on
 * every call instead of advancing. set(Sprite) copies only the other sprite's position.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;

import com.zalterel.nbattle.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class Effect extends Sprite {
	protected List<SpriteOutListener> listeners = null;
	public Effect(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		listeners = new ArrayList<SpriteOutListener>();
	}

	protected abstract int getImgColumns();

	@Override
	public void clear() {
		super.currentFrame = 0;
	}

	public abstract boolean isFinish();
	
	protected abstract void processEffectStop();
	
	public void addEffectStopListener(SpriteOutListener l){
		this.listeners.add(l);
	}
	
	public void set(Sprite draw){
		super.x = draw.x;
		super.y = draw.y;
	}
	
	@Override	
	protected void update() {
		if(isFinish()){
			processEffectStop();
		}else{
			// isFinish is checked first, so the wrap to 0 happens only if the finishing frame is
			// never reached; with 20 columns, frame 19 would become 0.
			this.currentFrame = ++this.currentFrame % getImgColumns();
		}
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
