package com.zalterel.nbattle.level;

import android.content.Context;

/**
 * Level 1 Game
 */
public class Level1 extends GameDisplayLevel {
    /**
     * Create instance game
     * @param context Context
     * @return game view
     */
    @Override
    protected GameView getGameView(Context context) {
        return new Level1Game(context);
    }

    /**
     * Number level
     * @return level
     */
    @Override
    protected int getLevel() {
        // Level number for this display; the game view itself comes from Level1Game.
        return 1;
    }
}
