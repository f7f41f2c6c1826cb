/*
 * Plays a point-view animation from a 1×4 strip, holding each cell for DELAY draws, so the counter
 * runs 0 to 19. The effect is bound to a host sprite and a Fade. Effect.update advances the
 * counter until isFinish holds, then notifyEffectFadeFinish passes both to the listeners.
 * release() re-enables the host as an Enemy, and reubicate restarts the effect with a new Fade.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;

public class Collision extends Effect {
	protected static final int BMP_ROWS = 1;
    protected static final int BMP_COLUMNS = 4;
    private static final int DELAY = 5;
    protected Sprite host = null;
    private Fade fade = Fade.OUT;
    
	public Collision(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.point_view));
		width = bmp.getWidth() / BMP_COLUMNS;
        height = bmp.getHeight() / BMP_ROWS;
        xSpeed = 0;
        ySpeed = 0;
        getAnimationRow();
        this.fade = Fade.OUT;
	}

	@Override
	protected int getImgColumns() {
		// 4 cells × 5 draws gives a counter range of 20.
		return BMP_COLUMNS * DELAY;
	}
	
	@Override
	public boolean isFinish() {
		// True at frame 19. Effect.update then notifies instead of advancing, so the frame stays
		// at 19 and listeners are notified on every draw until reubicate or clear resets it.
		if(currentFrame + 1 == DELAY * BMP_COLUMNS) return true;
		return false;
	}

	@Override
	protected void processEffectStop() {
		for (SpriteOutListener lis : listeners) {
            lis.notifyEffectFadeFinish(this, this.fade);
        }
	}
	
    public void set(Sprite draw, Fade fd){
    	super.set(draw);
    	// host is needed by release().
    	this.host = draw;	
    	this.fade = fd;
    }
    
	public void set(Sprite sprite, Sprite sprite1, Fade fd) {
		super.x = (sprite.x < sprite1.x) ? sprite.getXmitad() : sprite1.getXmitad();
		super.y = sprite.y;
		this.host = sprite;
		this.fade = fd;
	}
	
	/**
	 * The host must be an Enemy, or the cast throws a ClassCastException.
	 */
	public Sprite release(){
		((Enemy)this.host).setEnabled(true);
		return this.host;
	}
	
	 public void reubicate(Fade fd) {
    	// Resets the frame and changes the fade but keeps the host and the position.
    	super.clear();
    	this.fade = fd;
	}
	
	@Override
    public void drawing(Canvas canvas) {
        update();
        // Frame 13 / 5 = 2 selects the third cell.
        Rect src = new Rect((currentFrame / DELAY)*getWidth(),
		                getAnimationRow()*getHeight(),
		                (currentFrame / DELAY)*getWidth()+getWidth(),
		                getAnimationRow()*getHeight()+getHeight());
        Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
    }

	@Override
	protected int getAnimationRow() {
		return 0;
	}
}
