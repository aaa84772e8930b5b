package com.valvavan.blockme;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns bitmaps by a given angle; used for the board's border strips and corners and for the
 * level page arrows.
 */
public class Rotation {

	/**
	 * Returns the bitmap turned clockwise by orientation degrees (0, 90, 180 or 270).
	 */
	public Bitmap getOrientedPhoto(Bitmap bitmap, int orientation) {
		Matrix matrix = new Matrix();
		matrix.postRotate(orientation);
		// For 90 or 270 degrees the result's width and height are the source's swapped.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
}
