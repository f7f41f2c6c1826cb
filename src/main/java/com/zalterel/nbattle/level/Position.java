/*
 * Holds one shared set of sprite slot coordinates and speed values for the game area. Until
 * configure runs, every slot is at 0 and scale is 0. configure spreads five columns and four rows
 * evenly over the game size and then shifts them to centre the grid of sprites.
 */
package com.zalterel.nbattle.level;

import com.zalterel.nbattle.Generator;
import com.zalterel.nbattle.R;
import com.zalterel.nbattle.sprite.Sprite;

public class Position {

	
	public static final int NUM_COLPOSITNS=5; 
	public static final int NUM_ROWPOSITNS=4;
	
	private static Position instance=null;
	private int speed=Sprite.MAX_SPEED;
	private int scale=0;
	private int width=0;
	private int height=0;
	
	private int[] xPositions=null;
	private int[] yPositions=null;
	protected Generator rnd=Generator.getInstance();
	
	private Position(){
		speed=Sprite.MAX_SPEED;
		scale=0;
		xPositions=new int[NUM_COLPOSITNS];
		yPositions=new int[NUM_ROWPOSITNS];
	}
	
	public static synchronized Position getInstance(){
		if(instance==null)
			instance=new Position();		
		return instance;
	}
	
	public Position configure(GameView pview,int pscale){
		// Integer division: pscale 25 gives scale 2 and speed 2*MAX_SPEED, and any pscale below 10
		// gives scale 0.
		scale=pscale/10;
		speed=Sprite.MAX_SPEED*scale;
		int widthSprite=Sprite.decodeResource(pview.getResources(), R.drawable.window_9).getWidth();
		int heightSprite=Sprite.decodeResource(pview.getResources(), R.drawable.window_11).getHeight();
		
		width=pview.getGameWidth();
		// Example: game width 1000 gives columns 0, 200, 400, 600, 800; with a 100-wide sprite and
		// a final width of 1000, the shift is (1000-900)/2=50, giving 50 to 850.
		int width1=width/NUM_COLPOSITNS;
		xPositions[0]=0;
		for(int i=1;i<NUM_COLPOSITNS;i++)
			xPositions[i]=xPositions[i-1]+width1;
		// center the columns when the last one leaves room on the right
		if((xPositions[NUM_COLPOSITNS-1]+widthSprite)<pview.getFinalWidth()){
			width1=(pview.getFinalWidth()-(xPositions[NUM_COLPOSITNS-1]+widthSprite))/2;
			for(int i=0;i<NUM_COLPOSITNS;i++)
				xPositions[i]+=width1;
		}
		height=pview.getGameHeight();
		int height1=height/(NUM_ROWPOSITNS);
		yPositions[0]=0;
		for(int i=1;i<NUM_ROWPOSITNS;i++)
			yPositions[i]=yPositions[i-1]+height1;
		// center the rows when the last one leaves room at the bottom
		if((yPositions[NUM_ROWPOSITNS-1]+heightSprite)<pview.getFinalHeight()){
			height1=(pview.getFinalHeight()-(yPositions[NUM_ROWPOSITNS-1]+heightSprite))/2;
			for(int i=0;i<NUM_ROWPOSITNS;i++)
				yPositions[i]+=height1;
		}
		return this;
	}
	
	public int getSpeed(){
		return speed;
	}
	/**
	 * PVIEW speed falls as scale grows (scale 2 gives MAX_SPEED) and throws ArithmeticException
	 * while scale is 0; other items speed up with scale.
	 */
	public int getSpeed(Items pitem){
		switch(pitem){
			case PVIEW:
				return Sprite.MAX_SPEED*2/scale;
			default:
				return Sprite.MAX_SPEED*scale;
		}		
	}
	
	public int getPosition(int pindex){
		return xPositions[pindex];
	}
	
	/**
	 * No bounds check: pindex outside 0..4 or pheight outside 0..3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setPosition(Zone pzone,int pindex,int pheight){
		pzone.set(xPositions[pindex], yPositions[pheight]);	
	}
	
	/**
	 * 2 is the centre index only while there are five columns.
	 */
	public int getMiddle(){
		return 2;
	}
	
	public long getTime(int pid){
		switch(pid){
			case 2:
				return 1500;
			case 3:
				return 3000;
			default:
				// Every id other than 2 and 3 gets 100.
				return 100;
		}
	}
}
