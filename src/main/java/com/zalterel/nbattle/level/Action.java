/*
 * Maps each move to a fixed index: the four directions take 0 to 3, SHOT takes 4 and ANY takes -1.
 */
package com.zalterel.nbattle.level;

public enum Action {
	ANY(-1), UP(0), LEFT(1), RIGHT(2), DOWN(3), SHOT(4);

	public static final int DIRECTIONS = 4;
	private int index;

	private Action(int i) {
		this.index = i;
	}

	public int get() {
		return this.index;
	}
}
