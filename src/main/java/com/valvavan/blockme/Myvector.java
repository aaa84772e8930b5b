/*
 * A 2D float point or vector, with speed and row/col fields set by callers. The instance methods
 * overwrite X and Y with a scaled direction, a unit vector or a difference; the static helpers
 * give the distance or test whether two points match exactly.
 */
package com.valvavan.blockme;

public class Myvector 
{
	//top speed of block	
	int speed;
	
	//current position of block
	public float X,Y;
	
	//current arrange vector 
	int row,col;
	public Myvector(float x, float y) 
	{
		X = x;
		Y = y;
	}
	 
	
	public Myvector(float x, float y,int i,int j) 
	{
		X = x;
		Y = y;
		row=i;
		col=j;
	}
	
	public void Normalize(Myvector curr,Myvector fin,int speed)
	{
			// X and Y become the direction from curr to fin scaled to length speed; curr (0,0),
			// fin (3,4), speed 2 gives (1.2, 1.6). If the two points are equal, both come out NaN
			// from 0/0.
			X = (float)((fin.X-curr.X)/Math.sqrt((fin.X-curr.X)*(fin.X-curr.X)+(fin.Y-curr.Y)*(fin.Y-curr.Y))*speed);
			Y = (float)((fin.Y-curr.Y)/Math.sqrt((fin.X-curr.X)*(fin.X-curr.X)+(fin.Y-curr.Y)*(fin.Y-curr.Y))*speed);	
		
	}
	
	public void Normalize()
	{
		// A zero vector gives length 0, and X and Y become NaN.
		double length = Math.sqrt(X*X+Y*Y);
		X = (float)(X/length);
		Y = (float)(Y/length);	
		
	}
	
	public void ReturnDiff(Myvector curr,Myvector fin)
	{
		X = fin.X - curr.X;
		Y = fin.Y - curr.Y;
	}
	
	public static float getDistance(Myvector curr,Myvector fin)
	{
		return (float)Math.sqrt((fin.X - curr.X)*(fin.X - curr.X)+(fin.Y - curr.Y)*(fin.Y - curr.Y));
	}
	
	public static boolean isTargetReached(Myvector current,Myvector fin)
	{
		// Exact float comparison, so a point that steps past the target by any fraction never
		// counts as reached.
		if((current.X == fin.X) && (current.Y == fin.Y))
			return true;
		return false;
	}
}
