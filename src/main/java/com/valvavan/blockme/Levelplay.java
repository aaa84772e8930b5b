/*
 * Runs the mode-selection screen: each call to levelplaydraw paints the game background, spawns
 * and draws falling blocks in the shared MainGameView.Blocklist, and draws three pulsing buttons.
 * levelplaytouch turns touches on those buttons into a screen change. A press (ACTION_DOWN) marks
 * one button as held, so the draw pass shows its pressed bitmap. A release (ACTION_UP) clears the
 * mark and, if it lands on a button, sets the MainGameView static flags for the level page in
 * classic, moves or time mode, then has MainActivity save the level state.
 */
package com.valvavan.blockme;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Random;

public class Levelplay {


	/**
	 * Hit rectangles, rebuilt on every touch event at fixed screen fractions and sized to the
	 * unpressed bitmaps, not to the pulsing rectangles the draw pass uses.
	 */
	private Rect normal,move,time;

	//windowpos
	private int px,py;

	/**
	 * counterplay is the pulse offset added to both sides of each button's width; pulsecounter
	 * counts frames so the offset only changes on even frames.
	 */
	private int pulsecounter,counterplay;
	/**
	 * Frames since the last spawn; it starts at 0, so the first frame spawns, and after each reset
	 * the next spawn comes 80 frames later.
	 */
	private int counter;
	/**
	 * Direction of the pulse; it starts false, so counterplay first counts down from 0 to -1 and
	 * then flips to rising.
	 */
	private boolean up;








	/**
	 * Lane index 0 to 4 picked for each spawn; lane 3 is kept for the diagonal block.
	 */
	private int k;
	Random random= new Random();
	/**
	 * Reassigned for every block created, so each Vecterarrange gets its own new Myvector objects.
	 */
	Myvector startpos;
	Myvector finalpos;
	private int  left;

	/**
	 * Pressed flags, set on ACTION_DOWN and cleared on ACTION_UP; while one is true its button
	 * draws the alternate bitmap.
	 */
	private boolean isnormalplaybutton=false;
	private boolean ismovebutton=false;
	private boolean istimebutton=false;

