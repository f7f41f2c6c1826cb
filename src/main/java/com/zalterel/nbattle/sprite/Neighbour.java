/*
 * Draws a neighbour that moves through the states HIDDEN, VISIBLE and WATERY. While hidden it
 * flickers a two-column shadow strip, once visible it shows the avatar bitmap, and in WATERY it
 * draws ilast. drawing calls update first, which clears a VISIBLE neighbour after cota
 * milliseconds and advances the state when currentFrame reaches moves. Only an enabled, VISIBLE
 * neighbour in the same zone as the Pview counts as a collision.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Items;
import com.zalterel.nbattle.level.Position;
import com.zalterel.nbattle.level.Zone;

public class Neighbour extends Enemy{
	private Bitmap avatar=null;	
	protected State state=State.HIDDEN;
	protected long cota=0;	
	protected long lastClick;
	public Neighbour(GameView gv, Resources res, Bitmap avatar){
		super(gv, decodeResource( res,Items.SHADOW.getResource()));							
		this.avatar=avatar;	
		lastClick=0l;
		// cota is the visible time in milliseconds, read from Position for the NEIGHB item.
		cota=Position.getInstance().getTime(Items.NEIGHB.getID());
		state=State.HIDDEN;		
	}
	@Override
	public void drawing(Canvas canvas) {
		update();
		if (!enabled)
			return;
		if(state==State.HIDDEN){
			int	srcY = 0;
			// Integer division by DELAY, then modulo 2, picks column 0 or 1, so each column stays
			// on screen for DELAY frames before switching.
			int	srcX = currentFrame/DELAY%2*width;
			Rect src = new Rect(srcX,srcY,srcX+width, srcY+height);
			//Arriba Izquierda x,y
			//Abajo Derecha x+width , y+height
			Rect dst = new Rect(x,y,x+width,y+height);
			canvas.drawBitmap(bmp, src, dst, null);	
			// Only the hidden state advances the frame count that update compares with moves.
			currentFrame++;
		} else if(state==State.VISIBLE || state==State.SCARED){
			canvas.drawBitmap(avatar, x, y, null);
		} else if(state==State.WATERY){
			canvas.drawBitmap(ilast, x, y, null);
		}
	}		
	
	protected boolean checkTimeVisible(long cota){
		// Example: lastClick 1000, now 3500 and cota 2000 give 2500 > 2000, so the visible time is
		// up.
		return (System.currentTimeMillis()-lastClick)>cota;
	}
	
	protected void processTimeVisible(long cota){
		if(checkTimeVisible(cota))
			clear();
	}
	@Override
	protected void update(){
		if(state==State.VISIBLE)
			processTimeVisible(cota);
		// Advancing the state restamps lastClick, so the visible timer counts from the moment of
		// the change.
		if(currentFrame==moves){
			currentFrame=0;
			state=State.next(state);
			lastClick=System.currentTimeMillis();
		}
	}
	@Override
	public void clear() {
		currentFrame = 0;
		enabled=false;
		lastClick=0l;
		state=State.HIDDEN;
		deactivate();
	}
	
	@Override
	public void setZone(Zone zone) {
		x = zone.x+(zone.width/4);
		y = zone.y+(zone.height/4);
		this.zone=zone;
	}
	@Override
	public boolean isCollition(Pview pv) {
		if(!enabled)
			return false;
		return (state==State.VISIBLE && zone.compareTo(pv.getZone())==0);
	}
	@Override
	public int getScore() {
		return 0;
	}
	
	public void watery(){
		state=State.WATERY;
	}
	
	
	
	
}
