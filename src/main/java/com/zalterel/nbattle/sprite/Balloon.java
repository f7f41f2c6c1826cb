/*
 * Plays a water balloon animation. setAction places it at a Pview's center, ties it to that view's
 * zone and enables it. Each draw runs update and then advances the frame: at frame 6 the balloon's
 * own listeners are notified, and at frame 12 clear() disables it. Collision with an enemy is
 * decided by zone equality, not by pixels.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Zone;

import java.util.ArrayList;
import java.util.List;

public class Balloon extends SpriteActive {
	protected static final int BMP_ROWS = 4;
    protected static final int BMP_COLUMNS = 3;
    private Zone zone = null;
    private List<SpriteOutListener> listeners = null;
    
	public Balloon(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.water_balloon));
		width = bmp.getWidth() / BMP_COLUMNS;
        height = bmp.getHeight() / BMP_ROWS;
        xSpeed = 0;
        ySpeed = 0;
        listeners = new ArrayList<SpriteOutListener>();
	}
	
	public void set(Sprite sprite, Sprite sprite1, Fade fade) {
		// x takes getXmitad() of whichever sprite is further left, and y is taken from the first
		// sprite.
		super.x = (sprite.x < sprite1.x) ? sprite.getXmitad() : sprite1.getXmitad();
		super.y = sprite.y;
	}
	
	public void reubicate(Fade type) {
		super.clear();
	}
	
	@Override
    public void drawing(Canvas canvas) {
        // update runs before the enabled check, so a cleared balloon still passes through it; its
        // frame is 0 then, so nothing fires.
        update();
        if(!enabled) return;
        // The sheet is 4 rows by 3 columns; frame 7 selects column 1, row 2. Frames 0 to 11 cover
        // all 12 cells.
        int srcX = currentFrame % BMP_COLUMNS * width;
        int srcY = currentFrame / BMP_COLUMNS * height;
        Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
        Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(bmp, src, dst, null);
        currentFrame++;
    }
	
	public void setAction(Pview pv){
		super.x = pv.getCenterX();
		super.y = pv.getCenterY();
		super.enabled = true;
		this.zone = pv.getZone();
	}
	
	@Override
	protected void update() {
		// Frame 6 is checked before cell 6 is drawn, so listeners fire once per pass, midway
		// through. Frame 12 resets to 0 before anything outside the sheet is drawn.
		if(super.currentFrame == 6){
			launchSpriteOutListener();
		}
		if(super.currentFrame == 12) clear();
	}
	
	public void clear(){
		super.currentFrame = 0;
		super.enabled = false;
		this.zone = null;
	}
	
	private void launchSpriteOutListener() {
        // This is the balloon's own list, filled by addSpriteOutListener.
        for (SpriteOutListener lis : this.listeners) {
            lis.notifyEffectFinish(this);
        }
    }
	
	@Override
	public void addSpriteOutListener(SpriteOutListener l) {
		this.listeners.add(l);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}
	
	@Override
	protected int getXmitad() {
		return this.width/2;
	}

	@Override
	protected int getYmitad() {
		return this.height/2;
	}
	
	public boolean isCollition(Enemy enemy){
		// zone is non-null only between setAction and clear; outside that window this call throws
		// a NullPointerException.
		return (zone.compareTo(enemy.getZone()) == 0);
	}
}
