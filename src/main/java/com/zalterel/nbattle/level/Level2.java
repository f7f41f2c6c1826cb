package com.zalterel.nbattle.level;

import android.content.Context;

/**
 * Level 2 Game
 */
public class Level2 extends GameDisplayLevel {
    /**
     * Create instance game
     * @param context Context
     * @return game view
     */
    @Override
    protected GameView getGameView(Context context) {
        return new Level2Game(context);
    }

    /**
     * Number level
     * @return level
     */
    @Override
    protected int getLevel() {
        // Level number for this display; the game view itself comes from Level2Game.
        return 2;
    }
}
