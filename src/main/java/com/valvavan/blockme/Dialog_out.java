/*
 * Draws a dimmed full-screen layer with the exit bitmap on top, and handles touches on three
 * square buttons in a row beneath it. The buttons' hit rectangles are rebuilt from the current
 * screen size on each touch event. A press flag is set on touch-down and cleared on touch-up. Only
 * the position of the touch-up decides the action: exit the app, open the rating page, or return
 * to the home page. Both methods read shared static state from MainGameView and MainActivity.
 */
package com.valvavan.blockme;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

public class Dialog_out {

	private Rect cover;
	int px, py;
	Paint paint = new Paint();
	private Rect right;
	private Rect wrong;
	private Rect rateit;
	private boolean isrightbutton;
	private boolean israteitbutton;
	private boolean iswrongbutton;

	public void dialog_Canvas(Canvas canvas) {
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		paint.setAlpha(150);
		// The cover spans the whole screen, and with alpha 150 out of 255 the game stays partly
		// visible beneath it.
		cover = new Rect((int) (MainGameView.screenW * 0f),(int) (MainGameView.screenH * 0f), (int) (MainGameView.screenW), (int) (MainGameView.screenH));
		
		canvas.drawRect(cover, paint);
		canvas.drawBitmap(ImageView.exit, Splash_scale.w_f(50f), Splash_scale.h_f(200f), MainActivity.clear);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Each button is 65 scaled units square, with its left edge at 20, 40 or 60 percent of the
		// screen width and its top at 53.5 percent of the height; e.g. on a 1000-px-wide screen
		// the middle button starts at x 400.
		right = new Rect((int) (MainGameView.screenW * 0.2), (int) (MainGameView.screenH * 0.535),(int) (MainGameView.screenW * 0.2 + Splash_scale.w_f(65f)),
				(int) ((int) (MainGameView.screenH * 0.535) + Splash_scale.h_f(65f)));
		rateit = new Rect((int) (MainGameView.screenW * 0.4), (int) (MainGameView.screenH * 0.535),(int) (MainGameView.screenW * 0.4 + Splash_scale.w_f(65f)),
				(int) ((int) (MainGameView.screenH * 0.535) + Splash_scale.h_f(65f)));
		wrong = new Rect((int) (MainGameView.screenW * 0.6), (int) (MainGameView.screenH * 0.535),(int) (MainGameView.screenW * 0.6 + Splash_scale.w_f(65f)),
				(int) ((int) (MainGameView.screenH * 0.535) + Splash_scale.h_f(65f)));

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			px = (int) event.getX();
			py = (int) event.getY();
			// Because of the else chain, a point inside overlapping rectangles marks only the
			// first match.
			if (right.contains(px, py)) {
				isrightbutton = true;
			} else {
				if (rateit.contains(px, py)) {
					israteitbutton = true;
				} else {
					if (wrong.contains(px, py)) {
						iswrongbutton = true;
					}
				}
			}
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			px = (int) event.getX();
			py = (int) event.getY();

			if (right.contains(px, py)) {
				isrightbutton = false;
			}  else {
				if (rateit.contains(px, py)) {
					israteitbutton = false;
				} else {
					if (wrong.contains(px, py)) {
						iswrongbutton = false;
					}
				}
			}
			
			if (right.contains(px, py)) {
				if (!MainGameView.soundoff) {
					 Sound.stopSound(52);
					Sound.playSound(52);
				}

				MainGameView.isexitpage = false;
				((MainActivity) MainGameView.ctx).exit();
			} else {
				if(rateit.contains(px, py))
				{
					if (!MainGameView.soundoff) {
						Sound.stopSound(52);
						Sound.playSound(52);
					}
					Intent l = new Intent("android.intent.action.VIEW",Uri.parse(MainActivity.RateUrl));
					MainActivity.ctxContext.startActivity(l);
				
				}
				else
				{
				if (wrong.contains(px, py)) {
					if (!MainGameView.soundoff) {
						Sound.stopSound(52);

						Sound.playSound(52);
					}
					MainGameView.isexitpage = false;
					MainGameView.ishomepage = true;
				}
				}
			}
		}
		// Every path returns false, reporting the event as not consumed.
		return false;
	}

}
