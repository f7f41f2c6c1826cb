/*
 * Builds another level view on GameViewLevel from its own fixed tables and its own background
 * drawable. getController combines the enemies ids, the plantilla rows and the times values into a
 * fresh Controller, plus a Squares over posgrill. createSprites adds a clearZone(2, 3) call after
 * the inherited setup. The tables are static final arrays shared by every instance.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalterel.nbattle.R;

public class Level3Game extends GameViewLevel{
	
	/**
	 * Three rows of five 0/1 flags passed to Squares; the pattern differs from the other levels'
	 * grids.
	 */
	private static  final short posgrill[][]={{1,1,0,1,1},
											   {1,0,1,1,1},
											   {0,1,0,1,1}};
		
	/**
	 * Fifty item ids, one for each filled plantilla cell, because every plantilla row here fills
	 * exactly one cell.
	 */
	private static final short enemies[]={Items.NEIGHB.id,Items.SHADOW.id,Items.MONSTER.id,
		                                  Items.SHADOW.id,Items.SHADOW.id,Items.SHADOW.id,
		                                  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
		                                  Items.SHADOW.id,Items.SHADOW.id,Items.NEIGHB.id,
		                                  Items.SHADOW.id,Items.MONSTER.id,Items.SHADOW.id,
		                                  Items.SHADOW.id,Items.SHADOW.id,Items.NEIGHB.id,
		                                  Items.SHADOW.id,Items.NEIGHB.id,Items.NEIGHB.id,
		                                  Items.NEIGHB.id,Items.SHADOW.id,Items.MONSTER.id,
		                                  Items.SHADOW.id,Items.SHADOW.id,Items.SHADOW.id,
		                                  Items.NEIGHB.id,Items.SHADOW.id,Items.SHADOW.id,
		                                  Items.SHADOW.id,Items.MONSTER.id,Items.NEIGHB.id,
		                                  Items.NEIGHB.id,Items.SHADOW.id,Items.SHADOW.id,
		                                  Items.MONSTER.id,Items.SHADOW.id,Items.SHADOW.id,
		                                  Items.MONSTER.id,Items.SHADOW.id,Items.SHADOW.id,
		                                  Items.MONSTER.id,Items.SHADOW.id,Items.MONSTER.id,
		                                  Items.NEIGHB.id,Items.SHADOW.id,Items.MONSTER.id,
		                                  Items.SHADOW.id,Items.MONSTER.id};

	/**
	 * Fifty rows of five cells, each either 0 or an iF value; no row has more than one non-zero
	 * cell.
	 */
	private static final short plantilla[][]={{0,0,0,iF(3, 4),0},
		  									  {iF(2, 3),0,0,0,0},
		  									  {0,0,iF(1, 1),0,0},
		  									  {0,iF(1, 4),0,0,0},
		  									  {0,0,0,0,iF(2, 1)},
		  									  {0,iF(1, 2),0,0,0},
		  									  {iF(2, 4),0,0,0,0},
		  									  {0,iF(3, 5),0,0,0},
		  									  {iF(2, 1),0,0,0,0},
		  									  {0,iF(3, 4),0,0,0},
		  									  {iF(2, 3),0,0,0,0},
		  									  {iF(1, 5),0,0,0,0},
		  									  {iF(2, 5),0,0,0,0},
		  									  {0,0,0,0,iF(2, 3)},
		  									  {0,0,0,iF(2, 4),0},
		  									  {0,0,iF(3, 4),0,0},
		  									  {0,0,0,0,iF(1, 2)},
		  									  {0,0,0,iF(3, 5),0},
		  									  {0,0,iF(3, 2),0,0},
		  									  {0,0,iF(2, 5),0,0},
		  									  {0,0,0,iF(1, 5),0},
		  									  {0,0,0,iF(2, 3),0},
		  									  {iF(1, 4),0,0,0,0},
		  									  {0,0,0,iF(1, 1),0},
		  									  {0,iF(2, 1),0,0,0},
		  									  {0,0,0,iF(3, 2),0},
		  									  {iF(1, 1),0,0,0,0},
		  									  {0,0,0,0,iF(3, 5)},
		  									  {0,0,0,iF(2, 4),0},
		  									  {0,iF(3, 4),0,0,0},
		  									  {iF(1, 5),0,0,0,0},
		  									  {0,0,0,iF(3, 5),0},
		  									  {iF(2, 1),0,0,0,0},
		  									  {0,0,iF(1, 4),0,0},
		  									  {0,0,0,iF(1, 5),0},
		  									  {0,0,iF(1, 1),0,0},
		  									  {0,0,0,0,iF(2, 5)},
		  									  {0,0,0,0,iF(3, 4)},
		  									  {0,0,0,iF(2, 1),0},
		  									  {0,iF(1, 1),0,0,0},
		  									  {iF(2, 3),0,0,0,0},
		  									  {0,0,0,iF(1, 2),0},
		  									  {0,0,0,iF(1, 1),0},
		  									  {0,iF(1, 4),0,0,0},
		  									  {0,iF(2, 3),0,0,0},
		  									  {0,iF(3, 5),0,0,0},
		  									  {0,iF(1, 5),0,0,0},
		  									  {0,0,0,0,iF(3, 4)},
		  									  {iF(2, 1),0,0,0,0},
		  									  {0,0,0,0,iF(3, 2)}};
		
	/**
	 * Fifty values, matching the plantilla row count, ranging from 500 to 3000.
	 */
	private static  final long[] times={3000,1500,1500,1000,500,1500,1500,2000,1500,500,
		                                500,1500,1500,1500,1500,2000,3000,1000,1500,500,
		                                2000,3000,700,2000,500,1500,2000,500,1000,2000,
		                                2000,1500,1500,3000,2500,500,1000,1000,2000,2000,
		                                1500,2000,2000,2000,2500,1000,2500,700,700,700};
	public Level3Game(Context context) {
		super(context);
	}

	@Override
	protected Bitmap buildBackground(){
		// Uses backroud3, scaled to getWidth() by getHeight(); a zero-sized view makes
		// createScaledBitmap throw.
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.backroud3), getWidth(),getHeight(), true);
	}
	
	/**
	 * Only delegates to the superclass.
	 */
	@Override
	protected void processTimeAction(long time) {
		super.processTimeAction(time);
	}
	
	/**
	 * Sets times and then the Squares on a new Controller; nothing is cached, so each call starts
	 * from a new object.
	 */
	@Override
	protected Controller getController(){
		Controller controller=new Controller(this, getResources(), enemies, plantilla);
		controller.setTimes(times);
		controller.setSquare(new Squares(this, getResources(), posgrill));
		return controller;
	}

	@Override
	protected void createSprites() {
		// The inherited sprites are created first, and pview.clearZone(2, 3) follows.
		super.createSprites();
		pview.clearZone(2, 3);
	}
	
	
	/**
	 * Left empty, so the given Squares is ignored.
	 */
	@Override
	protected void addGrounds(Squares square){
	} 
	
	@Override
	protected int getColorBack(){
		// Gives back R.color.blue as a resource id.
		return R.color.blue;
	}
	
}
