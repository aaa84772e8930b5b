/*
 * Decodes a fixed set of bitmaps from the app's drawable resources, resizes each one with sizes
 * from Splash_scale.w_f and Splash_scale.h_f, and stores the results in public static fields that
 * other classes read directly. Constructing an instance saves the context and runs Load at once,
 * so the fields are filled by the time the constructor returns. Load builds the tile and block
 * sprites first, then derives angled border and corner variants through a shared Rotation helper,
 * then loads menu, button, banner and background art, and sets up Sound last.
 * Loading.imageloadingvalue marks only the start (0) and the end (100) of this work.
 */
package com.valvavan.blockme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Holds all bitmaps as statics, so a second construction overwrites every field filled by Load for
 * all readers.
 */
public class ImageView
{
	/**
	 * Scratch angle passed to getOrientedPhoto; each loop sets it before every use, so its value
	 * after Load is just the last angle used (270).
	 */
	public static int io;
	/**
	 * Five sprites from animobj0 to animobj4, each scaled to its own width and height.
	 */
	public static Bitmap[] blocks = new Bitmap[5];
	/**
	 * Eleven tiles, where square[i] is decoded from drawable square(i+1), all scaled to
	 * matblockwith1 by matblockheight1.
	 */
	public static Bitmap[] square = new Bitmap[11];
	/**
	 * Index 0 holds the border at angle 0 and index 1 holds it at angle 90.
	 */
	public static Bitmap[] outlineArray = new Bitmap[2];
	/**
	 * Index i holds the corner image at angle 90 * i, from 0 to 270.
	 */
	public static Bitmap[] cornerArray = new Bitmap[4];
	public static Bitmap border;
	public static Bitmap corner;
	public static Bitmap gamebg, gamebg2;
	public static Bitmap unlock_level, levellock;
	public static Bitmap left, right;
	public static Bitmap soundon, soundoff;
	public static Bitmap musicon, musicoff;
	public static Bitmap play, play1;
	public static Bitmap normal, normal1;
	public static Bitmap name;
	public static Bitmap radial, radial1;
	public static Bitmap time, time1;
	public static Bitmap move, move1;
	public static Bitmap settingbtn, settingbtn1;
	public static Bitmap helpbtn, helpbtn1;
	public static Bitmap moreappbtn, moreappbtn1;
	public static Bitmap nice, awesome, amazing, excellent;
	/**
	 * A single instance shared by both angle loops in Load.
	 */
	static Rotation rotation = new Rotation();
	public static Bitmap retry;
	public static Bitmap levelfailed;
	public static Bitmap flower;
	public static Bitmap exit;
	public static Bitmap newplay, newplay1;
	public static Bitmap dialogbox;
	public static Bitmap square1, square2, square3, square4, square5, square6,
			square7, square11;

	/**
	 * Tile side length, set in Load; other classes can use it to line up with the square bitmaps.
	 */
	public static int matblockwith1;
	public static int matblockheight1;
	public static Bitmap continu1;

	/**
	 * Static so Load and later static readers reach the same resources; it is replaced by each new
	 * construction.
	 */
	static Context ctx;
	Loading splash;

	/**
	 * Runs Load synchronously, so the constructor takes as long as every decode, scale and the
	 * sound setup combined.
	 */
	public ImageView(Context context, Loading splash2)
	{
		ctx = context;
		splash = splash2;
		Load();
	}

