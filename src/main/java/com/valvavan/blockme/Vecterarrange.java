/*
 * Moves one block bitmap from a start point toward a target by a fixed step on each Draw call,
 * snapping each axis onto the target when the gap left is smaller than the step, and sets delete
 * once it has arrived.
 */
package com.valvavan.blockme;

import android.graphics.Canvas;

public class Vecterarrange {
	public int row;
	public int col;
	public int Index;

	public Myvector current = new Myvector(0, 0);
	public Myvector finalp = new Myvector(0, 0);
	public Myvector v1 = new Myvector(0, 0);
	public float speed;
	boolean delete;

	public Vecterarrange(Myvector f, Myvector g, int index, int speed) {

		Index = index;
		current = f;
		finalp = g;
		this.speed = speed;
		delete = false;

	}

	public void Draw(Canvas canvas) {

		// Only indexes 0 to 4 are drawn; any other value still moves, unseen.
		if (Index==1 ||Index==2 ||Index==3 ||Index==4||Index==0)
			canvas.drawBitmap(ImageView.blocks[Index], current.X, current.Y, MainActivity.clear);

		v1.Normalize(current, finalp, (int) speed);// speed

		if (!Myvector.isTargetReached(current, finalp)) {// destination

			if (Math.abs(finalp.X - current.X) > Math.abs(v1.X)) {
				current.X += v1.X;
			} else {
				current.X=finalp.X;
			}
			if (Math.abs(finalp.Y - current.Y) > Math.abs(v1.Y)) {
				current.Y += v1.Y;
			} else {
				current.Y=finalp.Y;
			}

		} else {
			delete = true;
		}

	}

}
