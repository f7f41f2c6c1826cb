/*
 * Plays a centered alarm animation from a 2×3 sprite sheet. drawing() selects the cell for
 * currentFrame and then advances it. update() wraps the frame to 0 after cell 5 and counts the
 * wraps in cota. When the count reaches LIMIT, every registered listener gets notifyEffectFinish.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;

public class Alarm extends Effect {
	protected static final int BMP_ROWS = 2;
    protected static final int BMP_COLUMNS = 3;
    protected static final int LIMIT = 10;
    private int cota = 0;
    
	public Alarm(GameView gview, Resources res) {
		super(gview, Sprite.decodeResource(res, R.drawable.game_alarm));
		width = bmp.getWidth() / BMP_COLUMNS;
        height = bmp.getHeight() / BMP_ROWS;
        xSpeed = 0;
        ySpeed = 0;
        x = (gview.getWidth() / 2) - (width / 2);
        y = (gview.getHeight() / 2) - (height / 2);
        cota = 0;
	}

	@Override
	protected int getAnimationRow() {
        return 0;
    }

	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS * BMP_ROWS;
	}
	
	@Override
	public boolean isFinish() {
		// Each call made while currentFrame is 6 also increments cota, so calls here count toward
		// LIMIT just as wraps in update do.
		if(currentFrame==6 && this.cota++==LIMIT) return true;
		return false;
	}
	
	@Override
	protected void processEffectStop() {
        for (SpriteOutListener lis : listeners) {
            lis.notifyEffectFinish(this);
        }
    }
	
	@Override
    protected void update() {
		// This overrides Effect.update, so only drawing() advances the frame. Because cota is
		// compared before it is incremented, the 11th wrap (old value 10) notifies. After that,
		// cota is past LIMIT and later wraps notify no one.
		if(currentFrame==6){
			if(this.cota++==LIMIT){
				processEffectStop();
			}
			currentFrame = 0;
		}
    }
	
	@Override
    public void drawing(Canvas canvas) {
        update();
        // Frame 4 maps to column 4 % 3 = 1 and row 4 / 3 = 1.
        int srcX = currentFrame % BMP_COLUMNS * width;
        int srcY = currentFrame / BMP_COLUMNS * height;
        Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
        Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(bmp, src, dst, null);
        currentFrame++;
    }
}
