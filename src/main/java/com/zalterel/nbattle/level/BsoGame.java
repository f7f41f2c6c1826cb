/*
 * Keeps one shared, looping background track, created on demand from R.raw.main and held in a
 * one-slot array. change stops and releases the current player, then creates a new one and starts
 * it. stop releases a player only while it is playing. sound uses slot INDEX_LEVEL whatever index
 * it is given.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalterel.nbattle.R;

public class BsoGame {

	protected static int INDEX_LEVEL = 0;

	private static int SIZE_MUSIC_BSO = 1;

	// singleton
	private static BsoGame instance = null;

	private Context context = null;
	private int current = INDEX_LEVEL;
	private MediaPlayer bsoMapa[] = null;

	private BsoGame(Context context) {
		this.context = context;
		this.current = INDEX_LEVEL;
		this.bsoMapa = new MediaPlayer[SIZE_MUSIC_BSO];
	}

	public synchronized static BsoGame getInstance(Context context) {
		if (instance == null) {
			instance = new BsoGame(context);
		}
		return instance;
	}

	/**
	 * Creates the player only when the slot is empty, so a player that stop has released is
	 * rebuilt here before it starts.
	 */
	private void sound(int index) {
		if (bsoMapa[INDEX_LEVEL] == null) {
			bsoMapa[INDEX_LEVEL] = MediaPlayer.create(context, R.raw.main);
			bsoMapa[INDEX_LEVEL].setLooping(true);
		}
		this.current = INDEX_LEVEL;
		bsoMapa[this.current].start();
	}

	public void change(int index) {
		this.stop();
		this.sound(index);
	}

	/**
	 * A paused player is left in its slot unreleased, so start can resume it later.
	 */
	public void stop() {
		if (this.current < SIZE_MUSIC_BSO) {
			if (bsoMapa[this.current] != null) {
				if (bsoMapa[this.current].isPlaying()) {
					bsoMapa[this.current].stop();
					bsoMapa[this.current].reset();
					bsoMapa[this.current].release();
					bsoMapa[this.current] = null;
				}
			}
		}
	}

	public void reset() {
		if (this.current == INDEX_LEVEL) {
			return;
		}
		this.stop();
		this.sound(INDEX_LEVEL);
	}

	/**
	 * Requires a player in the current slot, which a prior change creates.
	 */
	public void start() {
		if (this.bsoMapa[this.current].isPlaying()) {
			return;
		}
		this.bsoMapa[this.current].start();
	}
}
