/*
 * Draws the level-failed screen and handles its menu and retry buttons. onlevelFailed turns a
 * radial bitmap 2 degrees further on each call, behind the failed bitmap. onTouchDown marks the
 * button the press lies in. onTouchUp clears that mark, then acts on the release position, so a
 * press that slides off a button does nothing. Both handlers use the same screen-fraction button
 * areas.
 */
package com.valvavan.blockme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public class GameFailed {
	private float degree;
	Paint pp = new Paint();
	Paint wspp = new Paint();

	public void onlevelFailed(Canvas c) {
		pp.setAntiAlias(true);
		pp.setSubpixelText(true);
		pp.setStyle(Style.STROKE);
		pp.setStrokeWidth(3);
		pp.setTypeface(MainActivity.levelCompletetext);
		wspp.setTypeface(MainActivity.levelCompletetext);
		pp.setColor(Color.BLACK);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);
		wspp.setColor(Color.WHITE);
		pp.setTextSize(MainGameView.screenH / 20f);
		wspp.setTextSize(MainGameView.screenH / 20f);
		c.save();
		degree += 2;
		// The pivot is the bitmap's center, so it spins in place, and save and restore keep the
		// rotation off later drawing.
		c.rotate(degree, (float) (MainGameView.screenW * 0.0166666 + ImageView.radial.getWidth() / 2),(int) (MainGameView.screenH * 0f) + ImageView.radial.getHeight() / 2);
		c.drawBitmap(ImageView.radial,(int) (MainGameView.screenW * 0.016666),(int) (MainGameView.screenH * 0f), MainActivity.clear);
		c.restore();
		c.save();
	    c.drawBitmap(ImageView.levelfailed, Splash_scale.w_f(70f), Splash_scale.h_f(200f), MainActivity.clear);
	

	}

	public void onTouchDown(int x_dn, int y_dn) {
		// Menu area spans 24 to 38 percent of the width and 53 to 62 percent of the height; e.g.
		// on a 1000 by 2000 screen, x 240 to 380 and y 1060 to 1240.
		if (x_dn >= (float) (MainGameView.screenW * 0.24)&& x_dn <= (float) (MainGameView.screenW * 0.38)&& y_dn >= (float) (MainGameView.screenH * 0.53)&& y_dn <= (float) (MainGameView.screenH * 0.62))// menu button.
		{
			MainGameView.isMenuBtnPressed = true;

		} else {
			if (x_dn >= (float) (MainGameView.screenW * 0.63)&& x_dn <= (float) (MainGameView.screenW * 0.78)&& y_dn >= (float) (MainGameView.screenH * 0.53)&& y_dn <= (float) (MainGameView.screenH * 0.62)) {
				MainGameView.isRetryBtnPressed = true;
				
			}

		}

	}

	public void onTouchUp(int x_up, int y_up) {
		
		// A touch-up raises the stored level counter of the active mode only while it lies below
		// the failed level, before the button is checked, so failing unlocks no further level.
		if(MainGameView.movesmode)
		{
			if(MainGameView.levelno1>MainActivity.gamelevel1)
			{
				MainActivity.gamelevel1++;
			}
		}
		else
		{
			if(MainGameView.timemode)
			{
				if(MainGameView.levelno2>MainActivity.gamelevel2)
				{
					MainActivity.gamelevel2++;
				}
			}
			else
			{
				if(MainGameView.levelno>MainActivity.gameLevel)
				{
					MainActivity.gameLevel++;
				}
				
			}
		}
		
		
		if (MainGameView.isRetryBtnPressed) {
			MainGameView.isRetryBtnPressed = false;
		} else {
			if (MainGameView.isMenuBtnPressed) {
				MainGameView.isMenuBtnPressed = false;
			}

		}

		if (x_up >= (float) (MainGameView.screenW * 0.24)&& x_up <= (float) (MainGameView.screenW * 0.38)&& y_up >= (float) (MainGameView.screenH * 0.53)&& y_up <= (float) (MainGameView.screenH * 0.62)) {
			if (!MainGameView.soundoff) {
				 Sound.stopSound(52);
				Sound.playSound(52);
			}
			MainGameView.isLevelFailed = false;
			MainGameView.resetGameLevel = true;
			// Unlike retry, menu also leaves play mode and shows the home page; both set
			// resetGameLevel.
			MainGameView.isPlayingMode = false;
			MainGameView.ishomepage = true;
		} else {
			if (x_up >= (float) (MainGameView.screenW * 0.63)&& x_up <= (float) (MainGameView.screenW * 0.78)&& y_up >= (float) (MainGameView.screenH * 0.53)&& y_up <= (float) (MainGameView.screenH * 0.62)) {
				if (!MainGameView.soundoff) {
					 Sound.stopSound(52);
					Sound.playSound(52);
				}
				MainGameView.isLevelFailed = false;
				MainGameView.resetGameLevel = true;
			}

		}
	}
}
