/*
 * Draws and handles the level-select screen: a paged grid of level tiles for the current game
 * mode, plus left and right arrows that flip pages. Level_Canvas runs per frame; it first lifts
 * the stored unlocked count to the current level number, then walks the tile grid, drawing
 * unlocked tiles with their numbers and locked tiles after them. onTouchEvent records a press on
 * an arrow, and on release Get_Level maps the touch to a tile and hands that level to
 * MainGameView's static fields before any page turn. The page, mode flags, level numbers and
 * unlocked counts are static fields shared with MainGameView and MainActivity.
 */
package com.valvavan.blockme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class LevelPage {
	/**
	 * Coordinates of the latest touch, set on press and release; Get_Level tests them against tile
	 * bounds and zeroes them after a hit.
	 */
	float lx, ly;
	/**
	 * Index of the next level to draw; set to page * 12 at the start of each Level_Canvas and
	 * advanced only on unlocked tiles.
	 */
	int lcounter = 0;
	/**
	 * width and height hold the unlocked tile bitmap's size, refreshed each frame in Level_Canvas
	 * and reused by Get_Level, so a frame must be drawn before a touch can hit a tile.
	 */
	float topgap, width, height, screenH, screenW;
	/**
	 * Current page, kept in 0 to 7 by the wrap-around in onTouchEvent; static, so it is shared
	 * across instances.
	 */
	public static int page = 0;
	int cfn=0,cfb=0;
	/**
	 * Angle in degrees for the spinning marker; grows by 2 on each drawlevelback call and is never
	 * reset here.
	 */
	private int degree;

	//left&right button
	Rotation rbo = new Rotation();
	/**
	 * Supplies the arrow bitmaps, fetched at angle 0 each frame.
	 */
	Rotation rotation = new Rotation();
	/**
	 * Arrow hit boxes, null until the first press builds them in rectangle().
	 */
	Rect left, right;
	/**
	 * Set on a press over an arrow and cleared when the following release turns the page.
	 */
	boolean leftclick = false, rightclick = false;

	/**
	 * Text paint for tile numbers and the page number, configured in getLevelNo.
	 */
	Paint withoutStroke = new Paint();

	/**
	 * Raises the unlocked count of the active mode to the current level number when that number is
	 * at least as high, so the count never drops here; for example a count of 5 with levelno 7
	 * becomes 7, while levelno 3 leaves it at 5. It also sets the text paint to a twentieth of the
	 * screen height each time it runs. movesmode is tested before timemode, so it wins if both are
	 * set.
	 */
	public void getLevelNo() {
		if(MainGameView.movesmode){
			if(MainGameView.levelno1>=MainActivity.gamelevel1)
				MainActivity.gamelevel1=MainGameView.levelno1;
		}else if(MainGameView.timemode){
			if(MainGameView.levelno2>=MainActivity.gamelevel2)
				MainActivity.gamelevel2=MainGameView.levelno2;
		}else{
			if(MainGameView.levelno>=MainActivity.gameLevel)
				MainActivity.gameLevel=MainGameView.levelno;
		}

		withoutStroke.setTextSize(MainGameView.screenH / 20.0F);
		withoutStroke.setAntiAlias(true);
		withoutStroke.setSubpixelText(true);
		withoutStroke.setTypeface(MainActivity.levelCompletetext);
		withoutStroke.setColor(Color.WHITE);

	}

	/**
	 * Draws one frame of the level page. The three mode branches are the same walk and differ only
	 * in which unlocked count they read.
	 */
	public void Level_Canvas(Canvas canvas) {

		// Runs first so the unlocked count and the paint are current before any tile is drawn.
		getLevelNo();

		topgap = (float) (screenH * 0.13375);
		// Levels on page p start at zero-based index p * 12; page 2 starts with lcounter 24, shown
		// as 25.
		lcounter=page*12;
		canvas.drawBitmap(ImageView.gamebg, 0, 0, null);
		// Tile size comes from the unlocked bitmap; the locked bitmap is drawn in the same slots
		// using these numbers.
		width = ImageView.unlock_level.getWidth();
		height = ImageView.unlock_level.getHeight();
		if (MainGameView.movesmode == true) {

			// Only odd i (1, 3, 5, 7) and odd j (1, 3, 5) draw a tile, so a page has 4 rows by 3
			// columns, 12 tiles. That is why lcounter starts at page * 12.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 7; j++)
					if (i % 2 != 0) {
						if (j % 2 != 0) {
							// pages 1 to 7
							if (page <= 6) {
								// Unlocked levels form a prefix: once lcounter reaches the count
								// it stops advancing, so every later tile on the page is drawn
								// locked.
								if (lcounter < MainActivity.gamelevel1) {
									// The highest unlocked level gets the spinning marker, drawn
									// before its tile so it shows behind it.
									if (lcounter ==MainActivity.gamelevel1-1)
										drawlevelback(canvas,
												(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),
												(int)height+ (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
									// Tile top-left is x = j * width / 1.55, y = height / 2 + i *
									// height / 1.5; with a 100 by 100 tile, j = 1, 3, 5 give x
									// near 64, 193 and 322, and i = 1 gives y = 50 + 66 = 116.
									canvas.drawBitmap(ImageView.unlock_level, (float) (j * (width / 1.55)),(int) height / 2+ (int) (i * ( height / 1.5)), MainActivity.clear);
									// The number is centred on the tile's middle x by subtracting
									// half its measured width; its baseline sits at 1.1 tile
									// heights plus the row offset.
									canvas.drawText(String.valueOf(lcounter + 1),(float) ((((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2)),(int)(height*1.1)+(int) (i * ( height / 1.5)),withoutStroke);

									lcounter++;
								} else {
									canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+(int) (i *( height / 1.5)), MainActivity.clear);
								}
							}
							// last page
							if (page == 7) {
								// On the last page only rows i = 1 and 3 pass this test, giving
								// six tiles; lcounter starts at 84 there, so they show levels 85
								// to 90.
								if(i<=4)
								{
									if (lcounter < MainActivity.gamelevel1) {
										if (lcounter ==MainActivity.gamelevel1-1)
											drawlevelback(canvas,(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),(int)height + (int) (i * ( height / 1.5) - ImageView.flower.getHeight() / 2));
										canvas.drawBitmap(ImageView.unlock_level,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * ( height / 1.5)), MainActivity.clear);
										canvas.drawText(String.valueOf(lcounter + 1),(float)((((int) width / 2 + j * (width / 1.55)) -  withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2)),(int) (height * 1.1)+ (int) (i * (height / 1.5)),withoutStroke);

										lcounter++;
									} else {
										canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * ( height / 1.5)), MainActivity.clear);
									}
								}

							}
							if (page == 7) {
								if (i == 4) {
									if (j <= 4) {
										if (lcounter <MainActivity.gamelevel1) {
											if (lcounter == MainActivity.gamelevel1-1)
												drawlevelback(canvas,(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),(int) height+ (int) (i * ( height / 1.5) - ImageView.flower.getHeight() / 2));
											canvas.drawBitmap(ImageView.unlock_level,(float) (j * (width / 1.55)),(int) height / 2 + (int) (i * (height / 1.5)), MainActivity.clear);
											canvas.drawText(String.valueOf(lcounter + 1),(float) ((((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2)),(int) (height * 1.1)+ (int) (i * ( height / 1.5)),withoutStroke);

											lcounter++;
										} else {
											canvas.drawBitmap(ImageView.levellock, (float) (j * (width / 1.55)),(int) height / 2 + (int) (i *( height / 1.5)), MainActivity.clear);
										}
									}
								}

							}

						}

					}

			}
		} else if (MainGameView.timemode == true) {

			// Same walk as the moves branch, counted against gamelevel2.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 7; j++)
					if (i % 2 != 0) {
						if (j % 2 != 0) {

							// pages 1 to 7
							if (page <= 6) {
								if (lcounter < MainActivity.gamelevel2) {
									if (lcounter ==MainActivity.gamelevel2-1)
										drawlevelback(canvas,
												(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),
												(int)height+ (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
									canvas.drawBitmap(ImageView.unlock_level, (float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
									canvas.drawText(String.valueOf(lcounter + 1),(float) ((((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2)),(int)(height*1.1)+(int) (i * (  height / 1.5)),withoutStroke);

							
									lcounter++;
								} else {
									canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
								}
							}
							// last page
							if (page == 7) {
								if(i<=4)
								{
									if (lcounter < MainActivity.gamelevel2) {
										if (lcounter ==MainActivity.gamelevel2-1)
											drawlevelback(canvas,(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),(int)height + (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
										canvas.drawBitmap(ImageView.unlock_level,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * ( height / 1.5)), MainActivity.clear);
									
										canvas.drawText(String.valueOf(lcounter + 1),(float) (((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2),(int) (height * 1.1)+ (int) (i * (height / 1.5)),withoutStroke);

										lcounter++;
									} else {
										canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
									}
								}

							}
							if (page == 7) {
								if (i == 4) {
									if (j <= 4) {
										if (lcounter <MainActivity.gamelevel2) {
											if (lcounter == MainActivity.gamelevel2-1)
												drawlevelback(canvas,(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),(int) height+ (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
											canvas.drawBitmap(ImageView.unlock_level,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
											canvas.drawText(String.valueOf(lcounter + 1),(float) (((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2),(int) ( (height * 1.1))+ (int) (i * (  height / 1.5)),withoutStroke);

											lcounter++;
										} else {
											canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
										}
									}
								}

							}

						}

					}

			}
		} else {

			// Same walk for the default mode, counted against gameLevel.
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 7; j++)
					if (i % 2 != 0) {
						if (j % 2 != 0) {

							// pages 1 to 7
							if (page <= 6) {
								if (lcounter < MainActivity.gameLevel) {
									if (lcounter ==MainActivity.gameLevel-1)
										drawlevelback(canvas,
												(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),
												(int)height+ (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
									canvas.drawBitmap(ImageView.unlock_level, (float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
									canvas.drawText(String.valueOf(lcounter + 1),(float) ((((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2)),(int)(height*1.1)+(int) (i * (  height / 1.5)),withoutStroke);

									lcounter++;
								} else {
									canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
								}
							}
							// last page
							if (page == 7) {
								if(i<=4)
								{
									if (lcounter < MainActivity.gameLevel) {
										if (lcounter ==MainActivity.gameLevel-1)
											drawlevelback(canvas,(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),(int)height + (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
										canvas.drawBitmap(ImageView.unlock_level,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * ( height / 1.5)), MainActivity.clear);
										canvas.drawText(String.valueOf(lcounter + 1),(float) (((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2),(int) (height * 1.1)+ (int) (i * (height / 1.5)),withoutStroke);

										lcounter++;
									} else {
										canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
									}
								}

							}
							if (page == 7) {
								if (i == 4) {
									if (j <= 4) {
										if (lcounter <MainActivity.gameLevel) {
											if (lcounter == MainActivity.gameLevel-1)
												drawlevelback(canvas,(int) (((width + width) / 1.7)  +(j * (width / 1.55))- ImageView.flower.getWidth()),(int) height+ (int) (i * (  height / 1.5) - ImageView.flower.getHeight() / 2));
											canvas.drawBitmap(ImageView.unlock_level,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
											canvas.drawText(String.valueOf(lcounter + 1),(float) (((int) width / 2 + j * (width / 1.55)) - withoutStroke.measureText(String.valueOf(lcounter + 1)) / 2),(int) ((height * 1.1))+ (int) (i * (  height / 1.5)),withoutStroke);

											lcounter++;
										} else {
											canvas.drawBitmap(ImageView.levellock,(float) (j * (width / 1.55)),(int) height / 2+ (int) (i * (  height / 1.5)), MainActivity.clear);
										}
									}
								}

							}

						}

					}

			}
		}
		// The page number is shown 1-based: page 0 displays as 1.
		canvas.drawText(String.valueOf(page + 1),MainGameView.screenW / 2.0F - withoutStroke.measureText(String.valueOf(page + 1)) / 2,
				(float) (MainGameView.screenH * 0.89),withoutStroke);
		// Arrows sit at 5% and 80% of screen width and 83.7% of its height, the same points
		// rectangle() uses for the hit boxes.
		if (leftclick) {
			canvas.drawBitmap(rotation.getOrientedPhoto(ImageView.left, 0), (int) (MainGameView.screenW * 0.05),(int) (MainGameView.screenH * 0.837),MainActivity.clear);
		} else {
			canvas.drawBitmap(rotation.getOrientedPhoto(ImageView.left, 0), (int) (MainGameView.screenW * 0.05),(int) (MainGameView.screenH * 0.837),MainActivity.clear);
		}

		if (rightclick) {
			canvas.drawBitmap(rotation.getOrientedPhoto(ImageView.right, 0), (int) (MainGameView.screenW * 0.8),(int) (MainGameView.screenH * 0.837),MainActivity.clear);
		} else {
			canvas.drawBitmap(rotation.getOrientedPhoto(ImageView.right, 0), (int) (MainGameView.screenW * 0.8),(int) (MainGameView.screenH * 0.837),MainActivity.clear);
		}
	}

	/**
	 * Draws the marker rotated about its own centre; save and restore keep the rotation from
	 * affecting later drawing on the canvas. At most one tile per frame matches the highest
	 * unlocked level, so the marker turns 2 degrees per frame while it is on screen.
	 */
	private void drawlevelback(Canvas c , int left , int top){
		degree += 2;
		c.save();
		c.rotate(degree, ImageView.flower.getWidth()/2+left, ImageView.flower.getHeight()/2+top);
		c.drawBitmap(ImageView.flower, left, top, MainActivity.clear);
		c.restore();
	}
	/**
	 * A press only marks which arrow it hit; the page changes on the next release, wherever the
	 * finger is lifted. Always returns true, so every event is consumed here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lx = (int) event.getX();
			ly = (int) event.getY();
			// Hit boxes are rebuilt on each press, so they follow the current screen size and
			// arrow bitmap.
			rectangle();
			if (left.contains((int) lx, (int) ly)) {
				leftclick = true;
				

			} else if (right.contains((int) lx, (int) ly)) {
				rightclick = true;
				
			}
			break;

		case MotionEvent.ACTION_UP:
			lx = (int) event.getX();
			ly = (int) event.getY();

			// Tile selection runs on every release before the page check, so it uses the page that
			// was on screen during the press.
			Get_Level();

			if (leftclick) {
				// The pages wrap around: going back from the first page (0) goes to the last
				// (7), and going forward from 7 goes to 0.
				if (page == 0)
					page = 7;
				else
					page--;
				leftclick = false;

				if (!MainGameView.soundoff) {
					Sound.stopSound(52);
					Sound.playSound(52);
				}

			} else if (rightclick) {
				if (page == 7)
					page = 0;
				else
					page++;
				rightclick = false;

				if (!MainGameView.soundoff) {
					Sound.stopSound(52);
					Sound.playSound(52);
				}

			}

			break;

		default:
			break;
		}

		return true;
	}

	

	/**
	 * Builds the arrow hit boxes at the drawn arrow positions; both take their width and height
	 * from ImageView.left.
	 */
	public void rectangle() {
		left = new Rect((int) (MainGameView.screenW * 0.05),(int) (MainGameView.screenH * 0.837),
				(int) (MainGameView.screenW * 0.05) + ImageView.left.getWidth(),
				(int) (MainGameView.screenH * 0.837) + ImageView.left.getHeight());
		right = new Rect((int) (MainGameView.screenW * 0.8),(int) (MainGameView.screenH * 0.837),
				(int) (MainGameView.screenW * 0.8) + ImageView.left.getWidth(),
				(int) (MainGameView.screenH * 0.837) + ImageView.left.getHeight());

		
	}

	/**
	 * The tile walk here matches Level_Canvas, so levelcount equals the number shown on the tile
	 * under the finger. It starts at page * 12 + 1; for example, the second page (page 1) starts
	 * at 13.
	 */
	private void Get_Level() {
		// levelcount advances on every tile, locked or not, unlike lcounter, so it names the slot;
		// the levelcount <= count test then rejects locked tiles. Example on page 1 with 20 levels
		// unlocked: slots run 13, 14, 15 on row i = 1 and 16 begins row i = 3, so a tap there sets
		// levelno1 to 16.
		if (MainGameView.movesmode == true) {

			int levelcount = page * 12 + 1;
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 7; j++)
					if (i % 2 != 0) {
						if (j % 2 != 0) {
							// Bounds are the unlocked tile's rectangle at the same spot
							// Level_Canvas draws it, inclusive on all four sides.
							if (lx >= (j * (width / 1.55))
									&& lx <= (j * (width / 1.55)) + ImageView.unlock_level.getWidth()
									&& ly >= (int) height / 2 + (int) (i * (height / 1.5))
									&& ly <= (int) height / 2+ (int) (i * (height / 1.5) + ImageView.unlock_level.getHeight())
									&& levelcount <= MainActivity.gamelevel1) {

								MainGameView.levelno1 = levelcount;

								MainGameView.isPageLevel = false;
								MainGameView.isPlayingMode = true;
								MainGameView.resetGameLevel = true;

								if (!MainGameView.soundoff) {
									Sound.stopSound(52);
									Sound.playSound(52);
								}
								// Zeroing the touch point stops a second match in the rest of the
								// loop: each tile's left edge is at j * width / 1.55 with j at
								// least 1, so x = 0 misses all of them for a non-zero tile width.
								lx = 0;
								ly = 0;
								levelcount = 0;
								lcounter = 0;

							} else {
								levelcount++;
							}
						}
					}

			}
		} else if (MainGameView.timemode == true) {

			// Same hit walk for time mode, storing into levelno2 and checking gamelevel2.
			int levelcount = page * 12 + 1;
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 7; j++)
					if (i % 2 != 0) {
						if (j % 2 != 0) {
							if (lx >= (j * (width / 1.55))
									&& lx <= (j * (width / 1.55)) + ImageView.unlock_level.getWidth()
									&& ly >= (int) height / 2 + (int) (i * (height / 1.5))
									&& ly <= (int) height / 2+ (int) (i * (height / 1.5) + ImageView.unlock_level.getHeight())
									&& levelcount <= MainActivity.gamelevel2) {

								MainGameView.levelno2 = levelcount;

								MainGameView.isPageLevel = false;
								MainGameView.isPlayingMode = true;
								MainGameView.resetGameLevel = true;

								if (!MainGameView.soundoff) {
									Sound.stopSound(52);
									Sound.playSound(52);
								}
								lx = 0;
								ly = 0;
								levelcount = 0;
								lcounter = 0;

							} else {
								levelcount++;
							}
						}
					}

			}
		} else {

			// Default mode: stores into levelno and checks gameLevel.
			int levelcount = page * 12 + 1;
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < 7; j++)
					if (i % 2 != 0) {
						if (j % 2 != 0) {
							if (lx >= (j * (width / 1.55))
									&& lx <= (j * (width / 1.55)) + ImageView.unlock_level.getWidth()
									&& ly >= (int) height / 2 + (int) (i * (height / 1.5))
									&& ly <= (int) height / 2+ (int) (i * (height / 1.5) + ImageView.unlock_level.getHeight())
									&& levelcount <= MainActivity.gameLevel) {

								MainGameView.levelno = levelcount;

								MainGameView.isPageLevel = false;
								MainGameView.isPlayingMode = true;
								MainGameView.resetGameLevel = true;

								if (!MainGameView.soundoff) {
									Sound.stopSound(52);
									Sound.playSound(52);
								}
								lx = 0;
								ly = 0;
								levelcount = 0;
								lcounter = 0;

							} else {
								levelcount++;
							}
						}
					}

			}
		}
	}
}
