/*
 * Draws one spinning bitmap taken from ImageView.square, turning it a further 40 degrees on each
 * paint and then calling projectile_loop on it, so the image both spins and moves.
 */
package com.valvavan.blockme;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class SpriteLock {
	Random random=new Random();
	Random rand = new Random();
	public Fruitsbrust lockBox[] = new Fruitsbrust[1];
	private int degree;
	int squareindex;
	public SpriteLock(int x, int y,int squareindex) {
		this.squareindex=squareindex;
		for (int i = 0; i < lockBox.length; i++) {
			lockBox[i] = new Fruitsbrust(x, y, ImageView.square[squareindex]);

		}
	}

	public void paintBox(Canvas canvas) {
		// The angle grows without wrapping, so every ninth paint comes back to the same angle.
		degree+=40;
		for (int i = 0; i < lockBox.length; i++) {
			
			// The save and restore pair limits the rotation about the bitmap's centre to this one
			// draw.
			canvas.save();

			canvas.rotate(degree, lockBox[i].animx+(lockBox[i].img.getWidth()/2), lockBox[i].animy+(lockBox[i].img.getHeight()/2));
			canvas.drawBitmap(lockBox[i].img, new Rect(0, 0, lockBox[i].img
					.getWidth(), lockBox[i].img.getHeight()), new Rect(
					lockBox[i].animx, lockBox[i].animy,
					 lockBox[i].animx + lockBox[i].img.getWidth(),lockBox[i].animy + lockBox[i].img.getHeight()),MainActivity.clear);
			
			canvas.restore();
			lockBox[i].projectile_loop();
		
		}
		
	}

	

}