	public void levelplaydraw(Canvas canv) {



		canv.drawBitmap(ImageView.gamebg, 0, 0, MainActivity.clear);



		//animation divide by 2
		if(up)
		{
			pulsecounter++;
			// counterplay rises by one on every second frame until it passes w_f(10), then falls
			// the same way until it drops below 0. If w_f(10) were 10, it would climb to 11 and
			// then sink to -1 before rising again.
			if(counterplay<=(int)Splash_scale.w_f(10))
			{
				if((pulsecounter)%2==0)
					counterplay++;
			}
			else
				up=false;

		}




		// Not an else: on the frame up turns false this block also runs, so the turnaround frame
		// both increments pulsecounter again and may step counterplay back down.
		if(!up)
		{
			pulsecounter++;
			if(counterplay>=0)
			{
				if((pulsecounter)%2==0)
					counterplay--;
			}
			else
				up=true;

		}

		//new blocks

		if(counter % 80==0)
		{
			// One spawn in five (k == 3) makes a single block that crosses diagonally; the rest
			// make four straight-falling blocks.
			k=random.nextInt(5);
			if(k==3)
			{
				// The diagonal block starts beyond the top-left corner and aims at the
				// bottom-right corner, with topgap added to the height.
				left=-(int)Splash_scale.w_f(100);
				startpos = new Myvector(left,(int)-Splash_scale.h_f(100));
				finalpos = new Myvector((int)MainGameView.screenW,(int)MainGameView.screenH + MainGameView.topgap);

				// Speed is random in 2 to 6, because nextInt(5) gives 0 to 4 and 2 is added.
				Vecterarrange block = new Vecterarrange(startpos, finalpos, k,
						random.nextInt(5) + 2);
				MainGameView.Blocklist.add(block);
			}
			else
				for (int i = 0; i < 5; i++) {

					// Lane 3 is skipped here, so in a vertical spawn only lanes 0, 1, 2 and 4 get
					// a block.
					if (i != 3) {
						// Start x falls in [0, 0.92 × screenW).
						left = random.nextInt((int) (MainGameView.screenW * .92));
						startpos = new Myvector(left,
								(int) -Splash_scale.h_f(50));
						// Same x at start and end, so these blocks fall straight down past the
						// bottom edge.
						finalpos = new Myvector(left, (int) MainGameView.screenH
								+ MainGameView.topgap);

						Vecterarrange block = new Vecterarrange(startpos,
								finalpos, i, random.nextInt(5) + 2);
						MainGameView.Blocklist.add(block);
					}
				}
			counter = 0;
		}
		counter++;

		// blocklist
		for (int i = 0; i < MainGameView.Blocklist.size(); i++) {
			// Null entries are skipped, and blocks already marked for deletion are not drawn.
			if (MainGameView.Blocklist.get(i) != null){
				if(MainGameView.Blocklist.get(i).delete ==false)
				MainGameView.Blocklist.get(i).Draw(canv);
			}
		}

		//remove blocks
		for (int i = 0; i < MainGameView.Blocklist.size(); i++) {
			// Deleted blocks are removed in a second pass, after every block has been drawn.
			if (MainGameView.Blocklist.get(i) != null) {

				if(MainGameView.Blocklist.get(i).delete ==true)
					MainGameView.Blocklist.remove(i);
			}
		}


		// Each button is centred on screenW / 2 with a half-width of w_f(84) + counterplay, so it
		// widens by 2 × counterplay. It is h_f(65) tall with its top at 30% of the height; the
		// other buttons sit at 45% and 60%.
		if(!isnormalplaybutton)
			canv.drawBitmap(ImageView.normal,new Rect(0, 0,ImageView.normal.getWidth(),ImageView.normal.getHeight()),
				new Rect((int)(MainGameView.screenW*0.5-counterplay-Splash_scale.w_f(84)), (int)((MainGameView.screenH*0.3)), ((int)(MainGameView.screenW*0.5)+(int)Splash_scale.w_f(84))+counterplay, (int)(MainGameView.screenH*0.3)+(int)Splash_scale.h_f(65)),MainActivity.clear);
		else
			canv.drawBitmap(ImageView.normal1,new Rect(0, 0,ImageView.normal1.getWidth(),ImageView.normal1.getHeight()),
					new Rect((int)(MainGameView.screenW*0.5-counterplay-Splash_scale.w_f(84)), (int)((MainGameView.screenH*0.3)), ((int)(MainGameView.screenW*0.5)+(int)Splash_scale.w_f(84))+counterplay, (int)(MainGameView.screenH*0.3)+(int)Splash_scale.h_f(65)),MainActivity.clear);


		if(!ismovebutton)
			canv.drawBitmap(ImageView.move, new Rect(0, 0,ImageView.move.getWidth(),ImageView.move.getHeight()),
				new Rect((int)(MainGameView.screenW*0.5-counterplay-Splash_scale.w_f(84)), (int)(MainGameView.screenH*0.45), ((int)(MainGameView.screenW*0.5)+(int)Splash_scale.w_f(84))+counterplay, (int)(MainGameView.screenH*0.45)+(int)Splash_scale.h_f(65)),MainActivity.clear);
		else
			canv.drawBitmap(ImageView.move1, new Rect(0, 0,ImageView.move1.getWidth(),ImageView.move1.getHeight()),
					new Rect((int)(MainGameView.screenW*0.5-counterplay-Splash_scale.w_f(84)), (int)(MainGameView.screenH*0.45), ((int)(MainGameView.screenW*0.5)+(int)Splash_scale.w_f(84))+counterplay, (int)(MainGameView.screenH*0.45)+(int)Splash_scale.h_f(65)),MainActivity.clear);

		if(!istimebutton)
			canv.drawBitmap(ImageView.time, new Rect(0, 0,ImageView.time.getWidth(),ImageView.time.getHeight()),new Rect((int)(MainGameView.screenW*0.5-counterplay-Splash_scale.w_f(84)), (int)(MainGameView.screenH*0.6), ((int)(MainGameView.screenW*0.5)+(int)Splash_scale.w_f(84))+counterplay, (int)(MainGameView.screenH*0.6)+(int)Splash_scale.h_f(65)),MainActivity.clear);
		else
			canv.drawBitmap(ImageView.time1,  new Rect(0, 0,ImageView.time1.getWidth(),ImageView.time1.getHeight()),	new Rect((int)(MainGameView.screenW*0.5-counterplay-Splash_scale.w_f(84)), (int)(MainGameView.screenH*0.6), ((int)(MainGameView.screenW*0.5)+(int)Splash_scale.w_f(84))+counterplay, (int)(MainGameView.screenH*0.6)+(int)Splash_scale.h_f(65)),MainActivity.clear);

	}

