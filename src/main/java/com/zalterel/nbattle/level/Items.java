/*
 * Maps the short ids used in level tables to item kinds and their images: get resolves an id, and
 * getResource picks one of the kind's drawables through Generator, so the same item can look
 * different each time. ANY, RESET and PVIEW hold one negative number each instead of drawables.
 */
package com.zalterel.nbattle.level;

import com.zalterel.nbattle.Generator;
import com.zalterel.nbattle.R;

/**
 * Set of items by level
 * Different images for same item based on Generator
 */
public enum Items {
    ANY((short)0,-1), RESET((short)-1,-2), PVIEW((short)-2,-3),
    SHADOW((short)1, R.drawable.shadow),
    NEIGHB((short)2, R.drawable.ngb_1,R.drawable.ngb_2,R.drawable.ngb_3,R.drawable.ngb_4,R.drawable.ngb_5,R.drawable.ngb_6,
                   R.drawable.ngb_7,R.drawable.ngb_8,R.drawable.ngb_9,R.drawable.ngb_10,R.drawable.ngb_11,R.drawable.ngb_12,
                R.drawable.ngb_13,R.drawable.ngb_14,R.drawable.ngb_15,R.drawable.ngb_16,R.drawable.ngb_17,R.drawable.ngb_18,
                R.drawable.ngb_19,R.drawable.ngb_20,R.drawable.ngb_21,R.drawable.ngb_22,R.drawable.ngb_23,R.drawable.ngb_24,
                R.drawable.ngb_25,R.drawable.ngb_26,R.drawable.ngb_27,R.drawable.ngb_28,R.drawable.ngb_29),
    MONSTER((short)3,R.drawable.mnst_1,R.drawable.mnst_2,R.drawable.mnst_3,R.drawable.mnst_4,R.drawable.mnst_5,
                     R.drawable.mnst_6,R.drawable.mnst_7,R.drawable.mnst_8,R.drawable.mnst_9,R.drawable.mnst_10,
                     R.drawable.mnst_11,R.drawable.mnst_12);

    /**
     * Visible in the package, so level classes can put ids straight into their static tables.
     */
    protected short id=0;
    private Integer[] imgs = null;

    private Items(short id, Integer... imgs) {
        this.id = id;
        this.imgs = imgs;
    }

    public static Items get(short id) {
        for(Items item : Items.values()) {
            // Linear scan over the values: get((short)3) gives MONSTER, and an id that no constant
            // has falls back to ANY.
            if(id==item.id) return item;
        }
        return ANY;
    }

    public int getResource() {
        Generator random = Generator.getInstance();
        // Index comes from Generator.nextInt(imgs.length); NEIGHB picks among 29 images, while
        // single-entry constants always return their one value.
        return imgs[random.nextInt(imgs.length)];
    }

    public short getID() {
        return id;
    }
}
