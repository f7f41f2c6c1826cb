/*
 * Base for enemies drawn from a horizontal strip of two cells. Each enemy is bound to a Zone whose
 * pixel position it takes. The static factory get builds the concrete subclass for an Items id.
 * Collision is tested either with a bounding box against a sprite or by zone equality against a
 * Pview.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Items;
import com.zalterel.nbattle.level.Zone;

public abstract class Enemy extends SpriteItem {
	protected static final int BMP_ROWS = 1;
    protected static final int BMP_COLUMNS = 2;
    protected static final int DELAY = 17;
    protected final int moves = 68;
    protected Zone zone = null;
    protected Bitmap ilast = null;
    
	public Enemy(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
        xSpeed = 0;
        ySpeed = 0;
		this.zone = null;
		this.ilast = null;
	}

	/**
	 * Any id other than NEIGHB or MONSTER yields a Shadow.
	 */
	public static Enemy get(GameView gameView, Resources res, Items id){
    	switch(id){
    	case NEIGHB:
    		return new Neighbour(gameView, res, Sprite.decodeResource(res, id.getResource()));
    	case MONSTER:
    		return new Monster(gameView, res, Sprite.decodeResource(res, id.getResource()));
    	default:
    		return new Shadow(gameView, Sprite.decodeResource(res, id.getResource()));
    	}
    }
	
	@Override
    public void drawing(Canvas canvas) {
		// Disabled enemies skip update too, so their state does not advance while hidden.
		if(!enabled) return;
		update();
		// The source is cell currentFrame of the single-row strip.
		Rect src = new Rect(currentFrame * getWidth(),
				0,
				(currentFrame * getWidth()) + getWidth(),
				getHeight());
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
    }

	/**
	 * Tests sp's four corners against this box moved by the current speed, with inclusive bounds.
	 * A larger sp covering this box with no corner inside returns false.
	 */
	public boolean isCollition(Sprite sp){
		// Example: with this enemy at (0,0), zero speed and width 10, a sprite whose top-left
		// corner is at (10,10) collides, because the bounds are inclusive.
		int fx = x + xSpeed;
		int fy = y + ySpeed;
		if(sp.x >= fx && sp.x <= fx + getWidth() &&
					sp.y >= fy && sp.y <= fy + getHeight()) return true;
		if(sp.x+sp.getWidth() >= fx && sp.x+sp.getWidth() <= fx + getWidth() &&
					sp.y >= fy && sp.y <= fy + getHeight()) return true;
		if(sp.x >= fx && sp.x <= fx + getWidth() &&
					sp.y+sp.getHeight() >= fy && sp.y+sp.getHeight() <= fy + getHeight()) return true;
		if(sp.x+sp.getWidth() >= fx && sp.x+sp.getWidth() <= fx + getWidth() &&
					sp.y+sp.getHeight() >= fy && sp.y+sp.getHeight() <= fy + getHeight()) return true;
		return false;
	}
	
	public boolean isCollition(Pview pv){
		// zone stays null until setZone is called; before that, this call throws a
		// NullPointerException.
		return (this.zone.compareTo(pv.getZone()) == 0);
	}
	
	public void setZone(Zone z){
		// Snaps the pixel position to the zone's and keeps the same Zone object, so later changes
		// to it are visible here.
		super.x = z.x;
		super.y = z.y;
		this.zone = z;
	}
	
	public abstract int getScore();
	
	public Zone getZone(){
		return this.zone;
	}
	
	public void setLastImage(Bitmap bm){
		this.ilast = bm;
	}
}
