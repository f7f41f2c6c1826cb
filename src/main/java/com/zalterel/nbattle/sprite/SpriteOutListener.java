/*
 * Callbacks a sprite's owner receives; SpriteActive.notifySpriteOut invokes goOut.
 */
package com.zalterel.nbattle.sprite;

public interface SpriteOutListener {
	public void goOut(Sprite sp);
	public void goChange(Sprite sp);
	public void notifyEffectFinish(Sprite sp);
	public void notifyEnemyFinish(Sprite sp);
	public void notifyEffectFadeFinish(Sprite sp,Fade fade);
}
