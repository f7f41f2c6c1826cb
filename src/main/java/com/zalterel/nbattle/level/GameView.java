/*
 * Abstract surface view whose surface lifecycle drives the game. On creation it records the play
 * area, builds the background and sprites through the subclass hooks, and starts a GameLoopThread.
 * That thread calls onDraw each frame to paint the background and every sprite. On destruction the
 * view stops the loop and waits for the thread to end. finish stops the loop once and reports
 * winned and score to the hosting GameDisplay.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.sprite.Sprite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback {

	private Bitmap background = null;
	private SurfaceHolder holder = null;
	private GameLoopThread gameLoopThread = null;

	protected Context context;
	protected List<Sprite> sprites = null;
	private int initWidth = 0;
	private int finalWidth = 0;
	private int initHeight = 0;
	private int finalHeight = 0;

	protected boolean winned = false;
	protected int score = 0;

	/**
	 * 
	 * @return Background image
	 */
	protected abstract Bitmap buildBackground();

	/**
	 * Build sprites of game
	 */
	protected abstract void createSprites();

	public GameView(Context context, long fps) {
		super(context);
		this.context = context;
		// An fps of 0 selects the thread's default rate.
		gameLoopThread = (fps == 0 ? new GameLoopThread(this) : new GameLoopThread(this, fps));
		holder = getHolder();
		sprites = new ArrayList<Sprite>();
		winned = false;
		holder.addCallback(this);
		setFocusable(true);
	}

	public GameView(Context context) {
		this(context, 0);
	}

	protected void setScore(int score) {
		this.score = score;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		gameLoopThread.setRunning(false);
		// Retries the join until it succeeds, so an interrupt cannot let the surface go while the
		// thread may still be drawing on it.
		while (retry) {
			try {
				gameLoopThread.join();
				retry = false;
			} catch (InterruptedException e) {
				// eat exception silently
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		initWidth = 0;
		// The play area starts at the origin, so its far edges equal the view's size and
		// getGameWidth returns the full width.
		finalWidth = getWidth() - initWidth;
		initHeight = 0;
		finalHeight = getHeight() - initHeight;

		background = buildBackground();
		createSprites();
		gameLoopThread.setRunning(true);
		// A Thread object can be started only once, so this view's loop starts on the first
		// surface creation.
		gameLoopThread.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paintBackground(canvas);
		// Sprites are drawn in list order, so later ones paint over earlier ones.
		for (Iterator<Sprite> iterator = sprites.iterator(); iterator.hasNext();) {
			Sprite sprite = iterator.next();
			sprite.drawing(canvas);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Not implemented
	}

	protected void paintBackground(Canvas canvas) {
		canvas.drawColor(getResources().getColor(R.color.nbattl_backg));
		canvas.drawBitmap(this.background, 0, 0, null);
	}

	public void finish() {
		// Returns once the loop is stopped, so game over is reported at most once, even when back
		// and pause both arrive.
		if (!gameLoopThread.isRunning()) {
			return;
		}
		// context must be the GameDisplay that hosts this view.
		gameLoopThread.setRunning(false);
		((GameDisplay) context).processGameOver(this.winned, this.score);
	}

	protected void refresh() {
		this.invalidate();
		this.refreshDrawableState();
	}

	public int getInitWidth() {
		return this.initWidth;
	}

	public int getInitHeight() {
		return this.initHeight;
	}

	public int getFinalWidth() {
		return this.finalWidth;
	}

	public int getFinalHeight() {
		return this.finalHeight;
	}

	public int getGameWidth() {
		return this.finalWidth - this.initWidth;
	}

	public int getGameHeight() {
		return this.finalHeight - this.initHeight;
	}
}
