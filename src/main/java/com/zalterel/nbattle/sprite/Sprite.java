/*
 * Base for each drawable object: it holds position, speed and a bitmap, bounces inside the
 * GameView bounds each frame, and draws one cell of a 3-column, 4-row sheet chosen by frame and
 * heading. Bitmaps are decoded once per resource id, scaled by screen density and kept in the
 * shared images map. When two sprites touch, changeDirection pushes them apart or reverses speeds,
 * depending on which axes they move on. compareTo orders sprites by ascending y.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.zalterel.nbattle.Generator;
import com.zalterel.nbattle.level.GameView;
import com.zalterel.nbattle.level.Items;
import com.zalterel.nbattle.level.Position;

import java.util.HashMap;
import java.util.Map;

public abstract class Sprite implements Comparable<Sprite>{		
	protected static final int BMP_ROWS = 4;
	protected static final int BMP_COLUMNS = 3;
	protected static final int[] DIRECTION_TO_ANIMATION_MAP = { 3, 1, 0, 2 };
	public static final int COTA = 500; 
	protected Bitmap bmp;
	protected int currentFrame = 0; 
	protected int width;
	protected int height;	
	protected int x = 0;
	protected int y = 0;	
	protected int xSpeed; 
	protected int ySpeed;			
	protected GameView gameView;	
	protected Generator rnd;
	public static int MAX_SPEED = 6;
	/**
	 * Cache shared by all sprites, keyed by drawable resource id; nothing here removes entries, so
	 * sprites that use the same resource get the same Bitmap.
	 */
	public static final Map<Integer, Bitmap> images = new HashMap<Integer, Bitmap>();	
	
	public Sprite(GameView gv){
		gameView = gv;
	}
	public Sprite(GameView gv, Bitmap bmp){	
		width = bmp.getWidth();
		height = bmp.getHeight();
		gameView = gv;
		this.bmp = bmp;
		rnd = Generator.getInstance();
		// Random start that keeps the whole bitmap inside the final width and height; both speeds
		// start from Position's speed for ANY.
		x = rnd.nextInt(gameView.getFinalWidth() - width);
		y = rnd.nextInt(gameView.getFinalHeight() - height);
		xSpeed = Position.getInstance().getSpeed(Items.ANY);
		ySpeed = Position.getInstance().getSpeed(Items.ANY);
		currentFrame = 0;		
	}
	
	private static Bitmap getScaledBitMapBaseOnScreenSize(Resources res, Bitmap bitmap) {
		Bitmap scaledBitmap = null;
		try {
			DisplayMetrics metrics = res.getDisplayMetrics();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Define the scale we want to apply to the Bitmap	
			float scaleX = metrics.scaledDensity;
			float scaleY = metrics.scaledDensity;
			// Initialize a NEW Matrix	
			Matrix matrix = new Matrix();
			matrix.postScale(scaleX, scaleY);// Apply the scale to the new Matrix
			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);// Create a NEW Bitmap based on our bitmap,
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scaledBitmap;
	}
	
	public static Bitmap decodeResource(Resources res, int resource){
		if( images.containsKey(resource))
			return images.get(resource);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// inScaled false turns off BitmapFactory's own density scaling, so scaledDensity is the
		// only scale applied.
		opts.inScaled=false;
		Bitmap bmp = getScaledBitMapBaseOnScreenSize(res,BitmapFactory.decodeResource(res, resource,opts ));
		images.put(resource, bmp);				
		return bmp;		
	}
	
	public int getWidth(){				
		// drawing uses this as the cell width and height when slicing the sheet.
		return getCurrentImage().getWidth();
	}
	public int getHeight(){			
		return getCurrentImage().getHeight();
	}
	private int getXwidth(){
		return x+getWidth();
	}
	protected int getXmitad(){
		return x+(getWidth()/2);
	}
	private int getYheight(){
		return y+getHeight();
	}
	protected int getYmitad(){
		return y+(getHeight()/2);
	}	
	
	protected void changeXspeed(Sprite sp){
		// If this sprite lies fully above sp's midline, or its top is below it, this moves down by
		// |ySpeed| and sp moves up by |sp.ySpeed|; otherwise they overlap vertically and
		// horizontal speeds are flipped.
		if(getYheight()<sp.getYmitad()){	
			y = y+(ySpeed<0?-ySpeed:ySpeed);
			sp.y = sp.y+(sp.ySpeed<0?sp.ySpeed:-sp.ySpeed);			
		} else if(y>sp.getYmitad()){				
			y = y+(ySpeed<0?-ySpeed:ySpeed);
			sp.y = sp.y+(sp.ySpeed<0?sp.ySpeed:-sp.ySpeed);			
		} else {
			// 2 flips both, 1 flips only this sprite, and any other value flips only sp.
			int sign =rnd.nextInt(3);
			if(sign==2){				
				xSpeed=-xSpeed;
				sp.xSpeed=-sp.xSpeed;
			} else if(sign==1){				
				xSpeed=-xSpeed;
			} else {				
				sp.xSpeed=-sp.xSpeed;
			}
		}						
	}
	
	protected void changeYspeed(Sprite sp){
		// Same scheme on the other axis: separate along x when this lies wholly left of sp's
		// midline or starts right of it, else flip vertical speeds.
		if(getXwidth()<sp.getXmitad()){	
			x = x+(xSpeed<0?-xSpeed:xSpeed);
			sp.x = sp.x+(sp.xSpeed<0?sp.xSpeed:-sp.xSpeed);
		} else if(x>sp.getXmitad()){				
			x = x+(xSpeed<0?-xSpeed:xSpeed);
			sp.x = sp.x+(sp.xSpeed<0?sp.xSpeed:-sp.xSpeed);
		} else {
			int sign =rnd.nextInt(3);
			if(sign==2){				
				ySpeed=-ySpeed;
				sp.ySpeed=-sp.ySpeed;
			} else if(sign==1){				
				ySpeed=-ySpeed;
			} else {				
				sp.ySpeed=-sp.ySpeed;
			}
		}						
	}
		
	protected void updateXspeed(){
		// Flip when moving right and the next step would pass the right bound. Example: final
		// width 800, width 50, xSpeed 6 and x 745 give 745 >= 744, so xSpeed becomes -6 and x goes
		// to 739.
		if(x>=((gameView.getFinalWidth()-getWidth()-xSpeed)) && (x-xSpeed)<x) {
			xSpeed = -xSpeed;
		}
		else if((this.x + xSpeed)<=gameView.getInitWidth() && (this.x-xSpeed)>x) {
			xSpeed = -xSpeed;
		}
		x += xSpeed;
	}
	
	protected void updateYspeed(){
		if(y>=((gameView.getFinalHeight()-getHeight()-ySpeed)) && (y-ySpeed)<y) {
			ySpeed = -ySpeed;
		}
		else if((this.y + ySpeed)<=gameView.getInitHeight() && (y-ySpeed)>y) {
			ySpeed = -ySpeed;
		}
		y += ySpeed;
	}
	
	protected void update() {
		updateXspeed();
		updateYspeed();		
		// Cycles 0, 1, 2 through the sheet columns.
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}	
	
	protected int getAnimationRow() {		
		// Example: moving down (0, 5) gives atan2 0, value 2, row map[2]=0; moving up gives pi and
		// 4 % 4 = 0, so row 3; right gives 3, row 2; left gives 1, row 1.
		double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);		
		int direction = (int) Math.round(dirDouble)  % BMP_ROWS;			
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}	
	
	public boolean isCollition(float x2, float y2) {
	    return x2 > x && x2 < x + getWidth() && y2 > y && y2 < y + getHeight();
	}	
	
	@Override
	public int compareTo(Sprite poll) {
		return this.y<poll.y?-1:this.y>poll.y?+1:0;
	}
	
	public void drawing(Canvas canvas) {
		update();
		int	srcX = currentFrame * getWidth();
		int	srcY = getAnimationRow() * getHeight();
		Rect src = new Rect(srcX,srcY,srcX+getWidth(), srcY+getHeight());
		//Arriba Izquierda x,y
		//Abajo Derecha x+width , y+height
		Rect dst = new Rect(x,y,x+getWidth(),y+getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);		
	}	
	
	protected void setDimensions(Bitmap bmp){
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
	}
	protected Bitmap getCurrentImage() {
		return bmp;
	}
	public abstract void clear();	
	
	public boolean isCollition(Sprite sp) {
		// True when any of sp's four corners lies inside this rectangle, edges included; only sp's
		// corners are tested.
		if(sp.x>=x && sp.x<=x+getWidth() && sp.y>=y && sp.y<=y+getHeight())
			return true;
		if(sp.x+sp.getWidth()>=x && sp.x+sp.getWidth()<=x+getWidth() && sp.y>=y && sp.y<=y+getHeight())
			return true;	
		if(sp.x>=x && sp.x<=x+getWidth() && sp.y+sp.getHeight()>=y && sp.y+sp.getHeight()<=y+getHeight())
			return true;	
		if(sp.x+sp.getWidth()>=x && sp.x+sp.getWidth()<=x+getWidth() && sp.y+sp.getHeight()>=y && sp.y+sp.getHeight()<=y+getHeight())
			return true;
		return false;
	}
	
	public void changeDirection(Sprite sp){
		// This sprite moves only horizontally: if sp does too, both separate or flip on x;
		// otherwise only sp reacts, through changeYspeed.
		if(this.ySpeed==0){
			if(sp.ySpeed==0){
				changeXspeed(sp);
				sp.changeXspeed(this);
			} else {
				sp.changeYspeed(this);	
			}		
		} else if(this.xSpeed==0){
			if(sp.xSpeed==0){
				changeYspeed(sp);
				sp.changeYspeed(this);
			} else {					
				sp.changeXspeed(this);	
			}		
		} else if(rnd.hasCaraCruz()){
			changeXspeed(sp);		
			sp.changeXspeed(this);			
			if(isCollition(sp)){
				changeYspeed(sp);		
				sp.changeYspeed(this);					
			}	
		} else{			
			changeYspeed(sp);		
			sp.changeYspeed(this);					
			if(isCollition(sp)){
				changeXspeed(sp);		
				sp.changeXspeed(this);				
			}					
		}			
	}
	
	protected void changeXdirection(){		
		xSpeed = -xSpeed;
		// The step right after reversing moves the sprite back the way it came at once.
		x = x + xSpeed;
	}
	
	protected void changeYdirection(){		
		ySpeed = -ySpeed;
		y = y + ySpeed;
	}
	
	public void changeDirection() {
		changeXdirection();
		changeYdirection();		
	}
	public boolean isOut() {
		// Bounds are inclusive, so a sprite exactly on an edge counts as out.
		return x>=gameView.getFinalWidth() || x<=gameView.getInitWidth() || y>=gameView.getFinalHeight() || y<=gameView.getInitHeight();
	}
	
	public int getDimWidth(){
		return width;
	}
	
	public int getDimHeight(){
		return height;
	}	
	
}
