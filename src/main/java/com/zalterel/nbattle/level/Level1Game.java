/*
 * Sets up the first level: its tables hold the grid shape, the order of enemy kinds, the cell each
 * enemy appears in and the delays between them, and getController passes them all to one
 * Controller that the base class drives. The background drawable is stretched to the view, and
 * after the base sprites exist one zone of pview is cleared.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalterel.nbattle.R;

/**
 * Level 1 main class: strategy pattern
 */
public class Level1Game extends GameViewLevel {
    //
    //
    private static final short posgrill[][] = {
            {1,0,1,1,1},  //line: 1 -> 3
            {1,1,1,1,0},  //line: 1 -> 3
            {0,1,1,1,1}   //line: 1 -> 3
    };
    //
    private static final short enemies[] = { //1=shadow, 2=neighbour, 3=monster: order enemies when appearing
            Items.SHADOW.id, Items.SHADOW.id, Items.NEIGHB.id, Items.MONSTER.id,
            Items.SHADOW.id, Items.NEIGHB.id, Items.MONSTER.id, Items.NEIGHB.id,
            Items.MONSTER.id, Items.SHADOW.id, Items.MONSTER.id, Items.NEIGHB.id,
            Items.NEIGHB.id, Items.NEIGHB.id, Items.MONSTER.id, Items.MONSTER.id,
            Items.NEIGHB.id,Items.NEIGHB.id,Items.NEIGHB.id,Items.SHADOW.id,
            Items.SHADOW.id, Items.NEIGHB.id, Items.SHADOW.id, Items.SHADOW.id,
            Items.MONSTER.id, Items.NEIGHB.id, Items.SHADOW.id, Items.SHADOW.id,
            Items.MONSTER.id, Items.SHADOW.id, Items.NEIGHB.id, Items.SHADOW.id,
            Items.SHADOW.id, Items.MONSTER.id, Items.NEIGHB.id, Items.MONSTER.id,
            Items.SHADOW.id, Items.SHADOW.id, Items.MONSTER.id, Items.NEIGHB.id,
            Items.SHADOW.id, Items.SHADOW.id, Items.MONSTER.id, Items.SHADOW.id,
            Items.SHADOW.id, Items.MONSTER.id, Items.SHADOW.id, Items.SHADOW.id,
            Items.SHADOW.id, Items.NEIGHB.id, Items.MONSTER.id, Items.NEIGHB.id,
            Items.SHADOW.id, Items.SHADOW.id, Items.NEIGHB.id, Items.MONSTER.id,
            Items.SHADOW.id, Items.MONSTER.id, Items.SHADOW.id, Items.SHADOW.id,
            Items.SHADOW.id, Items.SHADOW.id, Items.MONSTER.id, Items.SHADOW.id,
            Items.NEIGHB.id, Items.SHADOW.id, Items.MONSTER.id, Items.SHADOW.id,
            Items.MONSTER.id, Items.NEIGHB.id, Items.MONSTER.id, Items.SHADOW.id,
            Items.MONSTER.id, Items.NEIGHB.id, Items.MONSTER.id, Items.NEIGHB.id,
            Items.MONSTER.id, Items.SHADOW.id, Items.SHADOW.id, Items.MONSTER.id,
            Items.SHADOW.id, Items.MONSTER.id, Items.SHADOW.id, Items.NEIGHB.id,
            Items.MONSTER.id, Items.SHADOW.id, Items.SHADOW.id, Items.MONSTER.id
    };
    //
    private static final short ANY=0;
    /**
     * One row per enemy with a single cell set to a position code; the local ANY of 0 cannot clash
     * with a code, since the smallest, iF(1,1), is 1. enemies, these rows and times each hold 88
     * entries, so they line up index by index.
     */
    private static final short plantilla[][]={
            {iF(1,1),   ANY,       ANY,    ANY,    ANY},  //sequence enemies
            {ANY,         ANY,       ANY,    iF(2,2),ANY},  //ANY=free
            {iF(2,1),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(1,5)},
            {ANY,         ANY,       ANY,    ANY,    iF(3,5)},
            {ANY,         ANY,       ANY,    ANY,    iF(3,2)},
            {ANY,         ANY,       ANY,    ANY,    iF(2,1)},
            {ANY,         iF(1,1), ANY,    ANY,    ANY},
            {iF(2,4),   ANY,       ANY,    ANY,    ANY},
            {ANY,         iF(3,2), ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    iF(3,5),ANY},
            {iF(1,3),   ANY,       ANY,    ANY,    ANY},
            {ANY,         iF(3,4), ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    iF(2,3),ANY},
            {iF(1,4),   ANY,       ANY,    ANY,    ANY},
            {ANY,         iF(1,1), ANY,    ANY,    ANY},
            {ANY,         iF(3,4), ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(3,2)},
            {iF(1,1),   ANY,       ANY,    ANY,    ANY},
            {ANY,         iF(3,5), ANY,    ANY,    ANY},
            {ANY,         ANY,       iF(1,4),ANY,  ANY},
            {iF(3,3),   ANY,       ANY,    ANY,    ANY},
            {iF(1,5),   ANY,       ANY,    ANY,    ANY},
            {ANY,         iF(2,4), ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(3,4)},
            {ANY,         ANY,       ANY,    iF(3,3),ANY},
            {ANY,         ANY,      iF(2,2),ANY,    ANY},
            {iF(3,3),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(3,5)},
            {ANY,         ANY,      iF(3,2),ANY,    ANY},
            {iF(2,4),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    iF(2,3),ANY},
            {ANY,         ANY,       ANY,    iF(1,4),ANY},
            {ANY,        iF(2,2), ANY,     ANY,    ANY},
            {ANY,         ANY,       ANY,     ANY,    iF(1,5)},
            {ANY,         iF(1,1), ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,     iF(2,2), ANY},
            {ANY,         ANY,       ANY,     iF(1,5), ANY},
            {ANY,         ANY,       ANY,     ANY,     iF(1,3)},
            {iF(3,3),   ANY,       ANY,     ANY,     ANY},
            {ANY,         ANY,       ANY,     ANY,     iF(3,4)},
            {ANY,         ANY,      iF(1,1),ANY,     ANY},
            {ANY,         ANY,       ANY,     ANY,    iF(2,3)},
            {ANY,         iF(3,4), ANY,     ANY,     ANY},
            {ANY,         ANY,       ANY,    iF(1,5), ANY},
            {ANY,         ANY,       ANY,     iF(2,4), ANY},
            {ANY,         ANY,       ANY,     ANY,     iF(3,4)},
            {iF(3,3),   ANY,       ANY,    ANY,     ANY},
            {ANY,         ANY,       ANY,    ANY,     iF(1,5)},
            {ANY,         ANY,      iF(2,4),ANY,    ANY},
            {iF(1,1),   ANY,       ANY,    ANY,     ANY},
            {ANY,         ANY,       ANY,    ANY,     iF(1,4)},
            {ANY,         ANY,      iF(3,4),ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,     iF(3,5) },
            {ANY,         ANY,       ANY,     iF(3,3), ANY},
            {ANY,        iF(1,3),  ANY,    ANY,    ANY},
            {ANY,         ANY,       iF(2,2), ANY,  ANY},
            {iF(3,4),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(1,3)},
            {ANY,         iF(1,1), ANY,    ANY,    ANY},
            {iF(2,3),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    iF(3,3),ANY},
            {ANY,         iF(1,5), ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(1,4)},
            {ANY,         ANY,      iF(3,5),ANY,    ANY},
            {iF(2,2),   ANY,       ANY,    ANY,    ANY},
            {iF(2,3),   ANY,       ANY,    ANY,    ANY},
            {iF(2,4),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    iF(3,2),ANY},
            {ANY,         ANY,      iF(3,3),ANY,    ANY},
            {iF(1,5),   ANY,       ANY,    ANY,      ANY},
            {ANY,         ANY,       ANY,    ANY,      iF(1,3)},
            {ANY,         ANY,      iF(2,2),ANY,    ANY},
            {ANY,         ANY,       ANY,    iF(3,4),ANY},
            {ANY,         iF(1,1), ANY,    ANY,      ANY},
            {ANY,         ANY,       ANY,    ANY,      iF(1,3)},
            {ANY,         iF(1,5), ANY,    ANY,      ANY},
            {ANY,         ANY,       iF(3,5), ANY,    ANY},
            {ANY,         iF(1,4), ANY,     ANY,     ANY},
            {iF(2,2),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       ANY,    ANY,    iF(1,3)},
            {ANY,         ANY,      iF(2,4),ANY,    ANY},
            {ANY,         iF(3,2), ANY,    ANY,    ANY},
            {ANY,         ANY,       iF(2,3),ANY,  ANY},
            {iF(3,4),   ANY,       ANY,    ANY,    ANY},
            {ANY,         ANY,       iF(3,5),ANY,  ANY},
            {iF(1,5),   ANY,       ANY,    ANY,    ANY},
            {iF(2,3),   ANY,       ANY,    ANY,    ANY}
    };
    // [enemies][timer]
    private static final long[] times = {
        3000,1000,2000,3000,5000, 3000,1000,2000, 2000,500,2000, 2000,
        2000,1500,500,2500, 2000,2000,2500,1500, 1500,2500,1500, 1000,
        1500,2000,500, 3000,1500,1500, 2000,2000,1500, 2000,2500,1000, 2000,
        1500,2000,700, 2000,2000, 2000,500,1500, 2000,1500,700, 2000,1500,2000,
        2000,2500,2000, 1500, 1500,1500,2000,2500, 2000,1500,700, 500,3000 ,
        500,1500,3000, 500,1500,500, 1500,2500,2000, 2000,2500,1500, 2000,
        2000,500,1500, 2000,3000,1000, 2000,2500,1500, 2000,2000
    };
    /**
     * Instance board game level
     * @param context Global
     */
    public Level1Game(Context context) {
        // Sprites and controller are not built here; the base class builds them later in
        // createSprites.
        super(context);
    }

