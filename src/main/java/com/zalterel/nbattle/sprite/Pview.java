/*
 * Player marker that glides from where it is to a target zone. changeDirection looks the zone up
 * in Squares for the Action, copies it and sets per-axis speeds so the trip takes about speed
 * frames. Each drawing call then steps x and y, snapping to the target once the next step would
 * reach or pass it, which leaves both speeds zero as isMove reports. down stops it being drawn.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.Action;
import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Items;
import com.zalterel.nbattle.level.Position;
import com.zalterel.nbattle.level.Squares;
import com.zalterel.nbattle.level.Zone;

public class Pview extends SpriteScore{
	private Zone zone = null;
	private int speed=0;
	protected boolean enabled;
	public Pview(GameView gv, Resources res) {
		super(gv,decodeResource(res,R.drawable.point_view));
		width = bmp.getWidth();
		height = bmp.getHeight();	
		// Starts on the middle Position column, resting on the bottom of the game area.
		x = Position.getInstance().getPosition(Position.getInstance().getMiddle());
		y =  gv.getFinalHeight()-getHeight();
		speed=Position.getInstance().getSpeed(Items.PVIEW);
		xSpeed = 0;
		ySpeed = 0;
		getAnimationRow();
		enabled = true;
		zone = new Zone();
		
	}

	@Override
	public int getWidth() {
		return width;
	}
	@Override
	public int getHeight() {
		return height;
	}
	@Override
	protected void updateXspeed(){		
		// Example: x 400, target 405 and xSpeed 30 give 430 >= 405, so x snaps to 405 and the
		// speed drops to 0 before the add.
		if(x+xSpeed>=zone.x && xSpeed>0){			
			x = zone.x;
			xSpeed = 0;
		} else if(x+xSpeed<=zone.x && xSpeed<0){					
			x = zone.x;
			xSpeed = 0;			
		}		
		x += xSpeed;	
	}
	
	@Override
	protected void updateYspeed(){		
		if(y+ySpeed>=zone.y && ySpeed>0){			
			y = zone.y;
			ySpeed = 0;
		} else if(y+ySpeed<=zone.y && ySpeed<0){					
			y = zone.y;
			ySpeed = 0;
		}		
		y += ySpeed;	
	}
	
	@Override
	protected void update() {
		updateXspeed();
		updateYspeed();				
	}

	@Override
	public void drawing(Canvas canvas) {
		if(!enabled)
			return;		
		update();		
		canvas.drawBitmap(getCurrentImage(), x, y, null);		
	}
	
	public boolean isMove(){
		return xSpeed!=0 || ySpeed!=0;
	} 
	public void down(){
		enabled=false;
	}
		
	@Override
	protected boolean hasHurt() {
		return false;
	}
	
	public void changeDirection(Action action, Squares squares){
		
		Zone z = squares.get(action,zone);				
		if(z == null)
			return;
		zone.set(z);
		// Integer division: going from x 100 to 405 with speed 10 gives xSpeed 30, and a gap
		// shorter than speed gives 0, so that axis does not move. speed must be nonzero.
		if(x<z.x)
			xSpeed = (z.x-x)/speed;
		else if(z.x<x)
			xSpeed = -(x-z.x)/speed;		
		if(y<z.y)
			ySpeed = (z.y-y)/speed;
		else if(z.y<y)
			ySpeed = -(y-z.y)/speed;		
	}
	
	public void clearZone(int row, int column){
		zone.row=row;
		zone.column=column;
		zone.set(false);
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	public Zone getZone() {		
		return zone;
	}
	
	

}
