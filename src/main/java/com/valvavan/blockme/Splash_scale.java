/*
 * Maps coordinates from a 480-by-800 layout onto the current screen.
 */
package com.valvavan.blockme;

public class Splash_scale
{
	static float w_f(float xx)
	{
		return xx/480.0f*Loading.screenW;
	}
	static float h_f(float xx)
	{
		return xx/800.0f*Loading.screenH;
	}
	
}