	/**
	 * Always returns false, whichever action arrives.
	 */
	public boolean levelplaytouch(MotionEvent event)
	{



		//normal button
		normal = new Rect((int) (MainGameView.screenW * 0.281), (int) (MainGameView.screenH * 0.3075),
				(int) ((MainGameView.screenW * 0.281) + ImageView.normal.getWidth()),
				(int) (MainGameView.screenH * 0.3075) + ImageView.normal.getHeight());

		//move button
		move = new Rect((int) (MainGameView.screenW * 0.281), (int) (MainGameView.screenH * 0.4475),
				(int) ((MainGameView.screenW * 0.281) + ImageView.move.getWidth()),
				(int) (MainGameView.screenH * 0.4475) + ImageView.move.getHeight());

		//time button
		time = new Rect((int) (MainGameView.screenW * 0.281), (int) (MainGameView.screenH * 0.5975),
				(int) ((MainGameView.screenW * 0.281) + ImageView.time.getWidth()),
				(int) (MainGameView.screenH * 0.5975) + ImageView.time.getHeight());


		// Only the first matching rectangle, checked in the order normal, move, time, is marked as
		// pressed.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{

			px = (int)event.getX();
			py = (int)event.getY();

			if (normal.contains(px,py))
				isnormalplaybutton = true;
			else

				if(move.contains(px,py))
					ismovebutton=true;
				else

					if(time.contains(px, py))
						istimebutton=true;


		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// MainGameView.ctx must be the MainActivity instance, or this cast throws; it runs on
			// every release, even one outside the buttons.
			MainActivity main = (MainActivity) (MainGameView.ctx);


			//windowmap pos
			px =(int)event.getX();
			py =(int)event.getY();

			// The pressed flag is cleared before the hit test, so a release off the button
			// restores the normal bitmap and takes no action.
			if(isnormalplaybutton)
				isnormalplaybutton=false;
			else

				if(ismovebutton)
					ismovebutton=false;
				else

					if(istimebutton)
						istimebutton=false;

			// Classic mode clears both mode flags and sets gameLevel to 1. saveState then writes
			// "currentLevel" as the larger of gameLevel and levelno, with a tie writing levelno.
			if (normal.contains(px, py)) {
				// Stopping and then playing restarts the click sound on rapid taps rather than
				// stacking copies of it.
				if (!MainGameView.soundoff) {
					Sound.stopSound(52);
					Sound.playSound(52);
				}
				pulsecounter=0;
				MainGameView.resetGameLevel=true;
				MainGameView.isPlayingMode = false;
				MainGameView.isPageLevel = true;
				MainGameView.islevelplay=false;
				MainGameView.movesmode = false;
				MainGameView.timemode = false;

				MainActivity.gameLevel=1;

				main.saveState();
			}else if (move.contains(px, py)) {

				if (!MainGameView.soundoff) {
					Sound.stopSound(52);
					Sound.playSound(52);
				}
				pulsecounter=0;
				MainGameView.resetGameLevel=true;
				MainGameView.isPlayingMode = false;
				MainGameView.isPageLevel = true;
				MainGameView.islevelplay=false;
				// Moves mode leaves gameLevel unchanged; saveState writes only "currentLevel1".
				MainGameView.movesmode = true;
				MainGameView.timemode = false;
				main.saveState();
			} 	else if(time.contains(px, py))
			{
				pulsecounter=0;
				if (!MainGameView.soundoff) {
					Sound.stopSound(52);
					Sound.playSound(52);
				}
				MainGameView.resetGameLevel=true;
				MainGameView.isPlayingMode = false;
				MainGameView.isPageLevel = true;
				MainGameView.islevelplay=false;
				MainGameView.movesmode = false;
				// Time mode makes saveState write only "currentLevel2".
				MainGameView.timemode = true;
				main.saveState();
			}
		}

		return false;
	}
	}
