/*
 * Plays a centered scream animation from a 2×4 sheet, holding each cell for DELAY draws, so one
 * pass takes 40 draws. drawing() advances the frame, and update() wraps it at 40, counting the
 * passes in cota. Listeners get notifyEffectFinish when that count reaches LIMIT.
 */
package com.zalterel.nbattle.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.nbattle.R;
import com.zalterel.nbattle.level.GameView;

public class Eyes extends Effect {
	protected static final int BMP_ROWS = 2;
    protected static final int BMP_COLUMNS = 4;
    protected static final int DELAY = 5;
    protected static final int LIMIT = 2;
    private int cota = 0;
    
	public Eyes(GameView gview, Resources res) {
		super(gview, Sprite.decodeResource(res, R.drawable.game_scream));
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
		// Equals 40, the same wrap point that update checks.
		return BMP_ROWS * BMP_COLUMNS * DELAY;
	}
	
	@Override
	protected void processEffectStop() {
        for (SpriteOutListener lis : listeners) {
            lis.notifyEffectFinish(this);
        }
    }
	
	@Override
    protected void update() {
		// Because cota is compared before it is incremented, the third wrap (old value 2)
		// notifies. Later wraps find cota past LIMIT and notify no one.
		if(currentFrame==40){
			if(this.cota++==LIMIT){
				processEffectStop();
			}
			currentFrame = 0;
		}
    }
	
	@Override
    public void drawing(Canvas canvas) {
        update();
        // Frame 27 gives cell 27 / 5 = 5, that is column 1, row 1.
        int srcX = (currentFrame / DELAY) % BMP_COLUMNS * width;
        int srcY = (currentFrame / DELAY) / BMP_COLUMNS * height;
        Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
        Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(bmp, src, dst, null);
        currentFrame++;
    }

	@Override
	public boolean isFinish() {
		// Like update, this increments cota whenever the frame is 40, so calls here count toward
		// LIMIT.
		if(currentFrame==40 && this.cota++==LIMIT){
			return true;
		}
		return false;
	}
}
