/*
 * Sets up one level's play view by giving fixed tables to the inherited GameViewLevel behaviour.
 * getController packs the enemies ids, the plantilla schedule and the times values into a new
 * Controller, and attaches a Squares built from the posgrill flags. buildBackground, createSprites
 * and getColorBack set the scene. All four tables are static final, so every instance shares the
 * same array objects; final fixes only the references, not the elements.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalterel.nbattle.R;

public class Level2Game extends GameViewLevel{
	
	/**
	 * Three rows of five 0/1 flags, handed unchanged to the Squares built in getController; each
	 * row is as wide as a plantilla row.
	 */
	private static  final short posgrill[][]={{1,0,1,1,1},
											   {0,1,0,1,1},
											   {0,1,1,1,1}};
	
	/**
	 * Holds 73 item ids, the same as the number of non-zero cells in plantilla: its 70 rows fill
	 * one cell each, except three rows that fill two.
	 */
	private static final short enemies[]={Items.SHADOW.id,Items.SHADOW.id,Items.SHADOW.id,
										  Items.NEIGHB.id,Items.MONSTER.id,Items.SHADOW.id,
										  Items.SHADOW.id,Items.SHADOW.id,Items.MONSTER.id,
										  Items.SHADOW.id,Items.NEIGHB.id,Items.MONSTER.id,
										  Items.SHADOW.id,Items.NEIGHB.id,Items.MONSTER.id,
										  Items.SHADOW.id,Items.SHADOW.id,Items.NEIGHB.id,
										  Items.MONSTER.id,Items.NEIGHB.id,Items.SHADOW.id,
										  Items.SHADOW.id,Items.SHADOW.id,Items.SHADOW.id,
										  Items.MONSTER.id,Items.SHADOW.id,Items.SHADOW.id,
										  Items.SHADOW.id,Items.MONSTER.id,Items.NEIGHB.id,
										  Items.NEIGHB.id,Items.SHADOW.id,Items.NEIGHB.id,
										  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
										  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
										  Items.MONSTER.id,Items.NEIGHB.id,Items.SHADOW.id,
										  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
										  Items.NEIGHB.id,Items.SHADOW.id,Items.NEIGHB.id,
										  Items.MONSTER.id,Items.SHADOW.id,Items.NEIGHB.id,
										  Items.MONSTER.id,Items.NEIGHB.id,Items.SHADOW.id,
										  Items.MONSTER.id,Items.MONSTER.id,Items.SHADOW.id,
										  Items.NEIGHB.id,Items.MONSTER.id,Items.NEIGHB.id,
										  Items.SHADOW.id,Items.SHADOW.id,Items.SHADOW.id,
										  Items.SHADOW.id,Items.SHADOW.id,Items.NEIGHB.id,
										  Items.SHADOW.id,Items.SHADOW.id,Items.MONSTER.id,
										  Items.SHADOW.id,Items.NEIGHB.id,Items.SHADOW.id,
										  Items.MONSTER.id};
	/**
	 * Each row has five cells, each either 0 or an iF value; the first, eleventh and thirty-first
	 * rows are the ones with two filled cells.
	 */
	private static final short plantilla[][]={{iF(3,5),0,iF(1, 3),0, 0},
										      {iF(1, 1),0,0,0,0},
										      {0,iF(2,5),0,0,0},
											  {0,0,0,0,iF(3, 2)},
											  {0,0,0,0,iF(3, 5)},
											  {0,iF(2, 4),0,0,0},
											  {iF(1, 3),0,0,0,0},
											  {0,0,0,iF(1, 5),0},
											  {0,0,0,iF(2, 2),0},
											  {0,0,0,0,iF(3, 3)},
											  {0,0,iF(1, 1),iF(2, 2),0},
											  {0,0,0,0,iF(1, 3)},
											  {0,0,0,iF(2, 5),0},
											  {0,iF(3, 4),0,0,0},
											  {iF(1, 5),0,0,0,0},
											  {0,iF(3, 5),0,0,0},
											  {0,0,iF(1, 1),0,0},
											  {0,0,0,iF(1, 3),0},
											  {0,iF(3, 3),0,0,0},
											  {0,0,iF(2, 5),0,0},
											  {0,0,0,0,iF(2, 4)},
											  {0,iF(1, 3),0,0,0},
											  {0,0,0,iF(3, 4),0},
											  {0,iF(1, 1),0,0,0},
											  {0,0,iF(1, 5),0,0},
											  {0,0,iF(3, 3),0,0},
											  {0,0,0,0,iF(2, 5)},
											  {0,0,0,iF(3, 5),0},
											  {0,0,0,0,iF(1, 4)},
											  {iF(1, 3),0,0,0,0},
											  {0,0,iF(3, 2),0,iF(1, 4)},
											  {0,0,0,0,iF(3, 4)},
											  {0,0,0,0,iF(2, 5)},
											  {0,0,0,0,iF(3, 3)},
											  {0,0,0,0,iF(2, 2)},
											  {0,iF(1, 4),0,0,0},
											  {0,0,iF(2, 5),0,0},
											  {iF(3, 3),0,0,0,0},
											  {0,0,0,iF(3, 4),0},
											  {0,0,iF(1, 1),0,0},
											  {0,0,iF(2, 2),0,0},
											  {iF(1, 3),0,0,0,0},
											  {0,0,0,iF(3, 3),0},
											  {0,0,0,iF(1, 4),0},
											  {0,0,iF(1, 5),0,0},
											  {0,0,0,iF(3, 5),0},
											  {0,0,0,iF(3, 4),0},
											  {0,0,0,iF(2, 5),0},
											  {0,0,0,iF(2, 4),0},
											  {0,iF(1, 3),0,0,0},
											  {0,0,0,0,iF(2, 2)},
											  {0,0,0,0,iF(2, 4)},
											  {iF(3, 2),0,0,0,0},
											  {iF(1, 5),0,0,0,0},
											  {0,0,0,0,iF(1, 3)},
											  {0,0,0,iF(2, 4),0},
											  {0,iF(1, 4),0,0,0},
											  {0,iF(1, 1),0,0,0},
											  {0,0,0,0,iF(3, 3)},
											  {0,0,0,0,iF(1, 3)},
											  {0,0,0,iF(2, 5),0},
											  {0,0,0,0,iF(3, 4)},
											  {0,0,iF(2, 2),0,0},
											  {0,iF(2, 5),0,0,0},
											  {0,iF(1, 5),0,0,0},
											  {0,iF(1, 4),0,0,0},
											  {0,iF(3, 2),0,0,0},
											  {0,0,0,iF(1, 1),0},
											  {0,iF(3, 4),0,0,0},
											  {0,0,0,iF(2, 4),0}};
		
	/**
	 * Seventy values, as many as plantilla has rows, ranging from 500 to 3500.
	 */
	private static  final long[] times={3000,1500,2000,2000,2500,2000,3000,2000,2000,1500,
		                                2000,2000,2500,2000,1500,2000,2000,2000,2000,2000,
		                                2000,1500,500,2000,2000,2000,1500,500,3000,1000,
		                                2000,700,500,2000,500,1500,1500,1000,2000,2000,
		                                2000,1500,2000,1500,1000,700,700,2000,2000,1500,
		                                700,3500,2000,700,700,3500,1000,500,700,2000,
		                                2000,2500,1500,3000,1000,2000,2000,2000,2000,2000};
	public Level2Game(Context context) {
		super(context);
	}

	/**
	 * Decodes backroud2 and stretches it with filtering to the view's current size;
	 * createScaledBitmap throws IllegalArgumentException while the width or height is still 0.
	 */
	@Override
	protected Bitmap buildBackground(){
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.backroud2), getWidth(),getHeight(), true);
	}
	
	/**
	 * Forwards time to the inherited handling and adds nothing of its own.
	 */
	@Override
	protected void processTimeAction(long time) {
		super.processTimeAction(time);
	}
	
	/**
	 * Each call yields new Controller and Squares objects, built over the same static arrays every
	 * time.
	 */
	@Override
	protected Controller getController(){
		Controller controller=new Controller(this, getResources(), enemies, plantilla);
		controller.setTimes(times);
		controller.setSquare(new Squares(this, getResources(), posgrill));
		return controller;
	}

	/**
	 * clearZone(1, 3) on pview runs only after the inherited sprite setup has finished, so it acts
	 * on what that setup produced.
	 */
	@Override
	protected void createSprites() {
		super.createSprites();
		pview.clearZone(1, 3);
	}
	
	
	/**
	 * Empty body: the Squares passed in is not used here.
	 */
	@Override
	protected void addGrounds(Squares square){
	} 
	
	/**
	 * Returns a resource id, not a color value; a Resources lookup is needed to turn it into an
	 * actual color.
	 */
	@Override
	protected int getColorBack(){
		return R.color.blue;
	}
	
}
