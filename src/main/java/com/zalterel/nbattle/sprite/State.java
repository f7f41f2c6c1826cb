/*
 * Sprite states; next moves HIDDEN to VISIBLE, and every other state to WATERY.
 */
package com.zalterel.nbattle.sprite;

public enum State{
	HIDDEN,VISIBLE,WATERY,SCARED;
	public static State next(State st){
		switch(st){
		case HIDDEN:
			return VISIBLE;
		case VISIBLE:
			return WATERY;
		default:
			return WATERY;
		}
	}
}
