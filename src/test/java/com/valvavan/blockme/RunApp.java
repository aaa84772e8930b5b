package com.valvavan.blockme;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/**
 * Starts the app under Robolectric (mvn test -Dtest=RunApp): Loading opens MainActivity, the game
 * view's own render thread draws frames for a second, and the screen is written to a PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		MainActivity activity = GameHost.start().get();
		MainGameView view = GameHost.view(activity);
		ScreenSurface surface = Shadow.extract(view);
		// freeRunning lets the render thread draw on its own instead of one requested frame at a
		// time.
		surface.freeRunning = true;
		// Waits for 60 frames, for at most about 10 s.
		for (int i = 0; surface.frames < 60 && i < 1000; i++) {
			Thread.sleep(10);
		}
		view.surfaceDestroyed(view.getHolder());
		// The system property screen overrides the output path.
		File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 has no effect.
			surface.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen after " + surface.frames + " frames: " + png);
	}
}
