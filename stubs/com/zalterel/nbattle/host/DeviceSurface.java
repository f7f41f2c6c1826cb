// Stand-in for the device's drawing surface, which Robolectric lacks (see README).
package com.zalterel.nbattle.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the device's drawing surface. Robolectric's SurfaceView holder hands out no canvas
 * and never reports a surface; this holder draws on a bitmap of the view's size, and create()
 * tells the callbacks that the surface exists, as the system does after layout.
 */
@Implements(SurfaceView.class)
public class DeviceSurface extends ShadowSurfaceView {

	/**
	 * When set, the test draws the frames itself, and a game loop thread waits for a canvas that
	 * never comes.
	 */
	public static boolean framesByTest = false;

	@RealObject
	private SurfaceView view;
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public class Holder extends FakeSurfaceHolder {
		private Bitmap bitmap = null;

		public void create() {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			for (SurfaceHolder.Callback callback : getCallbacks()) {
				callback.surfaceCreated(this);
			}
		}

		/**
		 * A copy of the last frame, taken while no frame is being drawn.
		 */
		public synchronized Bitmap frame() {
			return bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}

		public Canvas canvas() {
			return new Canvas(bitmap);
		}

		@Override
		public Canvas lockCanvas() {
			if (framesByTest && Looper.myLooper() != Looper.getMainLooper()) {
				try {
					new CountDownLatch(1).await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			return canvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}
	}
}
