package com.zalterel.nbattle;

import java.util.Random;

/**
 * The one random source that items, positions and sprites share.
 */
public class Generator {

	private static Generator instance = null;

	private Random random = null;

	private Generator() {
		this.random = new Random();
	}

	public static synchronized Generator getInstance() {
		if (instance == null) {
			instance = new Generator();
		}
		return instance;
	}

	/**
	 * A value from 0 up to, but not including, bound; bound must be above 0.
	 */
	public int nextInt(int bound) {
		return this.random.nextInt(bound);
	}

	/**
	 * A coin toss.
	 */
	public boolean hasCaraCruz() {
		return this.random.nextBoolean();
	}
}