	/**
	 * Each asset is decoded and then reassigned to its scaled copy, so a field only ever holds the
	 * scaled version once its line has run.
	 */
	public void Load()
	{
		// Reset to 0 before any work, so a reader polling the value sees loading as unfinished
		// until the final line sets 100.
		Loading.imageloadingvalue = 0;

		// The cast drops the fraction, so if w_f(40) returned 60.9 every tile would be 60 pixels
		// wide.
		matblockwith1 = (int) Splash_scale.w_f(40);
		// Height copies the width rather than going through h_f, which keeps tiles square at any
		// screen ratio.
		matblockheight1 = matblockwith1;

		square[0] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square1);
		square[0] = Bitmap.createScaledBitmap(square[0], matblockwith1,
				matblockheight1, true);
		square[1] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square2);
		square[1] = Bitmap.createScaledBitmap(square[1], matblockwith1,
				matblockheight1, true);
		square[2] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square3);
		square[2] = Bitmap.createScaledBitmap(square[2], matblockwith1,
				matblockheight1, true);
		square[3] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square4);
		square[3] = Bitmap.createScaledBitmap(square[3], matblockwith1,
				matblockheight1, true);
		square[4] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square5);
		square[4] = Bitmap.createScaledBitmap(square[4], matblockwith1,
				matblockheight1, true);
		square[5] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square6);
		square[5] = Bitmap.createScaledBitmap(square[5], matblockwith1,
				matblockheight1, true);
		square[6] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square7);
		square[6] = Bitmap.createScaledBitmap(square[6], matblockwith1,
				matblockheight1, true);
		square[7] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square8);
		square[7] = Bitmap.createScaledBitmap(square[7], matblockwith1,
				matblockheight1, true);
		square[8] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square9);
		square[8] = Bitmap.createScaledBitmap(square[8], matblockwith1,
				matblockheight1, true);
		square[9] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square10);
		square[9] = Bitmap.createScaledBitmap(square[9], matblockwith1,
				matblockheight1, true);
		square[10] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.square11);
		square[10] = Bitmap.createScaledBitmap(square[10], matblockwith1,
				matblockheight1, true);

		// Unlike the tiles, each block has its own design size, such as 38 by 35 for blocks[0] and
		// 100 by 100 for blocks[3].
		blocks[0] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.animobj0);
		blocks[0] = Bitmap.createScaledBitmap(blocks[0], (int) Splash_scale
				.w_f(38), (int) Splash_scale.h_f(35), true);
		blocks[1] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.animobj1);
		blocks[1] = Bitmap.createScaledBitmap(blocks[1], (int) Splash_scale
				.w_f(37), (int) Splash_scale.h_f(41), true);
		blocks[2] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.animobj2);
		blocks[2] = Bitmap.createScaledBitmap(blocks[2], (int) Splash_scale
				.w_f(25), (int) Splash_scale.h_f(25), true);
		blocks[3] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.animobj3);
		blocks[3] = Bitmap.createScaledBitmap(blocks[3], (int) Splash_scale
				.w_f(100), (int) Splash_scale.h_f(100), true);
		blocks[4] = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.animobj4);
		blocks[4] = Bitmap.createScaledBitmap(blocks[4], (int) Splash_scale
				.w_f(22), (int) Splash_scale.h_f(32), true);

		// border strip: unrotated and rotated by 90 degrees
		border = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.boder);
		// Runs twice, once for each entry of outlineArray.
		for (int i = 0; i <= 1; i++)
		{
			switch (i)
			{
			case 0:
				io = 0;
				// Sized as the tile width by a thickness of h_f(12), so the unrotated strip
				// matches one tile edge.
				border = Bitmap.createScaledBitmap(border, matblockwith1,
						(int) Splash_scale.h_f(12), true);
				outlineArray[i] = rotation.getOrientedPhoto(border, io);
				break;
			case 1:
				// In the second pass the strip is rescaled from the first pass's result, and since
				// matblockheight1 equals matblockwith1 its size stays the same.
				io = 90;
				border = Bitmap.createScaledBitmap(border, matblockheight1,
						(int) Splash_scale.h_f(12), true);
				outlineArray[i] = rotation.getOrientedPhoto(border, io);
			default:
				break;

			}
		}

		corner = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.corner);
		// Scaled once before the loop, so all four rotated corners come from the same 12 by 12
		// design-size source.
		corner = Bitmap.createScaledBitmap(corner, (int) Splash_scale.w_f(12),
				(int) Splash_scale.h_f(12), true);

		// one corner image per quarter turn
		for (int i = 0; i <= 3; i++)
		{
			// Maps i from 0 to 3 onto 0, 90, 180 and 270; the loop bounds mean the default branch
			// is never taken.
			switch (i)
			{
			case 0:
				io = 0;
				break;
			case 1:
				io = 90;
				break;

			case 2:
				io = 180;
				break;
			case 3:
				io = 270;
				break;

			default:
				break;
			}
			// Placed after the switch so that every index, whatever its angle, goes through the
			// same call.
			cornerArray[i] = rotation.getOrientedPhoto(corner, io);
		}

		// The unlock and lock images share a 101 by 101 design size, so either one can be drawn in
		// the same level slot.
		unlock_level = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.unlock);
		unlock_level = Bitmap.createScaledBitmap(unlock_level,
				(int) Splash_scale.w_f(101), (int) Splash_scale.h_f(101), true);

		levellock = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.levellock);
		levellock = Bitmap.createScaledBitmap(levellock,
				(int) Splash_scale.w_f(101), (int) Splash_scale.h_f(101), true);

		flower = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.flower);
		flower = Bitmap.createScaledBitmap(flower, (int) Splash_scale.w_f(132),
				(int) Splash_scale.h_f(132), true);

		// Arrow, settings, help, more-apps, sound, music and retry images share a 70 by 70 design
		// size.
		left = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.left);
		left = Bitmap.createScaledBitmap(left, (int) Splash_scale.w_f(70),
				(int) Splash_scale.h_f(70), true);
		right = BitmapFactory
				.decodeResource(ctx.getResources(), R.drawable.right);
		right = Bitmap.createScaledBitmap(right, (int) Splash_scale.w_f(70),
				(int) Splash_scale.h_f(70), true);

		// Each plain image and its "1" partner (play/play1, normal/normal1, time/time1,
		// move/move1) is scaled to the same 200 by 85 size, so swapping between them keeps the
		// same footprint.
		play = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.play);
		play = Bitmap.createScaledBitmap(play, (int) Splash_scale.w_f(200),
				(int) Splash_scale.h_f(85), true);

		play1 = BitmapFactory
				.decodeResource(ctx.getResources(), R.drawable.play1);
		play1 = Bitmap.createScaledBitmap(play1, (int) Splash_scale.w_f(200),
				(int) Splash_scale.h_f(85), true);

		// radial is scaled to a 480 square; radial1 is a smaller 351 by 334.
		radial = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.radial);
		radial = Bitmap.createScaledBitmap(radial, (int) Splash_scale
				.w_f(480), (int) Splash_scale.h_f(480), true);
		radial1 = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.radial1);
		radial1 = Bitmap.createScaledBitmap(radial1, (int) Splash_scale
				.w_f(351), (int) Splash_scale.h_f(334), true);

		name = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.name);
		name = Bitmap.createScaledBitmap(name, (int) Splash_scale.w_f(480),
				(int) Splash_scale.h_f(240), true);

		normal = BitmapFactory
				.decodeResource(ctx.getResources(), R.drawable.normal);
		normal = Bitmap.createScaledBitmap(normal,
				(int) Splash_scale.w_f(200), (int) Splash_scale.h_f(85), true);

		normal1 = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.normal1);
		normal1 = Bitmap.createScaledBitmap(normal1,
				(int) Splash_scale.w_f(200), (int) Splash_scale.h_f(85), true);

		time = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.time);
		time = Bitmap.createScaledBitmap(time, (int) Splash_scale.w_f(200),
				(int) Splash_scale.h_f(85), true);

		time1 = BitmapFactory
				.decodeResource(ctx.getResources(), R.drawable.time1);
		time1 = Bitmap.createScaledBitmap(time1, (int) Splash_scale.w_f(200),
				(int) Splash_scale.h_f(85), true);

		move = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.move);
		move = Bitmap.createScaledBitmap(move, (int) Splash_scale.w_f(200),
				(int) Splash_scale.h_f(85), true);

		move1 = BitmapFactory
				.decodeResource(ctx.getResources(), R.drawable.move1);
		move1 = Bitmap.createScaledBitmap(move1, (int) Splash_scale.w_f(200),
				(int) Splash_scale.h_f(85), true);

		settingbtn = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.settingbtn);
		settingbtn = Bitmap.createScaledBitmap(settingbtn,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		settingbtn1 = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.settingbtn1);
		settingbtn1 = Bitmap.createScaledBitmap(settingbtn1,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		helpbtn = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.helpbtn);
		helpbtn = Bitmap.createScaledBitmap(helpbtn,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		helpbtn1 = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.helpbtn1);
		helpbtn1 = Bitmap.createScaledBitmap(helpbtn1,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		moreappbtn = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.moreappbtn);
		moreappbtn = Bitmap.createScaledBitmap(moreappbtn,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		moreappbtn1 = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.moreappbtn1);
		moreappbtn1 = Bitmap.createScaledBitmap(moreappbtn1,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		// The four banner images share a 480 by 130 size, so any one of them can fill the same
		// area.
		nice = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.nice);
		nice = Bitmap.createScaledBitmap(nice, (int) Splash_scale.w_f(480),
				(int) Splash_scale.h_f(130), true);

		awesome = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.awesome);
		awesome = Bitmap.createScaledBitmap(awesome, (int) Splash_scale
				.w_f(480), (int) Splash_scale.h_f(130), true);

		amazing = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.amazing);
		amazing = Bitmap.createScaledBitmap(amazing, (int) Splash_scale
				.w_f(480), (int) Splash_scale.h_f(130), true);

		excellent = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.execellent);
		excellent = Bitmap.createScaledBitmap(excellent, (int) Splash_scale
				.w_f(480), (int) Splash_scale.h_f(130), true);

		// Scaled to the full 480 by 800 design size; gamebg2 below is a much smaller 150 by 80
		// image.
		gamebg = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg);
		gamebg = Bitmap.createScaledBitmap(gamebg, (int) Splash_scale
				.w_f(480), (int) Splash_scale.h_f(800), true);

		gamebg2 = BitmapFactory
				.decodeResource(ctx.getResources(), R.drawable.bg2);
		gamebg2 = Bitmap.createScaledBitmap(gamebg2,
				(int) Splash_scale.w_f(150), (int) Splash_scale.h_f(80), true);

		soundon = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.soundon);
		soundon = Bitmap.createScaledBitmap(soundon,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		soundoff = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.soundoff);
		soundoff = Bitmap.createScaledBitmap(soundoff,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		musicon = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.musicon);
		musicon = Bitmap.createScaledBitmap(musicon,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		musicoff = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.musicoff);
		musicoff = Bitmap.createScaledBitmap(musicoff,
				(int) Splash_scale.w_f(70), (int) Splash_scale.h_f(70), true);

		retry = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.retry);
		retry = Bitmap.createScaledBitmap(retry, (int) Splash_scale.w_f(70),
				(int) Splash_scale.h_f(70), true);

		levelfailed = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.levelfailed);
		// levelfailed and exit share a 350 by 350 design size.
		levelfailed = Bitmap.createScaledBitmap(levelfailed, (int) Splash_scale
				.w_f(350), (int) Splash_scale.h_f(350), true);

		exit = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.exit);
		exit = Bitmap.createScaledBitmap(exit, (int) Splash_scale.w_f(350),
				(int) Splash_scale.h_f(350), true);

		// Sound is set up only after every bitmap, in the order getInstance, initSounds with the
		// stored context, then loadSounds, and this step also counts toward the loading time.
		Sound.getInstance();
		Sound.initSounds(ctx);
		Sound.loadSounds();

		// Set only after both images and sounds are done, so 100 means all of Load has run.
		Loading.imageloadingvalue = 100;
	}
}
