/*
 * Holds a level's rows of item codes, split into up to MAX displays by rows whose first entry is
 * Items.RESET. dezplaz is the absolute row where the current display starts, and get, getZone,
 * getTime and timeOut add it to their row index. next() moves on to the following display; the
 * times and enemies arrays are supplied by subclasses.
 */
package com.zalterel.nbattle.level;

public abstract class Template {
	private static final int MAX = 2;
	protected short[][] actives = null;
	protected short[] enemies = null;
	private long[] times = null;
	private int current = 0, displays = 0;
	private int[] size = new int[MAX];
	private int width = 0;
	private int dezplaz = 0;
	
	public Template(short[][] actives){
		this.actives = actives;
		this.displays = 0;
		this.current = 0;
		this.width = calcSize();
		this.dezplaz = 0;
	}
	
	protected void setTimes(long[] t){
		this.times = t;
	}
	
	protected void setItems(short[] it){
		this.enemies = it;
	}
	
	/**
	 * Counts the rows between RESET markers. For rows A, B, RESET, C this gives size {2, 1} and
	 * displays = 2. If a RESET arrives after MAX displays are already counted, counting stops
	 * there. The width returned is the length of row 0.
	 */
	private int calcSize(){
		for(int i=0; i<MAX; i++) this.size[i] = 0;
		this.displays = 0;
		int count = 0;
		for(int i=0; i<this.actives.length; i++){
			if(Items.get(this.actives[i][0]) == Items.RESET){
				if(this.displays == MAX) return this.actives[0].length;
				this.size[this.displays++] = count;
				count = 0;
			}else{
				count++;
			}
		}
		if(count > 0) this.size[this.displays++] = count;
		return this.actives[0].length;
	}
	
	public int getSize(){
		return this.size[this.current];
	}
	
	public Items get(int i, int j){
		return Items.get(this.actives[this.dezplaz + i][j]);
	}
	
	public short getZone(int i, int j){
		return this.actives[this.dezplaz + i][j];
	}
	
	public void next(){
		// Skips the current display's rows plus its RESET row; with size[0] = 2, dezplaz goes from
		// 0 to 3.
		this.dezplaz += (this.size[this.current++] + 1);
	}
	
	public int getWidth(){
		return this.width;
	}
	
	public boolean hasNext(){
		// True only while a later display has been counted.
		return (this.current < this.displays - 1);
	}
	
	public boolean timeOut(int i){
		// Compares the absolute row, not i alone, against the length of times.
		return (this.dezplaz + i == this.times.length); 
	}
	
	public long getTime(int i){
		return this.times[this.dezplaz + i];
	}
	
	public Items getItem(int i){
		return Items.get(this.enemies[i]);
	}
}
