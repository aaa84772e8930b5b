/*
 * Drives the menus with taps at fixed screen points and with the back key. Each test checks the
 * static flags of MainGameView, HomeScreen and LevelPage, the saved preferences, the started
 * intents, and pixels of drawn frames against the images that should be shown. Every test starts
 * through GameHost.start, which resets the statics, so no test depends on the one run before it.
 * The sound checks reach Sound's private SoundPool by reflection, and the exit check puts in a
 * SecurityManager only for the duration of one tap.
 */
package com.valvavan.blockme;

import static com.valvavan.blockme.GameHost.MODE_X;
import static com.valvavan.blockme.GameHost.MOVES_Y;
import static com.valvavan.blockme.GameHost.NORMAL_Y;
import static com.valvavan.blockme.GameHost.PLAY_X;
import static com.valvavan.blockme.GameHost.PLAY_Y;
import static com.valvavan.blockme.GameHost.TIME_Y;
import static com.valvavan.blockme.GameHost.frame;
import static com.valvavan.blockme.GameHost.tap;
import static com.valvavan.blockme.GameHost.tileX;
import static com.valvavan.blockme.GameHost.tileY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/** Home screen, its buttons, the mode screen, the level page and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	// Hit areas of HomeScreen.hometouch and Dialog_out on the 480x800 screen.
	private static final int SIDE_X = 430, SETTINGS_Y = 528, HELP_Y = 608, MORE_Y = 688;
	/**
	 * The music and sound toggles share one row on the settings page, music at x 249 and sound at
	 * x 349.
	 */
	private static final int TOGGLE_Y = 523, MUSIC_X = 249, SOUND_X = 349;
	/**
	 * The exit dialog's three buttons sit in one row: yes, rate, then no, from left to right.
	 */
	private static final int DIALOG_Y = 460, YES_X = 128, RATE_X = 224, NO_X = 320;
	/**
	 * The level page's left and right arrows, near the bottom of the screen.
	 */
	private static final int ARROW_Y = 704, LEFT_X = 59, RIGHT_X = 419;

	/**
	 * Only the key-down event is sent, through MainActivity.onKeyDown as the system would deliver
	 * it.
	 */
	private static void back(MainActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void playOpensModeScreen() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		tap(view, PLAY_X, PLAY_Y);
		assertFalse(MainGameView.ishomepage);
		assertTrue(MainGameView.islevelplay);
		// Frame point (240, 244) must match pixel (100, 5) of the normal button image, so the mode
		// screen is being drawn.
		assertEquals(ImageView.normal.getPixel(100, 5), frame(view).getPixel(240, 244));
	}

	@Test
	public void settingsToggleMusicAndSound() throws Exception {
		MainActivity activity = GameHost.start().get();
		MainGameView view = GameHost.view(activity);
		tap(view, SIDE_X, SETTINGS_Y);
		assertTrue(MainGameView.settingpage);
		// The same point (249, 491) is compared with pixel (35, 3) of musicon here and of musicoff
		// after the toggle, so the drawn image follows the flag.
		assertEquals(ImageView.musicon.getPixel(35, 3), frame(view).getPixel(MUSIC_X, 491));

		tap(view, MUSIC_X, TOGGLE_Y);
		assertTrue(MainGameView.musicoff);
		assertFalse(MainActivity.mPlayer.isPlaying());
		assertEquals(ImageView.musicoff.getPixel(35, 3), frame(view).getPixel(MUSIC_X, 491));
		tap(view, MUSIC_X, TOGGLE_Y);
		assertFalse(MainGameView.musicoff);
		assertTrue(MainActivity.mPlayer.isPlaying());

		// The SoundPool is private to Sound and is read by reflection so that its shadow can
		// report which resources were played.
		SoundPool effects = (SoundPool) GameHost.privateStatic(Sound.class, "mSoundPool");
		shadowOf(effects).clearPlayed();
		tap(view, SOUND_X, TOGGLE_Y);
		assertTrue(MainGameView.soundoff);
		// With sound off, this music tap must leave no click recorded.
		tap(view, MUSIC_X, TOGGLE_Y);
		assertFalse(shadowOf(effects).wasResourcePlayed(R.raw.btnclick));
		tap(view, SOUND_X, TOGGLE_Y);
		assertFalse(MainGameView.soundoff);
		// The tap that turns sound back on plays the click itself.
		assertTrue(shadowOf(effects).wasResourcePlayed(R.raw.btnclick));
		// Each click stops the one before it, so clicks never overlap.
		tap(view, MUSIC_X, TOGGLE_Y);
		// After the click from turning sound on and this music tap, the SoundStreams shadow lists
		// a single playing stream.
		assertEquals(1, ((SoundStreams) Shadow.extract(effects)).playing.size());

		back(activity);
		assertFalse(MainGameView.settingpage);
	}

	@Test
	public void musicLeftOffThroughARecreatedActivityOutlivesCallsAndPauseAndTurnsBackOn() throws Exception {
		ActivityController<MainActivity> controller = GameHost.start();
		MainGameView view = GameHost.view(controller.get());
		tap(view, SIDE_X, SETTINGS_Y);
		tap(view, MUSIC_X, TOGGLE_Y);
		// The system recreates the activity while the music is off.
		controller.recreate();
		// Ringing, off-hook and idle in turn are a call coming in, being answered and ending, all
		// while the music is off.
		TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		controller.pause().resume();
		// This tap turns the music on only if musicoff stayed true through the recreation, the
		// call and the pause and resume, and the player must play again afterwards.
		tap(GameHost.view(controller.get()), MUSIC_X, TOGGLE_Y);
		assertFalse(MainGameView.musicoff);
		assertTrue(MainActivity.mPlayer.isPlaying());
	}

	@Test
	public void helpOpensHelpPageAndBackClosesIt() throws Exception {
		MainActivity activity = GameHost.start().get();
		MainGameView view = GameHost.view(activity);
		tap(view, SIDE_X, HELP_Y);
		assertTrue(HomeScreen.helppage);
		Bitmap page = frame(view);
		// Counts pure white pixels over the full 480 px width in rows 250 to 699; more than 500 is
		// taken as help text on screen.
		int white = 0;
		for (int y = 250; y < 700; y++) {
			for (int x = 0; x < 480; x++) {
				white += page.getPixel(x, y) == Color.WHITE ? 1 : 0;
			}
		}
		assertTrue("help text is drawn", white > 500);
		// The home buttons do nothing under the help page.
		tap(view, PLAY_X, PLAY_Y);
		assertFalse(MainGameView.islevelplay);

		back(activity);
		assertFalse(HomeScreen.helppage);
		tap(view, PLAY_X, PLAY_Y);
		assertTrue(MainGameView.islevelplay);
	}

	@Test
	public void moreAppsOpensTheStoreLink() throws Exception {
		MainActivity activity = GameHost.start().get();
		tap(GameHost.view(activity), SIDE_X, MORE_Y);
		// The more-apps button starts a view intent on MainActivity.defaultUrl rather than opening
		// a page inside the game.
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(MainActivity.defaultUrl, link.getDataString());
	}

	@Test
	public void eachModeOpensLevelPageAndSavesAndBackStepsToHome() throws Exception {
		MainActivity activity = GameHost.start().get();
		MainGameView view = GameHost.view(activity);
		tap(view, PLAY_X, PLAY_Y);
		tap(view, MODE_X, MOVES_Y);
		assertTrue(MainGameView.isPageLevel);
		assertTrue(MainGameView.movesmode);
		// Each mode saves its level under its own key: currentLevel1 for moves, currentLevel2 for
		// time and currentLevel for normal, each "1" at the start.
		assertEquals("1", activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel1", null));

		// Back from the level page returns to the mode screen, not to the home screen.
		back(activity);
		assertTrue(MainGameView.islevelplay);
		assertFalse(MainGameView.isPageLevel);
		tap(view, MODE_X, TIME_Y);
		assertTrue(MainGameView.timemode);
		assertFalse(MainGameView.movesmode);
		assertEquals("1", activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel2", null));

		back(activity);
		tap(view, MODE_X, NORMAL_Y);
		assertTrue(MainGameView.isPageLevel);
		assertFalse(MainGameView.timemode || MainGameView.movesmode);
		assertEquals("1", activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null));

		// Two backs are needed: the first from the level page to the mode screen, the second from
		// the mode screen to home.
		back(activity);
		back(activity);
		assertTrue(MainGameView.ishomepage);
		assertFalse(MainGameView.islevelplay);
	}

	@Test
	public void levelPageWrapsLocksAndStartsLevels() throws Exception {
		MainGameView view = GameHost.view(GameHost.start().get());
		tap(view, PLAY_X, PLAY_Y);
		tap(view, MODE_X, NORMAL_Y);
		Bitmap page = frame(view);
		// Only level 1 is unlocked, so tile 0 shows unlock_level and tile 1 shows levellock; each
		// is checked 45 px above the tile's centre against image pixel (50, 5).
		assertEquals(ImageView.unlock_level.getPixel(50, 5), page.getPixel((int) tileX(0), (int) tileY(0) - 45));
		assertEquals(ImageView.levellock.getPixel(50, 5), page.getPixel((int) tileX(1), (int) tileY(1) - 45));

		// Eight right taps step the page through 1 to 7 and wrap to 0, so turns % 8 is expected
		// each time; a left tap from 0 then wraps to 7, and the right tap that follows returns to
		// 0.
		for (int turns = 1; turns <= 8; turns++) {
			tap(view, RIGHT_X, ARROW_Y);
			assertEquals(turns % 8, LevelPage.page);
		}
		tap(view, LEFT_X, ARROW_Y);
		assertEquals(7, LevelPage.page);
		tap(view, RIGHT_X, ARROW_Y);

		// A tap on the locked tile 1 changes nothing: the level page stays open and no level
		// starts.
		tap(view, tileX(1), tileY(1));
		assertTrue(MainGameView.isPageLevel);
		assertFalse(MainGameView.isPlayingMode);
		tap(view, tileX(0), tileY(0));
		assertFalse(MainGameView.isPageLevel);
		assertTrue(MainGameView.isPlayingMode);
		assertEquals(1, MainGameView.levelno);
	}

	@Test
	public void backOnHomeOpensExitDialogWithNoRateAndYes() throws Exception {
		MainActivity activity = GameHost.start().get();
		MainGameView view = GameHost.view(activity);
		back(activity);
		assertTrue(MainGameView.isexitpage);
		// Frame point (128, 460) is compared with exit image pixel (78, 260), an offset of (50,
		// 200).
		assertEquals(ImageView.exit.getPixel(YES_X - 50, DIALOG_Y - 200),
				frame(view).getPixel(YES_X, DIALOG_Y));
		tap(view, NO_X, DIALOG_Y);
		assertFalse(MainGameView.isexitpage);
		assertTrue(MainGameView.ishomepage);

		back(activity);
		// Rate starts a view intent on the store page for this app's package.
		tap(view, RATE_X, DIALOG_Y);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.valvavan.blockme",
				rate.getDataString());

		// exit() ends the process; the host keeps its JVM by refusing that.
		SecurityManager previous = System.getSecurityManager();
		// The manager refuses exit with a SecurityException and accepts every other permission
		// check, so the finally block can put the previous manager back.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			// The finally block restores the earlier manager even if the tap throws.
			tap(view, YES_X, DIALOG_Y);
		} finally {
			System.setSecurityManager(previous);
		}
		// Yes finishes the activity and leaves currentLevel stored as "1".
		assertTrue(activity.isFinishing());
		assertEquals("1", activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null));
	}
}
