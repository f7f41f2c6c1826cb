package com.zalterel.nbattle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalterel.nbattle.level.Level1;
import com.zalterel.nbattle.level.Level2;
import com.zalterel.nbattle.level.Level3;
import com.zalterel.nbattle.level.Level4;

/**
 * The screen before a level, and the launcher: level 1 with score 0 unless the extras say otherwise.
 */
public class PreLevel extends Activity {

	private static final Class<?>[] LEVELS = { Level1.class, Level2.class, Level3.class, Level4.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pre_level);
		// Past the fourth level, play goes on from the first.
		final int level = (getIntent().getIntExtra("level", 1) - 1) % LEVELS.length + 1;
		final int score = getIntent().getIntExtra("score", 0);
		((TextView) findViewById(R.id.level)).setText(getString(R.string.level, level));
		((TextView) findViewById(R.id.score)).setText(getString(R.string.score, score));
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PreLevel.this, LEVELS[level - 1]).putExtra("score", score));
				finish();
			}
		});
	}
}
