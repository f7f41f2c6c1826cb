/*
 * Schedules a level's enemy waves from a Template. load builds one list of enemies per template
 * row. hasNext enables the next row once that row's delay since the last release has passed. Once
 * every enemy is gone and DELAY has passed, hasFinal moves on to the next template. setSquare must
 * run before load, because zones are looked up in the Squares. Listeners get newDisplay when a
 * further template loads and timeOut when none is left.
 */
package com.zalterel.nbattle.level;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.zalterel.nbattle.sprite.Enemy;
import com.zalterel.nbattle.sprite.Monster;
import com.zalterel.nbattle.sprite.SpriteActive;
import com.zalterel.nbattle.sprite.SpriteItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Controller {

	// in milliseconds
	private static final int DELAY = 5000;

	private Template templ = null;
	private GameView gameView = null;
	private Resources resources = null;

	private List<List<SpriteItem>> invs = null;

	// level index
	private int index = 0;

	private List<ITimeOut> listeners = null;
	/**
	 * Live enemies across all waves: load adds one per enemy, lauchDeactivate removes one, and
	 * hasFinal waits for zero.
	 */
	private int count = 0;
	private Squares square = null;
	private Bitmap lastImage = null;

	// last time to move.
	private long lastTime = 0;

	public Controller(GameView gameView, Resources resources, short[] items, short[][] zones) {
		this.lastTime = System.currentTimeMillis();
		this.index = 0;
		listeners = new ArrayList<ITimeOut>();

		this.templ = new Template(zones) {
		};
		this.templ.setItems(items);
		this.gameView = gameView;
		this.resources = resources;
	}

	/**
	 * Clears each wave and the outer list, then zeroes count; does nothing before the first load.
	 */
	private void clean() {
		if (invs != null) {
			for (int i = 0; i < invs.size(); i++) {
				invs.get(i).clear();
			}
			invs.clear();
			count = 0;
		}
	}

	/**
	 * One wave per template row, with an enemy for each enabled zone whose item is an enemy type.
	 * Zone ids are 1-based, hence the -1. Each enabled zone takes the next item, and count is the
	 * number of live enemies.
	 */
	protected void load() {
		clean();
		int next = 0;
		invs = new ArrayList<List<SpriteItem>>(this.templ.getSize());
		for (int i = 0; i < this.templ.getSize(); i++) {
			List<SpriteItem> items = new ArrayList<SpriteItem>();
			for (int j = 0; j < this.templ.getWidth(); j++) {
				Zone zone = square.get(this.templ.getZone(i, j) - 1);
				if (zone.enabled) {
					Items type = this.templ.getItem(next++);
					switch (type) {
					case NEIGHB:
					case SHADOW:
					case MONSTER:
						Enemy item = Enemy.get(gameView, resources, type);
						item.setZone(zone);
						item.setLastImage(lastImage);
						items.add(item);
						count++;
						break;
					default:
						break;
					}
				}
			}
			invs.add(items);
		}
	}

	public void addITimeOut(ITimeOut listener) {
		this.listeners.add(listener);
	}

	public void removeITimeOut(ITimeOut listener) {
		this.listeners.remove(listener);
	}

	private void lauchTimeout() {
		ITimeOut listener = null;
		// A copy, since a listener may remove itself while it is told.
		for (Iterator<ITimeOut> iterator = new ArrayList<ITimeOut>(listeners).iterator(); iterator.hasNext();) {
			listener = iterator.next();
			listener.timeOut();
		}
	}

	/**
	 * Walks the live listener list, so listeners must not add or remove themselves from
	 * newDisplay.
	 */
	private void lauchNewdisplay() {
		ITimeOut listener = null;
		for (Iterator<ITimeOut> iterator = listeners.iterator(); iterator.hasNext();) {
			listener = iterator.next();
			listener.newDisplay();
		}
	}

	/**
	 * Acts only when count is zero and more than DELAY ms have passed since the last release. For
	 * example, a wave released at t=10000 means nothing happens before t=10001 plus 5000. It then
	 * loads the next template, announces it and restarts at wave 0, or returns true when no
	 * template is left.
	 */
	private boolean hasFinal(long time) {
		if (count != 0) {
			return false;
		}
		long detla = time - this.lastTime;
		if (detla > DELAY) {
			if (this.templ.hasNext()) {
				this.templ.next();
				this.load();
				this.lauchNewdisplay();
				this.index = 0;
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Releases waves one at a time. When more than getTime(index) ms have passed since lastTime,
	 * every enemy of wave index is enabled, lastTime moves to now, index advances and the method
	 * returns true. Once all waves are out, or the template reports timeOut for index, it returns
	 * false and checks for the end instead.
	 */
	public boolean hasNext(long time) {
		if (index == this.invs.size() || (this.templ.timeOut(index))) {
			if (this.hasFinal(time)) {
				this.lauchTimeout();
			}
			return false;
		}
		long t = this.templ.getTime(index);
		long delta = time - lastTime;
		if (delta > t) {
			lastTime = time;
			for (int k = 0; k < this.invs.get(index).size(); k++) {
				this.invs.get(index).get(k).setEnabled(true);
			}
			index++;
			return true;
		}
		return false;
	}

	public int size() {
		return this.invs.size();
	}

	public int size(int i) {
		return this.invs.get(i).size();
	}

	public SpriteItem get(int i, int j) {
		return this.invs.get(i).get(j);
	}

	/**
	 * Searches the wave released most recently (index - 1) for the first enabled Monster and
	 * returns its zone, or null if there is none; index must be at least 1.
	 */
	public Zone next() {
		for (int j = 0; j < this.invs.get(index - 1).size(); j++) {
			SpriteActive item = this.invs.get(index - 1).get(j);
			if (item instanceof Monster && item.isEnabled()) {
				return ((Monster) item).getZone();
			}
		}
		return null;
	}

	/**
	 * Each call lowers the live-enemy count by one; hasFinal can only advance once the count
	 * reaches zero.
	 */
	public void lauchDeactivate() {
		this.count--;
	}

	public void setTimes(long[] times) {
		this.templ.setTimes(times);
	}

	public void setSquare(Squares square) {
		this.square = square;
	}

	public Squares getSquare() {
		return square;
	}

	public void setLastImage(Bitmap lastImage) {
		this.lastImage = lastImage;
	}
}
