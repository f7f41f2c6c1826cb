/*
 * Feeds one level's fixed enemy schedule, delays and 0/1 grid into the inherited GameViewLevel
 * flow. getController builds a new Controller from the enemies and plantilla tables, then sets
 * times and a Squares over posgrill. The tables are static and shared across instances.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalterel.nbattle.R;

public class Level4Game extends GameViewLevel{
	
	/**
	 * Three rows of five 0/1 flags for the Squares built in getController.
	 */
	private static  final short posgrill[][]={{1,0,1,0,1},
											  {1,1,1,0,1},
											  {0,1,0,1,1}};
		
	/**
	 * Forty item ids, equal to the filled plantilla cells: 35 rows, five of which fill two cells.
	 */
	private static final short enemies[]={Items.NEIGHB.id,Items.NEIGHB.id,Items.MONSTER.id,
		                                  Items.NEIGHB.id,Items.NEIGHB.id,Items.MONSTER.id,
		                                  Items.MONSTER.id,Items.NEIGHB.id,Items.NEIGHB.id,
		                                  Items.NEIGHB.id,Items.NEIGHB.id,Items.MONSTER.id,
		                                  Items.SHADOW.id,Items.NEIGHB.id,Items.MONSTER.id,
		                                  Items.SHADOW.id,Items.NEIGHB.id,Items.MONSTER.id,
		                                  Items.NEIGHB.id,Items.NEIGHB.id,Items.NEIGHB.id,
		                                  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
		                                  Items.SHADOW.id,Items.MONSTER.id,Items.MONSTER.id,
		                                  Items.NEIGHB.id,Items.MONSTER.id,Items.SHADOW.id,
		                                  Items.MONSTER.id,Items.NEIGHB.id,Items.SHADOW.id,
		                                  Items.MONSTER.id,Items.NEIGHB.id,Items.NEIGHB.id,
		                                  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
		                                  Items.MONSTER.id};

	/**
	 * Rows 1, 8, 17, 24 and 30 each carry two non-zero iF cells; the other rows carry one.
	 */
	private static final short plantilla[][]={{iF(3, 5),0,0,iF(2, 1),0},
		  									  {iF(1, 3),0,0,0,0},
		  									  {iF(1, 1),0,0,0,0},
		  									  {0,iF(3, 2),0,0,0},
		  									  {0,0,0,iF(3, 4),0},
		  									  {iF(2, 5),0,0,0,0},
		  									  {0,0,0,iF(2, 3),0},
		  									  {0,iF(2, 1),0,0,iF(3, 5)},
		  									  {0,0,iF(3, 2),0,0},
		  									  {0,0,iF(1, 5),0,0},
		  									  {0,iF(1, 1),0,0,0},
		  									  {iF(2, 1),0,0,0,0},
		  									  {0,0,0,iF(1, 5),0},
		  									  {0,0,iF(2, 2),0,0},
		  									  {0,iF(1, 3),0,0,0},
		  									  {0,0,0,iF(3, 2),0},
		  									  {0,iF(1, 3),0,0,iF(3, 4)},
		  									  {iF(3, 5),0,0,0,0},
		  									  {0,0,0,0,iF(1, 5)},
		  									  {iF(2, 5),0,0,0,0},
		  									  {0,0,iF(1, 1),0,0},
		  									  {0,0,0,iF(2, 1),0},
		  									  {iF(2, 3),0,0,0,0},
		  									  {0,iF(3, 5),0,0,iF(1, 3)},
		  									  {iF(3, 4),0,0,0,0},
		  									  {0,0,0,0,iF(2, 3)},
		  									  {iF(1, 5),0,0,0,0},
		  									  {iF(3, 2),0,0,0,0},
		  									  {0,0,0,iF(2, 2),0},
		  									  {iF(1, 1),0,0,iF(3, 4),0},
		  									  {0,0,iF(2, 1),0,0},
		  									  {0,0,0,0,iF(2, 3)},
		  									  {0,0,0,0,iF(3, 5)},
		  									  {0,0,0,0,iF(1, 5)},
		  									  {0,0,iF(2, 5),0,0}};
		
	/**
	 * Thirty-five values, one per plantilla row by count, between 500 and 3000.
	 */
	private static  final long[] times={3000,1000,2000,1500,2000,2500,700,2000,1500,2000,
		                                1500,2500,2000,1500,2000,3000,1500,500,1500,500,
		                                2500,2000,2000,1500,2000,1500,2000,2000,2000,1500,
		                                2000,500,2000,2000,1000};
	public Level4Game(Context context) {
		super(context);
	}

	@Override
	protected Bitmap buildBackground(){
		// Scales backroud4 to the current view size, which must be non-zero or createScaledBitmap
		// throws.
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.backroud4), getWidth(),getHeight(), true);
	}
	
	@Override
	protected void processTimeAction(long time) {
		super.processTimeAction(time);
	}
	
	/**
	 * Returns a newly built Controller on each call, holding times and a Squares over posgrill.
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
		// Calls clearZone(2, 3) on pview once the inherited sprite setup is done.
		super.createSprites();
		pview.clearZone(2, 3);
	}
	
	
	@Override
	protected void addGrounds(Squares square){
	} 
	
	@Override
	protected int getColorBack(){
		return R.color.blue;
	}
	
}
