/*
 * Builds a grid of Zone cells from a matrix of shorts and answers lookups on it. Each cell with a
 * nonzero entry is passed to Position.getInstance().setPosition. Lookups by row and column or by
 * flat index return a cell only when its enabled flag is set, and null otherwise. get(Action,
 * Zone) picks the nearest enabled cell in one of four directions, falling back to neighbouring
 * columns or rows when the straight line holds none.
 */
package com.zalterel.nbattle.level;

import android.content.res.Resources;

public class Squares {
	private Zone[][] zones = null;
	
	public Squares(GameView gameView, Resources res, short[][] sh){
		this.zones = new Zone[sh.length][];
		for(int i=0; i<sh.length; i++){
			this.zones[i] = new Zone[sh[i].length];
			for(int j=0; j<sh[i].length; j++){
				this.zones[i][j] = new Zone(i, j);
				if(sh[i][j] != 0){
					// setPosition receives the column j before the row i, the reverse of the Zone
					// constructor's order.
					Position.getInstance().setPosition(this.zones[i][j], j, i);
				}
			}
		}
	}
	
	/**
	 * Returns the number of rows; getSizeY returns the length of row 0, so both expect at least
	 * one row.
	 */
	public int getSizeX(){
		return this.zones.length;
	}
	
	public int getSizeY(){
		return this.zones[0].length;
	}

	public Zone get(int i, int j){
		return (this.zones[i][j].enabled) ? this.zones[i][j] : null;
	}
	
	/**
	 * A flat index maps to row i / rowLength and column i % rowLength, using row 0's length; with
	 * 4 columns, i = 9 gives row 2, column 1. A negative index returns a new disabled Zone at row
	 * 0, column 0 rather than null.
	 */
	public Zone get(int i){
		if(i < 0) return new Zone();
		int row = this.zones[0].length;
		return (this.zones[i/row][i%row].enabled) ? this.zones[i/row][i%row] : null;
	}
	
	/**
	 * These four helpers scan one column (up, down) or one row (left, right), starting next to z's
	 * position and moving away from it, and return the first enabled cell.
	 */
	private Zone getUp(int i, Zone z){
		for(int j=z.row-1; j>=0; j--){
			if(this.zones[j][i].enabled) return this.zones[j][i];
		}
		return null;
	}
	
	private Zone getDown(int i, Zone z){
		for(int j=z.row+1; j<this.zones.length; j++){
			if(this.zones[j][i].enabled) return this.zones[j][i];
		}
		return null;
	}
	
	private Zone getLeft(int i, Zone z){
		for(int j=z.column-1; j>=0; j--){
			if(this.zones[i][j].enabled) return this.zones[i][j];
		}
		return null;
	}
	
	private Zone getRight(int i, Zone z){
		for(int j=z.column+1; j<this.zones[i].length; j++){
			if(this.zones[i][j].enabled) return this.zones[i][j];
		}
		return null;
	}
	
	/**
	 * Tries the cells straight above first. Failing that, it walks the rows upward and in each one
	 * takes the nearest enabled cell to the right, then to the left. For example, with nothing
	 * above column 2, the first row up with column 3 enabled yields that cell.
	 */
	private Zone getUp(Zone z){
		if(z.row == 0) return null;
		for(int i=z.row-1; i>=0; i--){
			if(zones[i][z.column].enabled) return this.zones[i][z.column];
		}
		for(int i=z.row-1; i>=0; i--){
			Zone z0 = getRight(i, z);
			if(z0 != null) return z0;
			z0 = getLeft(i, z);
			if(z0 != null) return z0;
		}
		return null;
	}
	
	private Zone getDown(Zone z){
		if(z.row == this.zones.length-1) return null;
		for(int i=z.row+1; i<this.zones.length; i++){
			if(zones[i][z.column].enabled) return this.zones[i][z.column];
		}
		// The fallback checks left before right, the reverse of getUp.
		for(int i=z.row+1; i<this.zones.length; i++){
			Zone z0 = getLeft(i, z);
			if(z0 != null) return z0;
			z0 = getRight(i, z);
			if(z0 != null) return z0;
		}
		return null;
	}
	
	private Zone getLeft(Zone z){
		if(z.column == 0) return null;
		for(int i=z.column-1; i>=0; i--){
			if(this.zones[z.row][i].enabled) return this.zones[z.row][i];
		}
		for(int i=z.column-1; i>=0; i--){
			Zone z0 = getUp(i, z);
			if(z0 != null) return z0;
			z0 = getDown(i, z);
			if(z0 != null) return z0;
		}
		return null;
	}
	
	private Zone getRight(Zone z){
		if(z.column == this.zones[z.row].length-1) return null;
		for(int i=z.column+1; i<this.zones[z.row].length; i++){
			if(this.zones[z.row][i].enabled) return this.zones[z.row][i];
		}
		// Walks the columns rightward and checks below before above in each one.
		for(int i=z.column+1; i<this.zones[z.row].length; i++){
			Zone z0 = getDown(i, z);
			if(z0 != null) return z0;
			z0 = getUp(i, z);
			if(z0 != null) return z0;
		}
		return null;
	}
	
	/**
	 * Any Action other than the four directions yields null.
	 */
	public Zone get(Action a, Zone z){
		switch(a){
		case UP:
			return getUp(z);
		case DOWN:
			return getDown(z);
		case LEFT:
			return getLeft(z);
		case RIGHT:
			return getRight(z);
		default:
			return null;
		}
	}
}
