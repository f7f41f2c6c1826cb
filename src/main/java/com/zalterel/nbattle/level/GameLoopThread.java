/*
 * Render thread that locks the board's surface canvas, draws the board into it and posts it,
 * aiming at fps frames per second until running is cleared.
 */
package com.zalterel.nbattle.level;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
public class GameLoopThread extends Thread {

	private static final long FPS = 15;

	private GameView board = null;
	private long fps = 0;
	/**
	 * volatile so that setRunning(false), called from another thread, is seen by the loop.
	 */
	private volatile boolean running = false;

	public GameLoopThread(GameView board, long fps) {
		this.board = board;
		this.fps = fps;
		this.running = false;
	}

	public GameLoopThread(GameView board) {
		this(board, FPS);
	}

	public void setRunning(boolean state) {
		this.running = state;
	}

	public boolean isRunning() {
		return this.running;
	}

	@Override
	public void run() {
		Canvas c = null;
		SurfaceHolder sh = null;
		// Frame budget in ms, so fps must be positive; at the default 15 fps this is 1000 / 15 =
		// 66.
		long time = 1000 / fps;
		while (running) {
			long start = System.currentTimeMillis();
			try {
				c = null;
				sh = board.getHolder();
				c = sh.lockCanvas();
				synchronized (sh) {
					board.onDraw(c);
				}
			} finally {
				// lockCanvas can return null when no surface is available, so only a canvas that
				// was actually locked is posted.
				if (c != null) {
					sh.unlockCanvasAndPost(c);
				}
			}
			// Sleeps for the rest of the budget; a 20 ms frame at 66 ms sleeps 46 ms, and a frame
			// over budget still sleeps 10 ms.
			long diff = time - (System.currentTimeMillis() - start);
			try {
				if (diff > 0) {
					sleep(diff);
				} else {
					sleep(10);
				}
			} catch (Exception exception) {
				// eat exception silently
			}
		}
	}
}
