/*
 * Keeps a level countdown clock in whole seconds and draws it, with the level number, at the top
 * of the screen. drawTime runs per frame: it latches the start time when MainGameView.isTimeStart
 * is set. While any level-ended, back or pause flag is set, it records the start of the pause
 * once. On resume it adds the paused span to the gap taken off elapsed time. The timing fields are
 * static, so every instance shares one clock, and the other two methods draw only level text, one
 * also centering the remaining moves.
 */
package com.valvavan.blockme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DrawTime {
	public static int r;
	public static int count = 0;
	/**
	 * Seconds since the epoch at which the current timer started.
	 */
	public static long start_main = 0;
	public static long start_paused_time = 0;
	public static long total_time = 0;
	public static long minute = 0;
	public static long hour = 0;
	public static long total_gap = 0;
	static boolean ispaused = false;
	public float top;
	public float left;
	Paint wslp = new Paint();

	public void drawTime(Canvas c) {
		wslp.setTypeface(MainActivity.levelCompletetext);
		wslp.setAntiAlias(true);
		wslp.setSubpixelText(true);
		wslp.setColor(Color.WHITE);
		wslp.setTextSize(MainGameView.screenW/ 15f);
		wslp.setTypeface(MainActivity.levelCompletetext);

		if (MainGameView.isTimeStart ) {
			start_main = System.currentTimeMillis() / 1000;
			MainGameView.isTimeStart = false;
		}
		
		
		if (MainGameView.islevelCompleted ||  MainGameView.isLevelFailed || MainGameView.backbuttonpress || MainActivity.isPauseClick) {
			// isTimeGap gates this step, so the pause start is stored only on the first frame of a
			// pause and is not overwritten on later frames.
			if (MainGameView.isTimeGap) {
				start_paused_time = System.currentTimeMillis() / 1000;
				MainGameView.isTimeGap = false;
				ispaused = true;
			}

		} else {
			long endMilli = System.currentTimeMillis() / 1000;
			if (ispaused) {
				// On resume the whole paused span is added to total_gap, so it is subtracted from
				// every later reading, and isTimeGap is armed again for the next pause.
				long gap = endMilli - start_paused_time;
				total_gap = total_gap + gap;
				ispaused = false;
				MainGameView.isTimeGap = true;
			}
			// Split elapsed seconds: e.g. 3725 s gives hour 1, minute 2, total_time 5.
			total_time = endMilli - start_main - total_gap;
			minute = total_time / 60;
			total_time = total_time - minute * 60;
			hour = minute / 60;
			minute = minute - hour * 60;
		} 

		SimpleDateFormat outFormat = new SimpleDateFormat("mm:ss");
		// Formatting in UTC makes the Date's millisecond count read as a plain duration, free of
		// the local time offset.
		outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Remaining time is timeleft seconds minus the elapsed minutes and seconds; e.g. timeleft
		// 120 with 75 s elapsed gives 120000 - 75000 = 45000 ms, shown as 00:45.
		Date d = new Date((MainGameView.timeleft * 1000)-(minute*60*1000+total_time*1000));
		String result = outFormat.format(d);
		c.drawText(result, (int) (MainGameView.screenW * 0.5 - wslp.measureText(result)* 0.5),(float) (MainGameView.screenH * 0.05),wslp);
		c.drawText("Level " + MainGameView.levelno2, (int) (MainGameView.screenW * 0.03),(float) (MainGameView.screenH * 0.05), wslp);
		wslp.setTextSize(MainGameView.screenH / 17f);
	}

	public void drawlevelandmovetext(Canvas c) {
		wslp.setTypeface(MainActivity.levelCompletetext);
		wslp.setAntiAlias(true);
		wslp.setSubpixelText(true);
		wslp.setColor(Color.WHITE);
		wslp.setTextSize(MainGameView.screenW/ 15f);
		wslp.setTypeface(MainActivity.levelCompletetext);
		c.drawText("Level " + MainGameView.levelno,(int) (MainGameView.screenW * 0.03), (float) (MainGameView.screenH * 0.05), wslp);
		
	}
	public void drawlevelandmovetext1(Canvas c) {
		wslp.setTypeface(MainActivity.levelCompletetext);
		wslp.setAntiAlias(true);
		wslp.setSubpixelText(true);
		wslp.setColor(Color.WHITE);
		wslp.setTextSize(MainGameView.screenW/ 15f);
		wslp.setTypeface(MainActivity.levelCompletetext);
		c.drawText("Level " + MainGameView.levelno1,(int) (MainGameView.screenW * 0.03), (float) (MainGameView.screenH * 0.05), wslp);
		// Subtracting half the measured text width centers the moves count horizontally.
		c.drawText("Moves " + MainGameView.leftmove,(int) (MainGameView.screenW * 0.5 - wslp.measureText("Moves "+ MainGameView.leftmove) * 0.5),(float) (MainGameView.screenH * 0.05), wslp);
		
	}

}
