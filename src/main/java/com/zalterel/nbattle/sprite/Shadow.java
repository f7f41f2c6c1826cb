/*
 * Short-lived shadow marker that flickers between the two columns of its strip, counting frames,
 * and clears and deactivates itself when the count reaches moves. It never collides and scores
 * nothing. setZone places it a quarter of the zone's width and height in from the zone corner.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Zone;

public class Shadow extends Enemy{
	public Shadow(GameView gv, Bitmap bmp) {
		super(gv, bmp);
	}
	
	@Override
	public void drawing(Canvas canvas) {
		update();
		if (!enabled)
			return;
		int	srcY = 0;
		int	srcX = currentFrame/DELAY%2*width;
		Rect src = new Rect(srcX,srcY,srcX+width, srcY+height);
		//Arriba Izquierda x,y
		//Abajo Derecha x+width , y+height
		Rect dst = new Rect(x,y,x+width,y+height);
		canvas.drawBitmap(bmp, src, dst, null);	
		currentFrame++;
	}	
	@Override
	protected void update(){
		// Runs before drawing, so once the count hits moves that frame is not drawn.
		if(currentFrame==moves)
			clear();
	}
	@Override
	public void clear() {
		currentFrame = 0;
		enabled=false;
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
		return false;
	}

	@Override
	public int getScore() {
		return 0;
	}

}
