/*
 * Splash activity: sets up a full-screen, keep-awake window, stores the screen size and the
 * AudioManager in statics, and then loads images on a background thread by building an ImageView.
 * When that constructor returns with imageloadingvalue at 100, it starts MainActivity and finishes
 * itself; otherwise the splash stays up.
 */
package com.valvavan.blockme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class Loading extends Activity {
	public static AudioManager audio;

	 /**
	  * Pixel size of the display, read once in onCreate.
	  */
	 static int screenW, screenH;
	protected ProgressBar progressBar;
	/**
	 * Progress value, read right after the ImageView constructor returns; only exactly 100 moves
	 * on to MainActivity.
	 */
	protected static int imageloadingvalue=0;
	public boolean isClosed;

	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
		            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.splash);  
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
		isClosed=false;
		imageloader();

	}

	// Splash  Activity....Thread
	public synchronized void imageloader() {

		try {
			// Loading runs off the UI thread, so the splash layout can show while images load.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					// loads the images
					new ImageView(getApplicationContext(),Loading.this);

					 // Nothing in this method checks again, so with any other value the splash
					 // remains on screen.
					 if(imageloadingvalue==100)
					{
						Intent intent = new Intent(Loading.this,
								MainActivity.class);

						 startActivity(intent);
						 finish();
					}
							
					
				}
			});
			thread.start();
		} catch (Exception e) {
			// This only catches errors from creating or starting the thread, not exceptions thrown
			// inside run.
			System.out.println("Splash thread1(): Exception Found = " + e);
		}

	}
}
