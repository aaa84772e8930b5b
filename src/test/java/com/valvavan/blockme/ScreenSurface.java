package com.valvavan.blockme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The test host's display for a SurfaceView: Robolectric's own holder hands out no canvas, so this
 * one hands out a canvas on a 480x800 screen bitmap. Free running, it paces frames at about 60 a
 * second like a display; otherwise it hands out a canvas only for the frames a test asks for, so
 * that touches never fall in the middle of a frame.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView {
	/**
	 * Test coordinates such as (240, 378) are pixels on this 480x800 bitmap.
	 */
	final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	volatile boolean freeRunning;
	volatile int frames;
	private final Semaphore wanted = new Semaphore(0);
	private final Semaphore posted = new Semaphore(0);

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			try {
				if (freeRunning) {
					// 16 ms a frame gives 1000 / 16, about 62 frames a second.
					Thread.sleep(16);
				} else if (!wanted.tryAcquire(20, TimeUnit.MILLISECONDS)) {
					return null;
				}
			} catch (InterruptedException e) {
				return null;
			}
			return new Canvas(screen);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
			// Each post releases one permit; draw waits for as many as it asked for.
			posted.release();
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Lets the render thread draw count frames and waits until they are posted. */
	void draw(int count) throws InterruptedException {
		wanted.release(count);
		// Twenty seconds allows for a slow host; a stopped render thread fails the test here
		// instead of hanging it.
		if (!posted.tryAcquire(count, 20, TimeUnit.SECONDS)) {
			throw new AssertionError("the render thread drew no frame");
		}
	}
}
