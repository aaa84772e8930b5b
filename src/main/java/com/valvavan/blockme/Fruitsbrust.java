/*
 * Moves one burst particle along a ballistic path. The constructor picks a random direction and a
 * launch speed of 15 scaled units. Each projectile_loop call advances the particle one step under
 * gravity, and at fixed step counts it sets MainGameView flags to show an image and later to end
 * the sprite.
 */
package com.valvavan.blockme;

import android.graphics.Bitmap;

import java.util.Random;

public class Fruitsbrust {
	private int angle;
	static Random ranNo = new Random();

	private float theta1;
	private float Scale_x;
	private float Scale_y;
	private float velocity_x;
	private float velocity_y;
	public int animx;
	public int animy;
	public float currX,currY;
	public static boolean isAnimation = false;
	private int power=(int)Splash_scale.w_f(15f);
	public Bitmap img;
	
	Fruitsbrust(int x, int y,Bitmap img) {
		isAnimation=true;
		this.img=img;
		currX=x;
		currY=y;
		angle = ranNo.nextInt(360);
		theta1 = (float) (Math.PI * angle / 180);
		Scale_x = (float) Math.cos(theta1);
		Scale_y = (float) Math.sin(theta1);
	    velocity_x = Scale_x * power;
		velocity_y =  Scale_y * power;
		animx = x;
		animy = y;
		
	}
    int counter=0;
	public void valuesformation(int x, int y) {

	}
	public void projectile_loop() {

		
		counter++;
		animx = (int) (currX + velocity_x);
		// Subtracting velocity_y makes an upward angle give a smaller screen y, and the 1.5 drop
		// per step bends the path back down.
		animy = (int) (currY - velocity_y);
		currX=animx;
		currY=animy;
		velocity_y=velocity_y-1.5f;
		if(counter==40)
		{
			MainGameView.showimage=true;
		}
		if(counter>100)
		{
			MainGameView.sprite = false;
			MainGameView.SpriteLock.clear();
	}

	}
}
