/*
 * Hosts the game and its services. onCreate loads saved levels, builds MainGameView, sets
 * immersive full screen, loads fonts, starts looping background music, listens for phone calls to
 * pause the music, and loads banner and interstitial ads. onPause and onResume stop and start the
 * game view, the music and the call listener together. saveState writes the level of whichever
 * mode the MainGameView flags select. The back key moves between screens by flipping those same
 * static flags, in a fixed order of precedence.
 */
package com.valvavan.blockme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

	public static String defaultUrl = "https://play.google.com/store/apps/developer?id=SampleStudio&hl=en";
	/**
	 * Shared Paint used for bitmap drawing; anti-aliasing and bitmap filtering are turned on in
	 * onCreate.
	 */
	public static Paint clear = new Paint();
	AdRequest adRequest;

	MainGameView gameView;
	public static Context ctxContext;
	/**
	 * Saved level for classic mode; gamelevel1 and gamelevel2 hold the moves and time modes, and
	 * getState fills all three.
	 */
	static int gameLevel;
	/**
	 * True once onResume has started the music; onPause clears it so the next resume starts it
	 * again, and a call ending only resumes music while it is true.
	 */
	boolean Music = false;
	static boolean isPauseClick;

	public static AudioManager audio;
	public static SensorManager sManager;
	public static SensorManager sensorManager;
	public static Typeface levelCompletetext;
	public static Typeface levelCompletetext2;
	private static InterstitialAd interstitial;
	public static int cid = 100;
	public static String pid_game = "A33";
	private TelephonyManager mgr;

	/**
	 * Static, so a player left by an earlier instance is still reachable; stopsound releases it
	 * before a new one is made.
	 */
	static MediaPlayer mPlayer;
	private PhoneStateListener phoneStateListener;
	public static int normalhighscore;

	public static int highscore;
	static int gamelevel1;
	static int gamelevel2;
	public static String RateUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		 setupMainWindowDisplayMode();
		super.onCreate(savedInstanceState);
	    // Reads the saved level of each of the three modes, whatever mode flag is set.
	    getState();
		ctxContext = this;
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		setContentView(R.layout.activity_main);
		gameView = new MainGameView(this, null);
		
		  // Store page address built from this app's package name.
		  RateUrl = "https://play.google.com/store/apps/details?id="+this.getApplicationContext().getPackageName();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		
		clear.setAntiAlias(true);
		clear.setFilterBitmap(true);

		// font
		levelCompletetext = Typeface.createFromAsset(getAssets(),
				"Berlin Sans FB Bold.ttf");
		levelCompletetext2 = Typeface.createFromAsset(getAssets(),
				"ChelaOne-Regular.ttf");

		// Pauses the music while a call rings or is active, and resumes it when the line goes
		// idle, but only if music is on and was running.
		phoneStateListener = new PhoneStateListener() {
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					// incoming call
					// pause the music here

					if (mPlayer != null && mPlayer.isPlaying())
						mPlayer.pause();

				} else if (state == TelephonyManager.CALL_STATE_IDLE) {
					// not in call: play music

					if (MainGameView.musicoff == false && Music) {
						if (!(mPlayer.isPlaying()))
							mPlayer.start();

					}

				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					// A call is dialing, active or on hold
					// do all necessary action to pause the audio
					if (mPlayer != null && mPlayer.isPlaying())
						mPlayer.pause();

				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		// Releasing any earlier player first means only one background track plays at a time.
		stopsound();
		playsound();
		// ads
		showBannerAds();
		initFullAds();
		
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The listener is removed on pause, so a call that ends while the app is in the background
		// cannot restart the music.
		gameView.shutdown();
		if (mPlayer != null && mPlayer.isPlaying())
			mPlayer.pause();
		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		Music = false;
		isPauseClick = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.startup();
		// Starts music only if it is not muted and was not already started by this instance, then
		// re-registers the call listener.
		if (!MainGameView.musicoff && Music == false) {
			if (!(mPlayer.isPlaying()))
				mPlayer.start();

			Music = true;
		}
		mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		isPauseClick = false;
		  // The interstitial is created in onCreate before the first onResume; a new ad is
		  // requested whenever none is loaded, for example after one has been shown.
		  if(!interstitial.isLoaded())
		        interstitial.loadAd(adRequest);
	}
	
	 //Load Game Data
    public void getState() {
        // Levels are stored as strings and parsed back. A missing key leaves the static unchanged,
        // which is 0 on a first run; a value that is not numeric throws NumberFormatException.
        SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
        	 if (stats.contains("currentLevel1")) {
                 gamelevel1 = Integer.parseInt(stats.getString("currentLevel1", null));
             }
        	 if (stats.contains("currentLevel2")) {
                 gamelevel2 = Integer.parseInt(stats.getString("currentLevel2", null));
             }
           if (stats.contains("currentLevel")) {
            gameLevel = Integer.parseInt(stats.getString("currentLevel", null));
        }
      
        
    }//end getState

    //Save Game Data
    public void saveState() {
       // Only the active mode's key is written, holding the larger of the loaded level and the
       // current level number. With gamelevel1 = 5, levelno1 = 3 gives 5 and levelno1 = 7 gives 7;
       // a tie writes levelno1.
       if(MainGameView.movesmode) {
    	   if(gamelevel1>MainGameView.levelno1){
               SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = stats.edit();
               editor.putString("currentLevel1", String.valueOf(gamelevel1));
               // commit writes synchronously on the calling thread.
               editor.commit();
           }else{
               SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = stats.edit();
               editor.putString("currentLevel1", String.valueOf( MainGameView.levelno1));
               editor.commit();
           }
       }else if(MainGameView.timemode) {
    	   if(gamelevel2>MainGameView.levelno2){
               SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = stats.edit();
               editor.putString("currentLevel2", String.valueOf(gamelevel2));
               editor.commit();
           }else{
               SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = stats.edit();
               editor.putString("currentLevel2", String.valueOf( MainGameView.levelno2));
               editor.commit();
           }
       }else {	if(gameLevel>MainGameView.levelno){
        SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = stats.edit();
        editor.putString("currentLevel", String.valueOf(gameLevel));
        editor.commit();
    }else{
        SharedPreferences stats = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = stats.edit();
        editor.putString("currentLevel", String.valueOf( MainGameView.levelno));
        editor.commit();
    	}
       }
    	
    }//end saveState

	@Override
	protected void onDestroy() {

		stopsound();
		super.onDestroy();
		// Saves the level of whichever mode the flags show at destruction.
		saveState();

		if (gameView != null)
			gameView.cleanUp();
		gameView = null;

	}

	public void exit() {
		 
		 // Stops the music and saves progress before the process ends.
		 stopsound();

		 saveState();

		try {
			System.exit(0);
			this.finalize();
		} catch (Throwable e) {
		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// getRepeatCount() == 0 means holding Back acts once. Precedence is: help, then settings,
		// then home (opens the exit page), then mode select (to home), then level page (to mode
		// select), then an unfinished game (to level page). Back is always consumed, even when no
		// branch matches.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			
			if (HomeScreen.helppage) {
				HomeScreen.helppage = false;
				HomeScreen.hmtouch=true;
			} else if (MainGameView.settingpage) {
				MainGameView.settingpage = false;
				HomeScreen.hmtouch=true;
			} else if (MainGameView.ishomepage) {
				
				displayInterstitial();
				MainGameView.isexitpage = true;
			}else if (MainGameView.islevelplay) {
				displayInterstitial();
				MainGameView.islevelplay = false;
				MainGameView.ishomepage = true;
			}
			 else if (MainGameView.isPageLevel) {
				displayInterstitial();
				MainGameView.isPageLevel = false;
				MainGameView.islevelplay = true;
			} else if (!(MainGameView.islevelCompleted) && !(MainGameView.isLevelFailed)) {

				displayInterstitial();
				MainGameView.isPageLevel = true;

			}

			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys adjust the music stream and show the system volume bar.
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			handled = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Stop, release and null, so playsound always builds a fresh player.
	 */
	public void stopsound() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	public void playsound() {
		// When music is off no player is created, and mPlayer stays null.
		if (MainGameView.musicoff == false) {
			mPlayer = MediaPlayer.create(MainGameView.ctx, R.raw.bgmusic);

			mPlayer.start();
			mPlayer.setLooping(true);
			mPlayer.setVolume(100, 100);
		}

	}
	 private void showBannerAds(){

	    	// The banner uses its own local request; the field adRequest is used only for
	    	// interstitials.
	    	AdView mAdView = findViewById(R.id.adView);
	    	AdRequest adRequest = new AdRequest.Builder()
	    	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    	    .addTestDevice("")
	    	    .build();
	    	 
	    	mAdView.loadAd(adRequest);
	    	
	 
	    }
		/**
		 * Static, so any screen can call it; it does nothing before initFullAds has created the
		 * ad.
		 */
		public static void displayInterstitial() {
			// Show the interstitial once it has been created.
			if (interstitial != null) {
				interstitial.show();
			}
		}

		/** Initialize FULL Ads. */
		private void initFullAds() {
			// Create an ad.
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			// Create ad request.
			adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("")
			.build();

			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
		}
		@SuppressLint("NewApi")
		private void setupMainWindowDisplayMode() {
			// The flags are applied now and applied again on every system UI visibility change,
			// which hides the bars once more after the user swipes them in.
			final View decorView = setSystemUiVisibilityMode();

			decorView
					.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
						@Override
						public void onSystemUiVisibilityChange(int visibility) {
							setSystemUiVisibilityMode();
						}
					});
		}

		@SuppressLint("NewApi")
		private View setSystemUiVisibilityMode() {
			final View decorView = getWindow().getDecorView();
			// sticky immersive fullscreen with hidden navigation
			final int UI_OPTION = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

			decorView.setSystemUiVisibility(UI_OPTION);
			return decorView;
		}

}