    /**
     * Build background game
     * @return background
     */
    @Override
    protected Bitmap buildBackground() {
        Resources res = getResources();
        Bitmap b = BitmapFactory.decodeResource(res,R.drawable.backroud1);
        // Scales to exactly the view's current width and height, without keeping the image's
        // aspect ratio.
        b = Bitmap.createScaledBitmap(b,getWidth(),getHeight(),true);
        return b;
    }

    /**
     * Make actions what you need
     * @param time Last time control
     */
    @Override
    protected void processTimeAction(long time) {
        // Only delegates; keeping the super call keeps lastActionTime updated, so the 1200 ms
        // spacing in onDraw still holds.
        super.processTimeAction(time);
    }

    /**
     * Create controller level: drawing grill, load enemies and their delays.
     * @return Controller
     */
    @Override
    protected Controller getController() {
        // Called from the base createSprites; each call builds a new Controller from the static
        // tables.
        Controller controller = new Controller(this, getResources(), enemies, plantilla);
        controller.setTimes(times);
        // The grid has 3 rows of 5 flags with one 0 per row, in the second, fifth and first
        // column.
        controller.setSquare(new Squares(this,getResources(),posgrill));
        return controller;
    }

    /**
     * No use sqrs
     * @param sq Squares
     */
    @Override
    protected void addGrounds(Squares sq) {
    }

    /**
     * Create sprites
     */
    @Override
    protected void createSprites() {
        super.createSprites();
        // Has to follow super, because pview is null until the base createSprites creates it.
        pview.clearZone(1,3);
    }

    /**
     * Background color (Defaults)
     * @return Integer color
     */
    @Override
    protected int getColorBack() {
        // Returns a color resource id, not a resolved color value.
        return R.color.blue;
    }
}
