/*
 * Base activity for a game screen. onCreate makes the window full screen, keeps the screen on and
 * routes volume keys to music. It then shows the GameView that getGameView builds, seeded with the
 * intent's "score" extra, or 0 when that extra is absent. Back and pause both finish the board and
 * then close the activity. processGameOver, reached from GameView.finish, calls the win or loss
 * hook before finishing.
 */
package com.zalterel.nbattle.level;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract  class GameDisplay extends Activity  {

	private GameView board = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// fullscreen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Android requires requestWindowFeature before content is set, so this must stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		int score = getIntent().getIntExtra("score", 0);

		board = getGameView(this);
		board.setScore(score);
		setContentView(board);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			// The menu key release is consumed here and goes no further.
			case KeyEvent.KEYCODE_MENU:
				return true;
			case KeyEvent.KEYCODE_BACK:
				this.board.finish();
				this.finish();
				break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Runs the hook first so the next screen is started before this activity closes.
	 */
	protected void processGameOver(boolean gameWinner, int score) {
		if (gameWinner) {
			this.processGameWin(score);
		} else {
			this.processGameOver();
		}
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.board.finish();
		this.finish();
	}

	protected abstract GameView getGameView(Context context);
	protected abstract void processGameWin(int score);
	protected abstract void processGameOver();
}
