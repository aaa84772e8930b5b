/*
 * Runs the puzzle screen on a SurfaceView. A render thread started in surfaceCreated draws through
 * onDraw, which picks a page from the static flags, and onTouchEvent routes input by the same
 * flags. During play, tempGameMatrix holds the pieces, mainGameMatrix holds the target cells (7)
 * and the outlined shape, and virtualGameMatrix holds a copy of the piece being dragged. A press
 * lifts every cell with one piece value, a drag draws it offset by the pointer's cell movement,
 * and a release either places it after isMoveBlocked approves or puts it back. Once every target
 * is covered, gamePlay turns the pieces into SpriteLock sprites, grows a banner and advances
 * through nextLevel; the reload in resetGameLevel waits for the next onDraw after its flag is set.
 */
package com.valvavan.blockme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Most state is static, so every instance shares it and it outlives a recreated view;
 * resetGameLevel clears only the per-level part.
 */
public class MainGameView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Assigned in surfaceCreated and used as the lock in cleanUp, so cleanUp must not run before a
	 * surface has been created or the synchronized block gets a null.
	 */
	public static SurfaceHolder mSurfaceHolder;
	public static boolean touchenable;
	/**
	 * Taken from the display metrics, so these are full screen pixels, not the view's measured
	 * size.
	 */
	public static float screenW, screenH;
	public static boolean sprite;
	/**
	 * Pixel offset of the board's first row; every pixel-to-row conversion subtracts it.
	 */
	public static float topgap;
	public static boolean movesmode;
	public static int leftgap;
	public static float advtop;
	public static boolean timemode;
	public static boolean isTimeStart;
	public static boolean isTimeGap;
	/**
	 * Seconds allowed in time mode; gamePlay compares it with DrawTime.minute * 60 +
	 * DrawTime.total_time.
	 */
	public static int timeleft;
	/**
	 * Frame counter for background spawns. It is set to 0 at a spawn and then incremented, so a
	 * spawn happens once every 60 calls to gamePlay.
	 */
	public static int counter2;
	LevelPage lp = new LevelPage();
	HomeScreen hp = new HomeScreen();
	Dialog_out deo = new Dialog_out();
	Levelplay lep = new Levelplay();
	public static int current_row, current_col;
	static int downcurrent_row, downcurrent_col;
	static int movecurrent_row, movecurrent_col;
	static Context ctx;
	private GameFailed gameFailed = new GameFailed();
	DrawTime drawtime = new DrawTime();

	/**
	 * Set by the release that completes the level; the next gamePlay frame turns pieces into
	 * sprites and clears it.
	 */
	private boolean spriteobjcreate = false;
	/**
	 * Number of target cells (mainGameMatrix value 7), counted once per level in gamePlay.
	 */
	private int countercomplete = 0;
	/**
	 * Covered targets found by the scan in the current release; reset to 0 after each scan.
	 */
	private int countercomplete1 = 0;

	/**
	 * Moves remaining. Every press, drag and release branch requires it to be above 0, so play
	 * stops at 0 in any mode, and in moves mode gamePlay then marks the level failed.
	 */
	public static int leftmove = 0;
	private Rect playrect;
	private Rect retryrect;
	/**
	 * True until gamePlay has counted the targets of the current level; resetGameLevel sets it
	 * again.
	 */
	private boolean mainmatrixcount = true;

	/* MAIN GAME MATRIX */
	static MainGameMatrix gm = new MainGameMatrix();
	static Random random = new Random();
	/**
	 * levelno, levelno1 and levelno2 are separate counters for the normal, moves and time modes.
	 */
	static int newy = 0, newx = 0, levelno = 1, levelno1 = 1, levelno2 = 1;

	/**
	 * The three matrices below are sized from these when the class loads, so changing them later
	 * does not resize the arrays.
	 */
	static int row_count = 16;
	static int col_count = 12;
	static int downX = 0, downY = 0;
	static int upX = 0, upY = 0;
	static int movex = 0, movey = 0;
	static boolean goToNextLevel = false;
	static boolean musicoff;
	static boolean isexitpage = false;
	public static boolean showimage;

	static boolean backbuttonpress = false;
	static boolean isReset = false;
	static boolean ishomepage = false;
	static boolean resetGameLevel = false;
	static boolean isPlayingMode = false;
	static boolean isPageLevel = false;
	static boolean islevelCompleted = false;
	static boolean isLevelFailed = false;
	static boolean isNextBtnPressed = false;
	static boolean isMenuBtnPressed = false;
	static boolean islevelplay = false;
	static boolean isRetryBtnPressed = false;
	static boolean soundoff = false;
	static boolean settingpage = false;
	public static ArrayList<SpriteLock> SpriteLock = new ArrayList<SpriteLock>();
	public static ArrayList<Vecterarrange> Blocklist = new ArrayList<Vecterarrange>();
	/**
	 * Piece layout: 1..5 and 9..11 are movable pieces, 8 is drawn and blocks moves but is never
	 * lifted, 6 marks cells of a lifted piece and cells a piece has left, and 99 fills every cell
	 * once the pieces become sprites.
	 */
	public static int[][] tempGameMatrix = new int[row_count][col_count];
	/**
	 * Copy of the lifted piece's cells, holding selectnumber; every cell is set back to 99 after
	 * each release.
	 */
	public static int[][] virtualGameMatrix = new int[row_count][col_count];
	/**
	 * Level layout: 7 marks target cells, and 7 or 8 marks the area DrawBorder outlines.
	 */
	public static int[][] mainGameMatrix = new int[row_count][col_count];
	/**
	 * tempGameMatrix value under the press; every cell with this value moves as one piece.
	 */
	private int selectnumber;
	private boolean pushsounddue;
	private boolean endsoundplayed;
	Rect rect;
	private int upcurrent_row, upcurrent_col;
	private int downcolvalue, downrowvalue, upcolvalue, uprowvalue;
	private int muprowvalue, mupcolvalue;
	/**
	 * Half-width in pixels of the completion banner; grows each frame while showimage is set.
	 */
	private int counterplay;
	private float blockw;
	/**
	 * Frames counted after the end of a level: 80 before automatic advance, 10 before the failure
	 * overlay appears.
	 */
	private int mscounter;
	private float left;
	private float top;
	Myvector startpos;
	Myvector finalpos;
	private int k;
	/**
	 * DrawBorder sets this to 6 and treats it, like the piece values, as a cell outside the
	 * outlined shape.
	 */
	private int Nothing;
	/**
	 * Set once the banner has fully opened; the completion is acted on only after that.
	 */
	private boolean finallevelcomplete;
	/**
	 * True while a drag is in progress on the board; gamePlay then draws the lifted piece at the
	 * pointer's cell.
	 */
	private boolean movingblock;
	Thread_class thread;
	private int borderh;

	Rect board_rect;

	/**
	 * The home page is the first page shown. The gaps are fixed fractions of the screen, so the
	 * layout scales with the display.
	 */
	public MainGameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		getHolder().addCallback(this);
		setFocusable(true);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
		ishomepage = true;
		// Example: screenH 1920 gives topgap 240.
		topgap = (float) (screenH * (0.125));

		// Example: screenW 1080 gives 22.49, stored as 22.
		leftgap = (int) (screenW * 0.0208333);

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Each surface gets a new Thread_class, because a Java Thread can only be started once;
	 * surfaceDestroyed stops and joins it.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		mSurfaceHolder = holder;
		thread = new Thread_class(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	/**
	 * Clears the whole area down to screenH + topgap and draws one page. The flags are tested in
	 * order, so if several are set only the first is drawn, and the exit dialog goes on top of any
	 * page. A pending level reset runs before the frame, so reloading and drawing never overlap.
	 * Any exception is swallowed, which ends that frame early without stopping the thread.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try{
			canvas.drawRect(0, 0, screenW, screenH + topgap, MainActivity.clear);
			if (ishomepage) {
				hp.homepagedraw(canvas);
			} else if (islevelplay) {
				lep.levelplaydraw(canvas);
			} else if (isPageLevel) {
				lp.Level_Canvas(canvas);
			} else if (isPlayingMode) {
				if (resetGameLevel) {
					resetGameLevel();
					resetGameLevel = false;
				}
				gamePlay(canvas);
			}
			if (isexitpage) {
				deo.dialog_Canvas(canvas);
			}
		}catch(Exception  e){
			
		}
		
	}

	/**
	 * Draws one play frame and also advances the game: it spawns background blocks, makes sprites
	 * on completion, grows the banner and decides completion or failure. Draw order is background,
	 * falling blocks, frame overlay, retry button, outline, pieces, sprites, dragged piece,
	 * banner, HUD and failure overlay.
	 */
	public void gamePlay(Canvas c) {
		HomeScreen.drawImage(0, 0, screenW, screenH, c, ImageView.gamebg);
		// A roll of 3 (one chance in five) sends one block diagonally from above the top-left
		// corner to the bottom-right corner. Any other roll drops four blocks, of types 0, 1, 2
		// and 4, straight down at random x in [0, 0.92 * screenW). Speeds are 2 to 6.
		if (counter2 % 60 == 0) {
			k = random.nextInt(5);
			if (k == 3) {
				left = -(int) (Splash_scale.w_f(100));
				startpos = new Myvector(left, -(int) (Splash_scale.h_f(100)));
				finalpos = new Myvector((int) screenW, (int) screenH + topgap);
				Vecterarrange block = new Vecterarrange(startpos, finalpos, k,
						random.nextInt(5) + 2);
				Blocklist.add(block);
			} else {
				for (int k = 0; k < 5; k++) {
					if (k != 3) {
						left = random.nextInt((int) (screenW * 0.92));
						startpos = new Myvector(left, -(int) (Splash_scale
								.h_f(50)));
						finalpos = new Myvector(left, (int) screenH + topgap);
						Vecterarrange block = new Vecterarrange(startpos,
								finalpos, k, random.nextInt(5) + 2);
						Blocklist.add(block);
					}

				}
			}
			counter2 = 0;
		}
		counter2++;
		for (int i = 0; i < Blocklist.size(); i++) {
			if (Blocklist.get(i) != null && Blocklist.get(i).delete == false) {
				Blocklist.get(i).Draw(c);
			}
		}
		for (int i = 0; i < Blocklist.size(); i++) {
			if (Blocklist.get(i) != null && Blocklist.get(i).delete == true) {
				Blocklist.remove(i);
			}
		}
		// The overlay and retry button sit above the falling blocks but under the board.
		c.drawBitmap(ImageView.gamebg2, 0, 0, MainActivity.clear);
		c.drawBitmap(ImageView.retry,
				screenW - ImageView.retry.getWidth(), 0, MainActivity.clear);

		// Outline goes first so the pieces drawn next cover it.
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				left = j * ImageView.matblockwith1;
				top = (i * ImageView.matblockheight1) + topgap;

				DrawBorder(c, left, top, i, j);
			}
		}

		// Piece value v draws square[v - 1]. Values with no branch, such as 0, 6 and 99, fall
		// through to the target test, so an uncovered target shows square[6]. A lifted piece
		// therefore vanishes from its old cells until the drag pass draws it.
		for (int i = 0; i < row_count; i++) {
			for (int j = 0; j < col_count; j++) {
				left = j * ImageView.matblockwith1;
				top = (i * ImageView.matblockheight1) + topgap;
				if (tempGameMatrix[i][j] == 1) {
					c.drawBitmap(ImageView.square[0], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 2) {
					c.drawBitmap(ImageView.square[1], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 3) {
					c.drawBitmap(ImageView.square[2], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 4) {
					c.drawBitmap(ImageView.square[3], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 5) {
					c.drawBitmap(ImageView.square[4], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 8) {
					c.drawBitmap(ImageView.square[7], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 9) {
					c.drawBitmap(ImageView.square[8], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 10) {
					c.drawBitmap(ImageView.square[9], left, top,
							MainActivity.clear);
				} else if (tempGameMatrix[i][j] == 11) {
					c.drawBitmap(ImageView.square[10], left, top,
							MainActivity.clear);
				} else if (mainGameMatrix[i][j] == 7) {
					c.drawBitmap(ImageView.square[6], left, top,
							MainActivity.clear);
				}
			}
		}
		// SPRITE LOCK DRAW HERE...
		if (sprite) {
			for (int k = 0; k < SpriteLock.size(); k++) {
				if (SpriteLock.get(k) != null) {
					SpriteLock.get(k).paintBox(c);
				}

			}
		}
		// Add Sprite Lock to Array list Here.....
		if (spriteobjcreate) {
			for (int i = 0; i < row_count; i++) {
				for (int j = 0; j < col_count; j++) {
					left = j * ImageView.matblockwith1;
					top = (i * ImageView.matblockheight1) + topgap;
					if (tempGameMatrix[i][j] == 1) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 0);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 2) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 1);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 3) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 2);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 4) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 3);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 5) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 4);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 9) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 8);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 10) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 9);
						SpriteLock.add(s);
					} else if (tempGameMatrix[i][j] == 11) {
						SpriteLock s = new SpriteLock((int) left, (int) top, 10);
						SpriteLock.add(s);
					}

					tempGameMatrix[i][j] = 99;
				}
			}
			spriteobjcreate = false;
			sprite = true;
		}
		// SHBAAS MATRIX COUNT KARI....
		if (mainmatrixcount) {
			for (int i = 0; i < row_count; i++) {
				for (int j = 0; j < col_count; j++) {
					if (mainGameMatrix[i][j] == 7) {
						countercomplete++;
					}
				}
			}
			mainmatrixcount = false;
		}

		// Sprite move mode......

		if (movingblock) {
			playrect = new Rect(0, (int) topgap, (int) screenW, (int) topgap
					+ ImageView.matblockheight1 * row_count);
			muprowvalue = movecurrent_row;
			mupcolvalue = movecurrent_col;

			if (playrect.contains(movex, movey)) {
				for (int i = 0; i < row_count; i++) {
					for (int j = 0; j < col_count; j++) {
						if (virtualGameMatrix[i][j] == selectnumber) {
							int l = 0;
							if (muprowvalue > downrowvalue
									&& mupcolvalue == downcolvalue) {
								int k = muprowvalue - downrowvalue;
								top = (int) ((i + k) * ImageView.matblockheight1 + topgap);
								left = j * ImageView.matblockwith1;

							} else if (muprowvalue > downrowvalue
									&& mupcolvalue > downcolvalue
									&& (j + l) < col_count - 1) {
								int k = muprowvalue - downrowvalue;
								l = mupcolvalue - downcolvalue;
								top = (int) ((i + k) * ImageView.matblockheight1 + topgap);
								left = (j + l) * ImageView.matblockwith1;
							} else if (muprowvalue > downrowvalue
									&& mupcolvalue < downcolvalue) {
								int k = muprowvalue - downrowvalue;
								l = downcolvalue - mupcolvalue;
								top = (int) ((i + k) * ImageView.matblockheight1 + topgap);
								left = (j - l) * ImageView.matblockwith1;

							} else if (muprowvalue < downrowvalue
									&& mupcolvalue == downcolvalue) {
								int k = downrowvalue - muprowvalue;

								top = (int) ((i - k) * ImageView.matblockheight1 + topgap);
								left = j * ImageView.matblockwith1;

							} else if (muprowvalue < downrowvalue
									&& mupcolvalue < downcolvalue) {
								int k = downrowvalue - muprowvalue;
								l = downcolvalue - mupcolvalue;
								top = (int) ((i - k) * ImageView.matblockheight1 + topgap);
								left = (j - l) * ImageView.matblockwith1;
							} else if (muprowvalue < downrowvalue
									&& mupcolvalue > downcolvalue) {
								int k = downrowvalue - muprowvalue;
								l = mupcolvalue - downcolvalue;
								top = (int) ((i - k) * ImageView.matblockheight1 + topgap);
								left = (j + l) * ImageView.matblockwith1;

							} else if (muprowvalue == downrowvalue
									&& (mupcolvalue > downcolvalue)
									&& (j + l) < col_count - 1) {
								l = mupcolvalue - downcolvalue;
								top = (int) ((i) * ImageView.matblockheight1 + topgap);
								left = (j + l) * ImageView.matblockwith1;
							} else if (muprowvalue == downrowvalue
									&& mupcolvalue < downcolvalue) {
								l = downcolvalue - mupcolvalue;
								top = (int) ((i) * ImageView.matblockheight1 + topgap);
								left = (j - l) * ImageView.matblockwith1;
							} else if (muprowvalue == downrowvalue
									&& mupcolvalue == downcolvalue) {
								top = (int) ((i) * ImageView.matblockheight1 + topgap);
								left = j * ImageView.matblockwith1;
							}
							// Same image index as the piece pass, so the dragged piece looks like
							// the placed one.
							c.drawBitmap(ImageView.square[selectnumber - 1],
									left, top, MainActivity.clear);
						}
					}
				}

			}
		}
		// counterplay grows by w_f(20) per frame until it passes screenW / 2, then
		// finallevelcomplete is set. The destination rect is centred at 40% height and is 2 *
		// counterplay wide. Example: screenW 1080 and a step of 40 give 560 after 14 frames, so
		// frame 15 sets the flag. Every image is scaled from the size of the amazing bitmap.
		if (showimage) {
			if (counterplay <= (int) (screenW / 2)) {
				counterplay += (int) (Splash_scale.w_f(20));
			} else {
				finallevelcomplete = true;
			}
			if (timemode) {
				// Remaining time in seconds is timeleft minus the elapsed minutes and seconds. More
				// than 10 s left chooses the first image. Exactly 7 or exactly 4 chooses the others.
				if (timeleft
						- ((DrawTime.minute * 60) + DrawTime.total_time) > 10) {
					c.drawBitmap(ImageView.amazing, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				} else if (timeleft
						- ((DrawTime.minute * 60) + DrawTime.total_time) == 7) {
					c.drawBitmap(ImageView.awesome, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				} else if (timeleft
						- ((DrawTime.minute * 60) + DrawTime.total_time) == 4) {
					c.drawBitmap(ImageView.nice, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				} else {
					c.drawBitmap(ImageView.excellent, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				}
			} else if (movesmode) {

				

				// Rating from moves left: 5 or more, exactly 4, exactly 3, then everything below.
				if (leftmove >= 5) {
					c.drawBitmap(ImageView.amazing, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				} else if (leftmove == 4) {
					c.drawBitmap(ImageView.awesome, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				} else if (leftmove == 3) {
					c.drawBitmap(ImageView.nice, new Rect(0, 0,
							ImageView.amazing.getWidth(),
							ImageView.amazing.getHeight()),
							new Rect((int) (screenW * 0.5 - counterplay),
									(int) (screenH * 0.4),
									(int) (screenW * 0.5 + counterplay),
									(int) (screenH * 0.4 + ImageView.amazing
											.getHeight())), MainActivity.clear);
				} else {
					c.drawBitmap(ImageView.excellent, new Rect(0, 0, ImageView.amazing.getWidth(), ImageView.amazing.getHeight()), new Rect((int) (screenW * 0.5 - counterplay), (int) (screenH * 0.4), (int) (screenW * 0.5 + counterplay), (int) (screenH * 0.4 + ImageView.amazing.getHeight())), MainActivity.clear);
				}

			} else {
				// Outside the time and moves modes, the banner image is always the same.
				c.drawBitmap(ImageView.nice, new Rect(0, 0, ImageView.amazing.getWidth(), ImageView.amazing.getHeight()), new Rect((int) (screenW * 0.5 - counterplay), 
						(int) (screenH * 0.4), (int) (screenW * 0.5 + counterplay), (int) (screenH * 0.4 + ImageView.amazing.getHeight())), MainActivity.clear);
			}
			// endsoundplayed makes the completion sound play once per level. resetGameLevel clears
			// the flag.
			if (!endsoundplayed) {
				if(!soundoff){
					Sound.stopSound(55);
					Sound.playSound(55);
				}
				endsoundplayed = true;
			}
		}
		// Time and moves modes center the top bar and draw their own counter text; other modes
		// draw text only.
		if (timemode) {
			
			c.drawBitmap(ImageView.gamebg2, screenW / 2
					- ImageView.gamebg2.getWidth() / 2, 0, MainActivity.clear);
			drawtime.drawTime(c);
			
		} else if (movesmode) {

			c.drawBitmap(ImageView.gamebg2, screenW / 2
					- ImageView.gamebg2.getWidth() / 2, 0, MainActivity.clear);
			drawtime.drawlevelandmovetext1(c);
		} else {
			drawtime.drawlevelandmovetext(c);
		}
		// Moves mode fails once leftmove reaches 0 without completion.
		if(movesmode)
		{
			if(!islevelCompleted && leftmove<=0)
			{
				isLevelFailed=true;
			}
		}
		else if(timemode)
		{
			// Fails only when the remaining milliseconds are exactly 0. Example: timeleft 60,
			// minute 0 and total_time 60 give 60000 - 60000 = 0.
			if(!islevelCompleted && ((timeleft * 1000)
					- ((DrawTime.minute * 60 * 1000) + (DrawTime.total_time * 1000))==0))
			{
				isLevelFailed=true;
			}
		}
		// Completion waits for the banner and then 80 more frames. resetGameLevel is flagged
		// before nextLevel raises the counter, but the reload happens on the next onDraw, so it
		// loads the new level.
		if (islevelCompleted && finallevelcomplete) {
			mscounter++;
			if (mscounter >= 80) {
				mscounter = 0;
				islevelCompleted = false;
				resetGameLevel = true;
				nextLevel();
			}
		} else if (isLevelFailed) {
			// The failure sound plays once per level, guarded by the same flag as the completion
			// sound; the overlay appears after 10 frames.
			if (!endsoundplayed) {
				if(!soundoff){
					Sound.stopSound(56);
					Sound.playSound(56);
				}
				endsoundplayed = true;
			}
			mscounter++;
			if(mscounter>=10){
				gameFailed.onlevelFailed(c);
			}
			
		}
	}

	/**
	 * Routes input by the page flags. Unlike onDraw, the exit dialog is checked first, so while it
	 * is open no other page gets touches. Always returns true so the view keeps getting the
	 * gesture's MOVE and UP events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Board hit area covers exactly row_count rows below topgap, so row indices from
		// touches inside it stay in range.
		playrect = new Rect(0, (int) topgap, (int) screenW, (int) topgap
				+ ImageView.matblockheight1 * row_count);

		// Matches the retry button drawn at the top-right corner in gamePlay.
		retryrect = new Rect((int) (screenW - ImageView.retry.getWidth()), 0,
				(int) (screenW), (ImageView.retry.getHeight()));
		if (isexitpage) {
			deo.onTouchEvent(event);
		} else if (ishomepage) {
			hp.hometouch(event);
		} else if (islevelplay) {
			lep.levelplaytouch(event);
		} else if (isPageLevel) {
			lp.onTouchEvent(event);
		} else if (isPlayingMode) {

			switch (event.getAction()) {
			// When User Press down Button on Screen........
			case MotionEvent.ACTION_DOWN: {
				downX = (int) event.getX();
				downY = (int) event.getY();
				if (playrect.contains(downX, downY)) {
					// Example: topgap 240, cell height 100 and downY 575 give row 3.
					downcurrent_row = (int) ((downY - topgap) / ImageView.matblockheight1);
					downcurrent_col = downX / ImageView.matblockwith1;

					if (!islevelCompleted && !isLevelFailed) {
						if(leftmove>0){
							// A press in this top-right region, which must also be inside the
							// board rect, sets backbuttonpress for code outside this class.
							if (downX >= (screenW * 0.88)
									&& downX <= (screenW * 0.99 + Splash_scale
											.w_f(50))
									&& downY >= (screenH * 0.01)
									&& downY <= (screenH * 0.1 + Splash_scale
											.h_f(50))) {

								backbuttonpress = true;
							}
							selectnumber = tempGameMatrix[downcurrent_row][downcurrent_col];

							// The piece is copied to virtualGameMatrix before its cells are
							// overwritten with 6. The copy keeps the shape for dragging and
							// placing, and value 6 lets isMoveBlocked treat the piece's own old
							// cells as free, so it can move onto them. Values 6, 7, 8 and 99 are
							// never lifted.
							if (selectnumber <= 5 || selectnumber == 9
									|| selectnumber == 10 || selectnumber == 11) {
								if(!soundoff){
									Sound.stopSound(53);
									Sound.playSound(53);
								}
								pushsounddue = true;
								downrowvalue = downcurrent_row;
								downcolvalue = downcurrent_col;
								for (int k = 0; k < row_count; k++) {
									for (int j = 0; j < col_count; j++) {

										if (tempGameMatrix[k][j] == selectnumber) {
											virtualGameMatrix[k][j] = tempGameMatrix[k][j];
										}
									}
								}
								for (int k = 0; k < row_count; k++) {
									for (int j = 0; j < col_count; j++) {

										if (tempGameMatrix[k][j] == selectnumber) {
											tempGameMatrix[k][j] = 6;
										}
									}
								}
							}
						}
					}

				}
				// While failed, presses go only to the failure overlay.
				if (isLevelFailed) {
					gameFailed.onTouchDown(downX, downY);
				}
			}
				break;
			// When User Press up the press button.
			case MotionEvent.ACTION_UP: {

				upX = (int) event.getX();
				upY = (int) event.getY();
				// Any release ends the drag, even outside the board.
				movingblock = false;
				if (!islevelCompleted && !isLevelFailed) {
					if(leftmove>0){
						if ((playrect.contains(upX, upY))) {
							upcurrent_row = (int) ((upY - topgap) / ImageView.matblockheight1);
							upcurrent_col = upX / ImageView.matblockwith1;

							// Placement writes the piece only when no lifted cell would land off
							// the board or on another piece.
							if (isMoveBlocked() == false) {

								uprowvalue = upcurrent_row;
								upcolvalue = upcurrent_col;

								for (int k = 0; k < row_count; k++) {
									for (int j = 0; j < col_count; j++) {

										if (virtualGameMatrix[k][j] == selectnumber) {
											// Each case writes only cells that stay on the board.
											// Since isMoveBlocked already rejected
											// out-of-range moves, all cells normally land.
											if (uprowvalue > downrowvalue
													&& upcolvalue == downcolvalue) {
												int k1 = uprowvalue
														- downrowvalue;
												if ((k + k1) < row_count) {
													tempGameMatrix[k + k1][j] = selectnumber;
													pushsounddue = true;
												}
											} else if (uprowvalue > downrowvalue
													&& upcolvalue > downcolvalue) {
												int k1 = uprowvalue
														- downrowvalue;
												int l1 = upcolvalue
														- downcolvalue;
												if ((k + k1) < row_count
														&& (j + l1) < col_count) {
													tempGameMatrix[k + k1][j + l1] = selectnumber;
													pushsounddue = true;
												}

											} else if (uprowvalue > downrowvalue
													&& upcolvalue < downcolvalue) {
												int k1 = uprowvalue
														- downrowvalue;
												int l1 = downcolvalue
														- upcolvalue;
												if ((k + k1) < row_count
														&& (j - l1) >= 0) {
													tempGameMatrix[k + k1][j - l1] = selectnumber;
													pushsounddue = true;
												}

											} else if (uprowvalue < downrowvalue
													&& upcolvalue == downcolvalue) {
												int k1 = downrowvalue
														- uprowvalue;
												if ((k - k1) >= 0) {
													tempGameMatrix[k - k1][j] = selectnumber;
													pushsounddue = true;
												}
											} else if (uprowvalue < downrowvalue
													&& upcolvalue < downcolvalue) {
												int k1 = downrowvalue
														- uprowvalue;
												int l1 = downcolvalue
														- upcolvalue;
												if ((k - k1) >= 0
														&& (j - l1) >= 0) {
													tempGameMatrix[k - k1][j - l1] = selectnumber;
													pushsounddue = true;
												}
											} else if (uprowvalue < downrowvalue
													&& upcolvalue > downcolvalue) {
												int k1 = downrowvalue
														- uprowvalue;
												int l1 = upcolvalue
														- downcolvalue;
												if ((k - k1) >= 0
														&& (j + l1) < col_count) {
													tempGameMatrix[k - k1][j + l1] = selectnumber;
													pushsounddue = true;
												}
											} else if (uprowvalue == downrowvalue
													&& (upcolvalue > downcolvalue)) {
												int l1 = upcolvalue
														- downcolvalue;
												if ((j + l1) < col_count) {
													tempGameMatrix[k][j + l1] = selectnumber;
													pushsounddue = true;
												}
											} else if (uprowvalue == downrowvalue
													&& upcolvalue < downcolvalue) {
												int l1 = downcolvalue
														- upcolvalue;
												if ((j - l1) >= 0) {
													tempGameMatrix[k][j - l1] = selectnumber;
													pushsounddue = true;
												}
											} else if (uprowvalue == downrowvalue
													&& upcolvalue == downcolvalue) {
												tempGameMatrix[k][j] = selectnumber;
												pushsounddue = true;
											}
										}

									}
								}
								// A move is charged only when a piece was lifted and lands on a
								// different cell than it was lifted from. Dropping it in place, or
								// pressing a board or empty cell, is free.
								if(movesmode && (selectnumber <= 5 || selectnumber == 9
										|| selectnumber == 10 || selectnumber == 11)){
									if(downcurrent_row!=upcurrent_row || downcurrent_col!=upcurrent_col)
									{
										leftmove--;
									}
								}
							} else {
								for (int k1 = 0; k1 < row_count; k1++) {
									for (int j1 = 0; j1 < col_count; j1++) {
										if (virtualGameMatrix[k1][j1] == selectnumber) {
											tempGameMatrix[k1][j1] = selectnumber;
											movex = -1000;
											movey = -1000;
										}
									}
								}
							}
							// The push sound plays at most once per release, however many cells
							// were written.
							if (pushsounddue == true) {
								if(!soundoff){
									Sound.stopSound(54);
									Sound.playSound(54);
								}
								pushsounddue = false;
							}

						} else {
							for (int k = 0; k < row_count; k++) {
								for (int j = 0; j < col_count; j++) {
									if (virtualGameMatrix[k][j] == selectnumber) {
										tempGameMatrix[k][j] = selectnumber;
										movex = -1000;
										movey = -1000;
									}
								}
							}
						}
						// Clears the copy to 99 so the next press starts empty; otherwise old
						// cells with the same value would be placed again.
						for (int k = 0; k < row_count; k++) {
							for (int j = 0; j < col_count; j++) {
								virtualGameMatrix[k][j] = 99;
							}
						}
						// A target counts as covered when tempGameMatrix there holds 5 or less, or
						// 9..11. The level completes when the count equals countercomplete;
						// example: with 4 targets, the fourth covered cell found makes the count
						// 4. A level with 0 targets never completes here, since the count is at
						// least 1 whenever it is compared.
						int i = 0;
						int j = 0;
						for (i = 0; i < row_count; i++) {
							for (j = 0; j < col_count; j++) {
								if (mainGameMatrix[i][j] == 7) {

									if (tempGameMatrix[i][j] <= 5
											|| tempGameMatrix[i][j] == 9
											|| tempGameMatrix[i][j] == 10
											|| tempGameMatrix[i][j] == 11) {
										countercomplete1++;
										if (countercomplete1 == countercomplete) {

											spriteobjcreate = true;
											islevelCompleted = true;
										}
									}

								}
							}
						}
						countercomplete1 = 0;

						// A retry tap flags a reload for the next onDraw; it works only while play
						// is still allowed.
						if (retryrect.contains(upX, upY)) {
							resetGameLevel = true;
							if(!soundoff){
								Sound.stopSound(52);
								Sound.playSound(52);
							}
							
						}
					}
				}
				// Once the banner is fully open, a tap on the board advances at once instead of
				// waiting 80 frames.
				if (islevelCompleted && finallevelcomplete) {
					if (playrect.contains(upX, upY)) {
						if(!soundoff){
							Sound.stopSound(52);
							Sound.playSound(52);
						}
						
						islevelCompleted = false;
						resetGameLevel = true;
						goToNextLevel = true;

						// goToNextLevel is set and used right away, so it never stays true after
						// this block.
						if (goToNextLevel) {
							goToNextLevel = false;
							nextLevel();
						}
					}
				} else if (isLevelFailed) {
					gameFailed.onTouchUp(upX, upY);
				}

				// Clears the stored press and release coordinates after every release.
				reset();
			}
				break;

			// When User drag Block on Screen
			case MotionEvent.ACTION_MOVE: {
				movex = (int) event.getX();
				movey = (int) event.getY();
				if (playrect.contains(movex, movey)) {
					if (!islevelCompleted && !isLevelFailed) {
						if(leftmove>0){
							movingblock = true;
							movecurrent_row = (int) ((movey - topgap) / ImageView.matblockwith1);
							movecurrent_col = movex / ImageView.matblockheight1;
							muprowvalue = movecurrent_row;
							mupcolvalue = movecurrent_col;
						}
						
					}
				}
			}
				break;
			}

		}

		return true;
	}

	/**
	 * Stops the loop and waits until the thread ends, retrying join after an interrupt, so no
	 * frame is drawn to a destroyed surface.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {

			}

		}
	}

	/**
	 * Loads the current level of the active mode through gm.levelMatrix; moves mode takes priority
	 * over time mode.
	 */
	public static void gameLevel() {
		if (movesmode) {
			// nextLevel can raise a counter to 91; it wraps to 1 only here, when the level is
			// loaded.
			if (levelno1 == 91) {
				levelno1 = 1;
			}
			gm.levelMatrix((short) levelno1);
			System.out.println("normal moves");
		} else if (timemode) {
			if (levelno2 == 91) {
				levelno2 = 1;
			}
			gm.levelMatrix((short) levelno2);
			System.out.println("normal");
		} else {
			if (levelno == 91) {
				levelno = 1;
			}
			gm.levelMatrix((short) levelno);
			System.out.println("normal");
		}

	}

	/**
	 * Advances the active mode's counter and raises that mode's unlocked level in MainActivity by
	 * one when the counter passes it. Example: levelno1 5 and gamelevel1 5 give levelno1 6 > 5, so
	 * gamelevel1 becomes 6.
	 */
	public static void nextLevel() {
		if (movesmode) {
			levelno1++;
			if (levelno1 > MainActivity.gamelevel1) {
				MainActivity.gamelevel1++;
			}

		} else if (timemode) {
			levelno2++;
			if (levelno2 > MainActivity.gamelevel2) {
				MainActivity.gamelevel2++;
			}
		} else {
			levelno++;
			if (levelno > MainActivity.gameLevel) {
				MainActivity.gameLevel++;
			}
		}
	}

	/**
	 * Called from onDraw before a play frame, so the reload and state reset never race with
	 * drawing. Clears sounds, sprites, banner, counters, flags and the DrawTime clock; leftmove is
	 * not changed here.
	 */
	private void resetGameLevel() {
		gameLevel();
		pushsounddue = false;
		endsoundplayed=false;
		SpriteLock.clear();
		finallevelcomplete = false;
		// Both flags are raised and every DrawTime field zeroed, so the time-mode clock starts
		// again from 0.
		isTimeStart = true;
		isTimeGap = true;
		DrawTime.total_time = 0;
		DrawTime.minute = 0;
		DrawTime.start_paused_time = 0;
		DrawTime.total_gap = 0;
		DrawTime.start_main = 0;
		DrawTime.count = 0;
		counterplay = 0;
		DrawTime.ispaused = false;
		showimage = false;
		mscounter = 0;
		
		spriteobjcreate = false;
		countercomplete = 0;
		countercomplete1 = 0;
		// Makes gamePlay count the new level's targets on its next frame.
		mainmatrixcount = true;
		islevelCompleted = false;
		isLevelFailed = false;
		movingblock = false;
	}

	/**
	 * Locks the same holder the surface callbacks receive, and returns from play to the home page.
	 */
	public void cleanUp() {
		synchronized (mSurfaceHolder) {
			isPlayingMode = false;
			ishomepage = true;
		}
	}

	/**
	 * Only clears the running flag; unlike surfaceDestroyed it does not wait for the thread to
	 * end.
	 */
	public void shutdown() {

		thread.setRunning(false);
	}

	/**
	 * Creates a thread without starting it; surfaceCreated replaces it with a new, started one.
	 */
	public void startup() {
		thread = new Thread_class(getHolder(), this);
	}

	/**
	 * Returns true if any lifted cell, moved by the press-to-release offset, would leave the board
	 * or land on a cell holding 1..5 or 8..11. Values 0, 6, 7 and 99 count as free.
	 */
	private boolean isMoveBlocked() {
		uprowvalue = upcurrent_row;
		upcolvalue = upcurrent_col;

		for (int k = 0; k < row_count; k++) {
			for (int j = 0; j < col_count; j++) {
				if (virtualGameMatrix[k][j] == selectnumber) {
					// In each case the bounds test comes first in the || chain, so tempGameMatrix
					// is read only inside the board. Example: a piece in rows 14 and 15 dragged
					// one row down gives 15 + 1 = 16 > 15, so it is blocked.
					if (uprowvalue > downrowvalue && upcolvalue == downcolvalue) {
						int k1 = uprowvalue - downrowvalue;
						if (((k + k1) > row_count - 1)
								|| (tempGameMatrix[k + k1][j] >= 1 && tempGameMatrix[k
										+ k1][j] <= 5)
								|| (tempGameMatrix[k + k1][j] >= 8 && tempGameMatrix[k
										+ k1][j] <= 11)) {
							return true;
						}
					} else if (uprowvalue > downrowvalue
							&& upcolvalue > downcolvalue) {
						int k1 = uprowvalue - downrowvalue;
						int l1 = upcolvalue - downcolvalue;
						if (((k + k1) > row_count - 1)
								|| ((j + l1) > col_count - 1)
								|| (tempGameMatrix[k + k1][j + l1] >= 1 && tempGameMatrix[k
										+ k1][j + l1] <= 5)
								|| (tempGameMatrix[k + k1][j + l1] >= 8 && tempGameMatrix[k
										+ k1][j + l1] <= 11)) {
							return true;
						}
					} else if (uprowvalue > downrowvalue
							&& upcolvalue < downcolvalue) {
						int k1 = uprowvalue - downrowvalue;
						int l1 = downcolvalue - upcolvalue;
						if (((k + k1) > row_count - 1)
								|| ((j - l1) < 0)
								|| (tempGameMatrix[k + k1][j - l1] >= 1 && tempGameMatrix[k
										+ k1][j - l1] <= 5)
								|| (tempGameMatrix[k + k1][j - l1] >= 8 && tempGameMatrix[k
										+ k1][j - l1] <= 11)) {
							return true;
						}

					} else if (uprowvalue < downrowvalue
							&& upcolvalue == downcolvalue) {
						int k1 = downrowvalue - uprowvalue;
						if (((k - k1) < 0) || (tempGameMatrix[k - k1][j] >= 1 && tempGameMatrix[k
								- k1][j] <= 5)
								|| (tempGameMatrix[k - k1][j] >= 8 && tempGameMatrix[k
										- k1][j] <= 11)) {
							return true;
						}
					} else if (uprowvalue < downrowvalue
							&& upcolvalue < downcolvalue) {
						int k1 = downrowvalue - uprowvalue;
						int l1 = downcolvalue - upcolvalue;
						if (((k - k1) < 0)
								|| ((j - l1) < 0)
								|| (tempGameMatrix[k - k1][j - l1] >= 1 && tempGameMatrix[k
										- k1][j - l1] <= 5)
								|| (tempGameMatrix[k - k1][j - l1] >= 8 && tempGameMatrix[k
										- k1][j - l1] <= 11)) {
							return true;
						}
					} else if (uprowvalue < downrowvalue
							&& upcolvalue > downcolvalue) {
						int k1 = downrowvalue - uprowvalue;
						int l1 = upcolvalue - downcolvalue;
						if (((k - k1) < 0)
								|| ((j + l1) > col_count - 1)
								|| (tempGameMatrix[k - k1][j + l1] >= 1 && tempGameMatrix[k
										- k1][j + l1] <= 5)
								|| (tempGameMatrix[k - k1][j + l1] >= 8 && tempGameMatrix[k
										- k1][j + l1] <= 11)) {
							return true;
						}
					} else if (uprowvalue == downrowvalue
							&& (upcolvalue > downcolvalue)) {
						int l1 = upcolvalue - downcolvalue;
						if (((j + l1) > col_count - 1)
								|| (tempGameMatrix[k][j + l1] >= 1 && tempGameMatrix[k][j
										+ l1] <= 5)
								|| (tempGameMatrix[k][j + l1] >= 8 && tempGameMatrix[k][j
										+ l1] <= 11)) {
							return true;
						}
					} else if (uprowvalue == downrowvalue
							&& upcolvalue < downcolvalue) {
						int l1 = downcolvalue - upcolvalue;
						if (((j - l1) < 0)
								|| (tempGameMatrix[k][j - l1] >= 1 && tempGameMatrix[k][j
										- l1] <= 5)
								|| (tempGameMatrix[k][j - l1] >= 8 && tempGameMatrix[k][j
										- l1] <= 11)) {
							return true;
						}
					} else if (uprowvalue == downrowvalue
							&& upcolvalue == downcolvalue) {
						// Dropping in place is blocked only if the cell holds a piece; the lifted
						// piece's own cells hold 6, so it can always go back.
						if ((tempGameMatrix[k][j] >= 1 && tempGameMatrix[k][j] <= 5)
								|| (tempGameMatrix[k][j] >= 8 && tempGameMatrix[k][j] <= 11)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Zeroes the press and release coordinates; the drag coordinates are kept.
	 */
	private void reset() {
		downX = 0;
		downY = 0;
		upX = 0;
		upY = 0;
	}

	/**
	 * Draws the outline pieces for one cell. Cells with mainGameMatrix 7 or 8 are inside the
	 * shape; 6, 1..5 and 9..11 are outside; other values such as 0 count as neither, so no edge is
	 * drawn against them. outlineArray[0] is placed along top and bottom edges, outlineArray[1]
	 * along left and right edges, and cornerArray pieces at corners, shifted by borderh.
	 */
	public void DrawBorder(Canvas c, float left1, float top1, int i1, int j1) {

		Nothing = 6;
		
		blockw = ImageView.matblockwith1;
		borderh = ImageView.border.getHeight();
		// Left column: an outside cell whose lower neighbour is inside gets a corner at its
		// bottom-left.
		if (j1 == 0 && i1 < row_count - 1
				&& (mainGameMatrix[i1][j1]==Nothing || (mainGameMatrix[i1][j1] >= 1 && mainGameMatrix[i1][j1] <= 5) || (mainGameMatrix[i1][j1] >=9 && mainGameMatrix[i1][j1] <= 11))
				&& (mainGameMatrix[i1 + 1][j1] == 7 || mainGameMatrix[i1 + 1][j1] == 8)) {

			c.drawBitmap(ImageView.cornerArray[0], left1 - borderh, top1 + blockw - borderh, MainActivity.clear);
		}
		// Left column: an outside cell whose upper neighbour is inside gets a corner at its
		// top-left.
		if (j1 == 0 && i1 > 0
				&& (mainGameMatrix[i1][j1]==Nothing|| (mainGameMatrix[i1][j1] >= 1 && mainGameMatrix[i1][j1] <= 5) || (mainGameMatrix[i1][j1] >= 9 && mainGameMatrix[i1][j1] <= 11))
				&& (mainGameMatrix[i1 - 1][j1] == 7 || mainGameMatrix[i1 - 1][j1] == 8)) {
			c.drawBitmap(ImageView.cornerArray[0], left1 - borderh, top1, MainActivity.clear);
		}
		// Inside cell on the right board edge: edge and both corners go past its right side, since
		// there is no neighbour to draw them.
		if ((mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& j1 == col_count - 1) {
			c.drawBitmap(ImageView.outlineArray[1], left1 + ImageView.matblockwith1, top1, MainActivity.clear);
			c.drawBitmap(ImageView.cornerArray[1], left1 + ImageView.matblockwith1, top1 - borderh, MainActivity.clear);
			c.drawBitmap(ImageView.cornerArray[1], left1	+ ImageView.matblockwith1, top1 + blockw, MainActivity.clear);
		}

		// Inside cell on the left board edge: vertical edge, plus the outer corners in the first
		// and last rows.
		if ((mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8) && j1 == 0) {

			if (i1 == 0) {
				c.drawBitmap(ImageView.cornerArray[0], left1 - borderh, top1 - borderh,  MainActivity.clear);
			}

			if (i1 == row_count - 1) {
				c.drawBitmap(ImageView.cornerArray[0], left1 - borderh, top1 + blockw, MainActivity.clear);
			}

			c.drawBitmap(ImageView.outlineArray[1], left1 - borderh, top1, MainActivity.clear);
		}
		// Inside cell in the bottom row: bottom edge, plus a corner on each side whose neighbour
		// is outside.
		if ((mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& i1 == row_count - 1) {
			c.drawBitmap(ImageView.outlineArray[0], left1, top1+blockw, MainActivity.clear);

			if (j1 - 1 >= 0
					&& ( (mainGameMatrix[i1][j1-1]>= 1 &&mainGameMatrix[i1][j1-1]<=5) || (mainGameMatrix[i1][j1-1]>=9 && mainGameMatrix[i1][j1-1]<=11)||mainGameMatrix[i1][j1-1]==Nothing)) {

				c.drawBitmap(ImageView.cornerArray[1], left1 - borderh, top1 + blockw, MainActivity.clear);
			}
			if (j1 + 1 < col_count
					&& ( (mainGameMatrix[i1][j1+1]>= 1 &&mainGameMatrix[i1][j1+1]<=5) || (mainGameMatrix[i1][j1+1]>=9 && mainGameMatrix[i1][j1+1]<=11)||mainGameMatrix[i1][j1+1]==Nothing)) {

				c.drawBitmap(ImageView.cornerArray[1], left1 + ImageView.matblockwith1, top1 + blockw, MainActivity.clear);
			}
		}
		// Inside cell in the top row: top edge and both top corners.
		if ((mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& i1 == 0) {
			c.drawBitmap(ImageView.outlineArray[0], left1, top1 - borderh, MainActivity.clear);

			c.drawBitmap(ImageView.cornerArray[0], left1 - borderh, top1 - borderh, MainActivity.clear);

			c.drawBitmap(ImageView.cornerArray[1], left1 + ImageView.matblockwith1, top1 - borderh, MainActivity.clear);
 
		}

		// Top-left corner of an inside cell whose upper and left neighbours are both outside; the
		// next three blocks do the same for the other three corners.
		if (i1 > 0
				&& j1 > 0
				&& (mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& ((mainGameMatrix[i1 - 1][j1]==Nothing || (mainGameMatrix[i1 - 1][j1] >= 1 && mainGameMatrix[i1 - 1][j1] <= 5) || (mainGameMatrix[i1 - 1][j1] >= 9 && mainGameMatrix[i1 - 1][j1] <= 11))&&  (mainGameMatrix[i1][j1-1]==Nothing || (mainGameMatrix[i1][j1-1] >= 1 && mainGameMatrix[i1][j1-1] <= 5) || (mainGameMatrix[i1][j1-1] >= 9 && mainGameMatrix[i1][j1-1] <= 11)))) 
		{

			c.drawBitmap(ImageView.cornerArray[0], left1 - borderh, top1 - borderh, MainActivity.clear);

		}

		if (i1 > 0
				&& j1 < col_count - 1
				&& (mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& ((mainGameMatrix[i1 - 1][j1] == Nothing|| (mainGameMatrix[i1 - 1][j1] >= 1 && mainGameMatrix[i1 - 1][j1] <= 5) || (mainGameMatrix[i1 - 1][j1] >= 9 && mainGameMatrix[i1 - 1][j1] <= 11))	&& (mainGameMatrix[i1][j1+1] == Nothing    || (mainGameMatrix[i1][j1+1] >= 1 && mainGameMatrix[i1][j1+1] <= 5) || (mainGameMatrix[i1][j1+1] >= 9 && mainGameMatrix[i1][j1+1] <= 11))))
		{

			c.drawBitmap(ImageView.cornerArray[1], left1 + ImageView.matblockwith1, top1 - borderh, MainActivity.clear);
		}

		if (i1 < row_count - 1
				&& j1 > 0
				&& (mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& ((mainGameMatrix[i1][j1 - 1]==Nothing|| (mainGameMatrix[i1][j1-1] >= 1 && mainGameMatrix[i1][j1-1] <= 5) || (mainGameMatrix[i1][j1-1] >= 9 && mainGameMatrix[i1][j1-1] <= 11)) && (mainGameMatrix[i1 + 1][j1] == Nothing   || (mainGameMatrix[i1+1][j1] >= 1 && mainGameMatrix[i1+1][j1] <= 5) || (mainGameMatrix[i1+1][j1] >= 9 && mainGameMatrix[i1+1][j1] <= 11))))
		{

			c.drawBitmap(ImageView.cornerArray[1], left1 - borderh, top1 + blockw, MainActivity.clear);

		}

		if (i1 < row_count - 1
				&& j1 < col_count - 1
				&& (mainGameMatrix[i1][j1] == 7 || mainGameMatrix[i1][j1] == 8)
				&& (( mainGameMatrix[i1][j1 + 1] == Nothing   || (mainGameMatrix[i1][j1+1] >= 1 && mainGameMatrix[i1][j1+1] <= 5) || (mainGameMatrix[i1][j1+1] >= 9 && mainGameMatrix[i1][j1+1] <= 11)) && (mainGameMatrix[i1 + 1][j1] == Nothing || (mainGameMatrix[i1+1][j1] >= 1 && mainGameMatrix[i1+1][j1] <= 5) || (mainGameMatrix[i1+1][j1] >= 9 && mainGameMatrix[i1+1][j1] <= 11))))
		{

			c.drawBitmap(ImageView.cornerArray[2], left1 + ImageView.matblockwith1, top1 + blockw, MainActivity.clear);
		}
		// Outside cell: for each side touching an inside cell, the segment is drawn inside this
		// cell, shifted back by borderh on the right and bottom, so it lies on the shared edge.
		if (mainGameMatrix[i1][j1] == Nothing
				|| (mainGameMatrix[i1][j1] >= 1 && mainGameMatrix[i1][j1] <= 5) || (mainGameMatrix[i1][j1] >= 9 && mainGameMatrix[i1][j1] <= 11)) {

			if (j1 + 1 < col_count
					&& (mainGameMatrix[i1][j1+1] == 7 || mainGameMatrix[i1][j1+1] == 8))
			{
				c.drawBitmap(ImageView.outlineArray[1], left1+ImageView.matblockwith1-borderh, top1, MainActivity.clear);
			}

			if (j1 - 1 >= 0
					&& (mainGameMatrix[i1][j1-1] == 7 || mainGameMatrix[i1][j1 - 1] == 8)) 
			{
				c.drawBitmap(ImageView.outlineArray[1], left1, top1, MainActivity.clear);
			}

			if (i1 + 1 < row_count
					&& (mainGameMatrix[i1+1][j1] == 7 || mainGameMatrix[i1+1][j1] == 8)) 
			{
				c.drawBitmap(ImageView.outlineArray[0], left1, top1+ImageView.matblockheight1-borderh, MainActivity.clear);
			}

			if (i1 - 1 >= 0
					&& (mainGameMatrix[i1 - 1][j1] == 7 || mainGameMatrix[i1 - 1][j1] == 8)) 
			{

				c.drawBitmap(ImageView.outlineArray[0], left1, top1, MainActivity.clear);
			}

		}
	}

}
