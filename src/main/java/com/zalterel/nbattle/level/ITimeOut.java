package com.zalterel.nbattle.level;

/**
 * Interface jail
 * Implemented by GameViewLevel
 */
public interface ITimeOut {
    /**
     * GameViewLevel treats this as a win and ends the level.
     */
    public void timeOut(); //caused by ITimeOut.timeout
    public void newDisplay(); //event to get another position
}
