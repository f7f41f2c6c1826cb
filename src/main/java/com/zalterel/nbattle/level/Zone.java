/*
 * A grid cell holding a pixel position, row and column, size taken from a sprite, and an enabled
 * flag. The flag starts false and is set by set(x, y) or copied by set(Zone).
 */
package com.zalterel.nbattle.level;

import com.zalterel.nbattle.sprite.Sprite;

public class Zone implements Comparable<Zone>{
	public int x,y;
    public int column,row;
    public int width,height;
    protected boolean enabled;
	
	public Zone(){
		this(0,0);
	}
	
	public Zone(int row, int column){
		this.row = row;
		this.column = column;
		this.enabled = false;
	}
	
	public void set(int x, int y){
		this.x = x;
		this.y = y;
		this.enabled = true;
	}

	public void set(boolean e){
		this.enabled = e;
	}
	
	public void set(Zone z){
		this.row = z.row;
		this.column = z.column;
		this.x = z.x;
		this.y = z.y;
		this.enabled = z.enabled;
	}
	
	/**
	 * Returns 0 only when row and column match and 1 otherwise, never a negative value, so it
	 * serves as an equality test and not as an ordering.
	 */
	public int compareTo(Zone yo) {
		if(this.row == yo.row && this.column == yo.column) return 0;
		return 1;
	}
	
	public void setDimensions(Sprite s){
		this.width = s.getDimWidth();
		this.height = s.getDimHeight();
	}
}
