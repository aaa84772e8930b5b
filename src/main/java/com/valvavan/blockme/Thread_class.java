package com.valvavan.blockme;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render thread of MainGameView: while running, it locks the surface's canvas, has the view draw
 * one frame and posts it. The game's timers count these frames.
 */
public class Thread_class extends Thread {
	private SurfaceHolder surfaceHolder;
	private MainGameView gameView;
	/**
	 * Volatile so that setRunning(false) from another thread ends the loop once the current frame
	 * is done.
	 */
	private volatile boolean running = false;

	public Thread_class(SurfaceHolder surfaceHolder, MainGameView gameView) {
		this.surfaceHolder = surfaceHolder;
		this.gameView = gameView;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		while (running) {
			Canvas c = null;
			try {
				c = surfaceHolder.lockCanvas(null);
				if (c != null) {
					// Screen flags change between frames: cleanUp() locks on the same holder.
					synchronized (surfaceHolder) {
						gameView.onDraw(c);
					}
				}
			} finally {
				// Posting in finally releases the surface even when onDraw throws; a null canvas
				// was never locked and is not posted.
				if (c != null) {
					surfaceHolder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
