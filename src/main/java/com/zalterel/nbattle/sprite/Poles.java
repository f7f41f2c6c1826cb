/*
 * Abstract sprite that falls straight down 7 pixels per drawn frame and starts disabled at y 0
 * beside the left or right edge. ubicate picks the side from Generator.hasCaraCruz() and, through
 * a second call, whether to inset by half a width. It then snaps to the edge when the pole would
 * cross a Position column. Every setEnabled call places it again.
 */
package com.zalterel.nbattle.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.nbattle.Generator;
import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Position;

public abstract class Poles extends SpriteActive{

	protected int desplaz=0;
	public Poles(GameView gv, Bitmap bmp, int desplaz) {
		super(gv, bmp);		
		xSpeed=0;
		ySpeed=7;		
		this.desplaz=desplaz;
		enabled=false;
		ubicate();
	}
	@Override
	protected void updateYspeed(){
		y+=ySpeed;		
	}
	@Override
	protected void update(){
		updateYspeed();
	}		
	
	@Override
	public void drawing(Canvas canvas) {
		if(!enabled)
			return;
		// The check comes before the move, so the frame that crosses the bottom is still drawn and
		// drawing stops on the next call.
		if(y>gameView.getGameHeight())
			enabled=false;
		update();
		canvas.drawBitmap(getCurrentImage(), x, y, null);
	}	
	
	protected void ubicate() {
		
		if(Generator.getInstance().hasCaraCruz()){
			x=Generator.getInstance().hasCaraCruz()?0:(getWidth()/2);
			if(x+getWidth()>Position.getInstance().getPosition(0))
				x=0;
		} else {
			x=Generator.getInstance().hasCaraCruz()?(gameView.getWidth()-getWidth()):(gameView.getWidth()-getWidth()-(getWidth()/2));
			if(x<Position.getInstance().getPosition(4)+desplaz)
				x=gameView.getWidth()-getWidth();
		}
		y=0;			
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ubicate();
	}

}
