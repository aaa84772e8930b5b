package com.valvavan.blockme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/** Start, the activity's life cycle, phone calls, volume keys and ads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsHomeScreenDrawnByRenderThread() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		ScreenSurface surface = Shadow.extract(view);
		// Free running makes lockCanvas sleep 16 ms and hand out a canvas without waiting for draw
		// requests. The loop polls every 10 ms until five frames are posted or 500 polls (about
		// five seconds) pass, so a stalled render thread ends the wait instead of hanging it.
		surface.freeRunning = true;
		for (int i = 0; surface.frames < 5 && i < 500; i++) {
			Thread.sleep(10);
		}
		// Taking the surface away ends the render thread, as the pause test checks, so the screen
		// bitmap stops changing before its pixel is read.
		view.surfaceDestroyed(view.getHolder());
		assertTrue(MainGameView.ishomepage);
		assertTrue(MainActivity.mPlayer.isPlaying());
		// The play button, as its image shows it.
		assertEquals(ImageView.play.getPixel(100, 10), surface.screen.getPixel(240, 378));
	}

	@Test
	public void pauseStopsRenderingMusicAndClockAndDestroySavesProgress() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		MainGameView view = GameHost.view(controller.get());
		controller.pause();
		assertTrue(MainActivity.isPauseClick);
		assertFalse(MainActivity.mPlayer.isPlaying());
		// The system takes the surface away once the activity is hidden: the thread ends.
		controller.stop();
		view.surfaceDestroyed(view.getHolder());
		assertFalse(view.thread.isAlive());

		controller.restart().start().resume();
		// The surface comes back by hand, just as it was taken away by hand above, so the render
		// thread can draw the two frames asked for next.
		view.surfaceCreated(view.getHolder());
		assertFalse(MainActivity.isPauseClick);
		assertTrue(MainActivity.mPlayer.isPlaying());
		GameHost.frames(view, 2);

		// Set just before destroy so that destroy has a level to save and a playing mode to clear;
		// the expected preference string "4" comes from this value.
		MainActivity.gameLevel = 4;
		MainGameView.isPlayingMode = true;
		controller.pause().stop().destroy();
		assertTrue(MainGameView.ishomepage);
		assertFalse(MainGameView.isPlayingMode);
		assertEquals("4", controller.get().getPreferences(Context.MODE_PRIVATE)
				.getString("currentLevel", null));
	}

	@Test
	public void callPausesMusicAndIdleResumesIt() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		// Robolectric's telephony shadow hands each new call state to the registered listener at
		// once, so the music state can be asserted on the next line.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(MainActivity.mPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(MainActivity.mPlayer.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(MainActivity.mPlayer.isPlaying());

		// Paused, the activity takes its own listener off the phone's call updates.
		PhoneStateListener listener = shadowOf(phone).getListener();
		controller.pause();
		// The same listener stays recorded, but its event flags drop to LISTEN_NONE, which is how
		// Android's listen call unsubscribes.
		assertSame(listener, shadowOf(phone).getListener());
		assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
	}

	@Test
	public void volumeKeysChangeMusicVolume() throws Exception {
		MainActivity activity = GameHost.start().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int volume = 5;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void bannerAndInterstitialLoadAndBackShowsTheInterstitial() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		assertTrue(controller.get().findViewById(R.id.adView) instanceof AdView);
		// Read by reflection from a private static field, so the test holds the same instance the
		// activity loads and shows.
		InterstitialAd interstitial =
				(InterstitialAd) GameHost.privateStatic(MainActivity.class, "interstitial");
		assertTrue(interstitial.isLoaded());
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(interstitial.isLoaded());
		// Resuming loads the next one.
		controller.pause().resume();
		assertTrue(interstitial.isLoaded());
	}
}
