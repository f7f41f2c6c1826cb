package com.zalterel.nbattle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown when a level is lost.
 */
public class GameOver extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_over);
	}
}
