/*
 * Draws the animated home screen each frame and handles its touches. homepagedraw paints the
 * background, spawns falling blocks every 60 frames into the shared MainGameView.Blocklist, and
 * spins two copies of a radial image in opposite directions. It then draws the title, the pulsing
 * play button, the side buttons and, when the settings panel is open, the music and sound toggles.
 * hometouch marks a button as pressed on touch-down, so that draw shows its pressed bitmap. On
 * touch-up it acts on whichever button holds the release point. Screen state lives in static flags
 * on MainGameView and in this class's helppage and hmtouch, which switch drawing to the help page
 * and stop touch handling.
 */
package com.valvavan.blockme;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

import java.util.Random;

/**
 * Keeps frame counters and scratch geometry between calls, so one instance must serve both drawing
 * and touch handling for the animations to stay continuous.
 */
public class HomeScreen {
    Paint paint1;
    /**
     * Frames since the last block spawn; because it starts at 0, blocks spawn on the very first
     * frame and then every 60 frames.
     */
    private int counter = 0;
    private int k;
    /**
     * Scratch layout values that both homepagedraw and hometouch recompute from the screen size,
     * so the toggle images and their hit rectangles line up.
     */
    private int top, left, gap;
    /**
     * Extra pixels added to each side of the play button; it oscillates from -1 up to about
     * Splash_scale.w_f(20) + 1 and back.
     */
    private int counterplay = 0;
    private int pulsecounter = 0;
    private boolean up;
    Random random;
    /**
     * Hit rectangles rebuilt on every hometouch call; they stay null until the first touch event
     * arrives.
     */
    static Rect play, setting, help, moreapp, music, sound;
    int ne_x, ne_y;// touch-up point
    private int dne_x, dne_y;// touch-down point
    /**
     * While false, hometouch ignores every event but still returns true.
     */
    static boolean hmtouch = true;
    private int degree = 0;
    private int degree1 = 0;
    /**
     * When true, homepagedraw skips the whole home screen and draws only the help text.
     */
    static boolean helppage = false;

    public HomeScreen() {
        paint1 = new Paint();
        random= new Random();
    }

    /**
     * Draw the homepage specific things.
     */
    public void homepagedraw(Canvas canv) {
        if (!helppage) {
            drawImage(0, 0, MainGameView.screenW, MainGameView.screenH, canv,
                    ImageView.gamebg);
            // With k == 3 a single block crosses diagonally from above the top-left corner to the
            // bottom-right corner. Any other k spawns four vertical blocks using indices 0, 1, 2
            // and 4, so index 3 only ever appears on the diagonal. The last constructor argument
            // is random.nextInt(5) + 2, which gives a value from 2 to 6.
            if (counter % 60 == 0) {
                k = random.nextInt(5);
                if (k == 3) {
                    left = -(int) Splash_scale.w_f(100);
                    startpos = new Myvector(left, -(int) Splash_scale.h_f(100));
                    finalpos = new Myvector((int) MainGameView.screenW,
                            (int) MainGameView.screenH + MainGameView.topgap);
                    Vecterarrange block = new Vecterarrange(startpos, finalpos, k, random.nextInt(5) + 2);
                    MainGameView.Blocklist.add(block);
                } else {
                    for (int i = 0; i < 5; i++) {
                        if (i != 3) {
                            // Keeps the start x inside the screen width; with screenW 480,
                            // (int)(480 * 0.92) is 441, so left falls in 0..440.
                            left = random.nextInt((int) (MainGameView.screenW * 0.92));
                            startpos = new Myvector(left, -(int) Splash_scale.h_f(50));
                            // Same x as the start, so the block falls straight down and ends
                            // topgap pixels below the bottom edge.
                            finalpos = new Myvector(left, (int) MainGameView.screenH + MainGameView.topgap);
                            Vecterarrange block = new Vecterarrange(startpos, finalpos, i, random.nextInt(5) + 2);
                            MainGameView.Blocklist.add(block);
                        }
                    }
                }
                counter = 0;
            }
            counter++;
            for (int i = 0; i < MainGameView.Blocklist.size(); i++) {
                if (MainGameView.Blocklist.get(i) != null && !MainGameView.Blocklist.get(i).delete)
                    MainGameView.Blocklist.get(i).Draw(canv);
            }
            // Deletion runs in a second pass after all blocks are drawn, so removals never shift
            // indices inside the drawing loop.
            for (int i = 0; i < MainGameView.Blocklist.size(); i++) {
                if (MainGameView.Blocklist.get(i) != null && MainGameView.Blocklist.get(i).delete)
                    MainGameView.Blocklist.remove(i);
            }
            // Wrapping both angles keeps the values bounded while they grow or shrink by a little
            // every frame.
            if (degree >= 360) {
                degree = 0;
            }
            if (degree1 <= -360) {
                degree1 = 0;
            }
            // save and restore limit the rotation to this one bitmap, so the title and buttons
            // drawn afterward are not rotated.
            canv.save();
            degree = degree + 2;
            // The pivot is the centre of the radial bitmap, which is drawn at (0.0166666 *
            // screenW, -0.125 * screenH); its top sits above the screen, so only the lower part
            // shows.
            canv.rotate(degree, (float)(MainGameView.screenW *0.0166666+ ImageView.radial
                    .getWidth() / 2), (int)(MainGameView.screenH*-0.125)
                    + ImageView.radial.getHeight() / 2);
            canv.drawBitmap(ImageView.radial,(int)(MainGameView.screenW *0.016666), (int)(MainGameView.screenH*-0.125), MainActivity.clear);
            canv.restore();

            canv.save();
            // The first copy turns +2 degrees per frame and this one -1, so the two overlaid
            // copies rotate in opposite directions at different speeds.
            degree1--;
            canv.rotate(degree1, (float)(MainGameView.screenW *0.0166666+ ImageView.radial
                    .getWidth() / 2), (int)(MainGameView.screenH*-0.125)
                    + ImageView.radial.getHeight() / 2);
            canv.drawBitmap(ImageView.radial, (int)(MainGameView.screenW *0.016666),(int)(MainGameView.screenH*-0.125), MainActivity.clear);
            canv.restore();
            canv.drawBitmap(ImageView.name, 0 * MainGameView.screenW,
                    (float) (MainGameView.screenH * 0.0415), MainActivity.clear);

            play(canv);
            // The isXClick flags are set on touch-down and cleared on touch-up, so a button shows
            // its pressed image only while held.
            if (!isSettingClick) {
                canv.drawBitmap(ImageView.settingbtn,
                        (float) (MainGameView.screenW * 0.825416), (float) (MainGameView.screenH * 0.6125),
                        MainActivity.clear);
            } else {
                canv.drawBitmap(ImageView.settingbtn1,
                        (float) (MainGameView.screenW * 0.825416), (float) (MainGameView.screenH * 0.6125),
                        MainActivity.clear);
            }
            if (!isHelpClick) {
                canv.drawBitmap(ImageView.helpbtn,
                        (float) (MainGameView.screenW * 0.825416), (float) (MainGameView.screenH * 0.7125),
                        MainActivity.clear);

            } else {
                canv.drawBitmap(ImageView.helpbtn1,
                        (float) (MainGameView.screenW * 0.825416), (float) (MainGameView.screenH * 0.7125),
                        MainActivity.clear);
            }
            if (!isMoreClick) {
                canv.drawBitmap(ImageView.moreappbtn,
                        (float) (MainGameView.screenW * 0.825416), (float) (MainGameView.screenH * 0.8125),
                        MainActivity.clear);
            } else {
                canv.drawBitmap(ImageView.moreappbtn1,
                        (float) (MainGameView.screenW * 0.825416), (float) (MainGameView.screenH * 0.8125),
                        MainActivity.clear);
            }
            // These positions repeat the music and sound rectangles built in hometouch. gap is
            // screenH / 8 and is applied horizontally, so with screenH 800 the sound toggle sits
            // 100 pixels to the right of music.
            if (MainGameView.settingpage) {
                left = (int) (MainGameView.screenW * 0.52 - ImageView.musicon.getWidth() * 0.5);
                top = (int) (MainGameView.screenH * 0.61);
                gap = (int) (MainGameView.screenH / 8.0f);
                if (MainGameView.musicoff) {
                    canv.drawBitmap(ImageView.musicoff, left, top, MainActivity.clear);
                } else {
                    canv.drawBitmap(ImageView.musicon, left, top, MainActivity.clear);
                }
                if (MainGameView.soundoff) {
                    canv.drawBitmap(ImageView.soundoff, left + gap, top, MainActivity.clear);
                } else {
                    canv.drawBitmap(ImageView.soundon, left + gap, top, MainActivity.clear);

                }
            }
        } else {
            drawhelp(canv);
        }


    }

    /**
     *
     *  draw the help text in help page
     */
    private void drawhelp(Canvas canv) {
        paint1.setStyle(Paint.Style.FILL);
        // The title uses screenW / 12 and the body text switches to the smaller screenW / 18
        // below.
        paint1.setTextSize(MainGameView.screenW / 12.0f);
        paint1.setAntiAlias(true);
        paint1.setFilterBitmap(true);
        paint1.setTypeface(MainActivity.levelCompletetext2);
        paint1.setColor(Color.WHITE);
        drawImage(0, 0, MainGameView.screenW, MainGameView.screenH, canv,
                ImageView.gamebg);
        // Centres the title by starting it half its measured width left of the screen midpoint.
        canv.drawText(MainGameView.ctx.getString(R.string.Help),
                (int) (MainGameView.screenW * .5 - 0.5
                        * paint1.measureText(MainGameView.ctx.getString(R.string.Help))),
                (float) (MainGameView.screenH * 0.1), paint1);
        paint1.setTextSize(MainGameView.screenW / 18.0f);

        // The help string uses "9" as its line separator. yoffset starts at 0.3 * screenH and
        // advances by one line height (-ascent + descent, since ascent is negative) before each
        // draw, so the first baseline sits one line below that point.
        String[] helptext = MainGameView.ctx
                .getString(R.string.Helptext).split("9");
        float yoffset = (float) (MainGameView.screenH * .3);
        for (int i = 0; i < helptext.length; i++) {
            yoffset += -paint1.ascent() + paint1.descent();
            canv.drawText(helptext[i], (int) (MainGameView.screenW * .05),
                    yoffset, paint1);
        }


    }

    /**
     * this method for the handling the  all home pageevent.
     */
    public boolean hometouch(MotionEvent event) {
        // Built from the unpulsed play width, so the touch area does not grow with counterplay.
        play = new Rect((int) (MainGameView.screenW * .5 - ImageView.play
                .getWidth() / 2), (int) (MainGameView.screenH * 0.46),
                (int) (MainGameView.screenW * .5 + ImageView.play.getWidth() / 2),
                (int) (MainGameView.screenH * 0.46) + ImageView.play.getHeight());
        setting = new Rect(
                (int) (MainGameView.screenW * .83f),
                (int) (MainGameView.screenH * .62f),
                (int) (MainGameView.screenW * .97),
                (int) (MainGameView.screenH * .70));
        help = new Rect((int) (MainGameView.screenW * .83f), (int) (MainGameView.screenH * .72f),
                (int) (MainGameView.screenW * .97),
                (int) (MainGameView.screenH * .80));
        moreapp = new Rect((int) (MainGameView.screenW * .83),
                (int) (MainGameView.screenH * .82f),
                (int) (MainGameView.screenW * .97),
                (int) (MainGameView.screenH * .90));
        left = (int) (MainGameView.screenW * 0.52 - ImageView.musicon.getWidth() * 0.5);
        top = (int) (MainGameView.screenH * 0.61);
        gap = (int) (MainGameView.screenH / 8.0f);
        // Both toggle rectangles are squares sized from the soundoff bitmap's width, placed at the
        // same left, top and gap used when drawing.
        music = new Rect(left, top, left + ImageView.soundoff.getWidth(), top + ImageView.soundoff.getWidth());
        sound = new Rect(left + gap, top, left + gap + ImageView.soundoff.getWidth(), top + ImageView.soundoff.getWidth());
        if (hmtouch) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dne_x = (int) (event.getX());
                dne_y = (int) (event.getY());
                // The else-if order (play, more apps, setting, help) decides which single flag a
                // touch-down sets when rectangles overlap.
                if (play.contains(dne_x, dne_y)) {
                    isPlayClick = true;
                } else if (moreapp.contains(dne_x, dne_y)) {
                    isMoreClick = true;
                } else if (setting.contains(dne_x, dne_y)) {
                    isSettingClick = true;
                } else if (help.contains(dne_x, dne_y)) {
                    isHelpClick = true;
                }
            }

            // The action below depends only on where the finger lifts, not where it went down; a
            // press that starts elsewhere and lifts on a button still triggers that button.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ne_x = (int) event.getX();
                ne_y = (int) event.getY();
                if (isPlayClick) {
                    isPlayClick = false;
                } else if (isMoreClick) {
                    isMoreClick = false;
                } else if (isSettingClick) {
                    isSettingClick = false;
                } else if (isHelpClick) {
                    isHelpClick = false;
                }
                if (play.contains(ne_x, ne_y)) {
                    if (!MainGameView.soundoff) {
                        // Stopping before playing restarts sound 52 from the beginning when
                        // buttons are tapped quickly; every button below repeats this pattern.
                        Sound.stopSound(52);
                        Sound.playSound(52);
                    }
                    // Leaves the home screen for level play; pulsecounter is reset so the play
                    // button's pulse restarts its even/odd phase next time.
                    MainGameView.ishomepage = false;
                    MainGameView.islevelplay = true;
                    pulsecounter = 0;
                    // The saved level is copied in only when it is at least the mode's own
                    // current level.
                    if (MainGameView.movesmode) {
                        // For example, a saved gamelevel1 of 5 with levelno1 at 3 sets levelno1 to
                        // 5, while levelno1 at 7 stays 7.
                        if (MainActivity.gamelevel1 >= MainGameView.levelno1) {
                            MainGameView.levelno1 = MainActivity.gamelevel1;
                        }
                    } else if (MainGameView.timemode) {

                        if (MainActivity.gamelevel2 >= MainGameView.levelno2) {
                            MainGameView.levelno2 = MainActivity.gamelevel2;
                        }

                    } else {
                        if (MainActivity.gameLevel >= MainGameView.levelno) {
                            MainGameView.levelno = MainActivity.gameLevel;
                        }
                    }

                } else if (moreapp.contains(ne_x, ne_y)) {
                    if (!MainGameView.soundoff) {
                        Sound.stopSound(52);
                        Sound.playSound(52);
                    }
                    // Closes the settings panel, then opens MainActivity.defaultUrl through an
                    // ACTION_VIEW intent on MainActivity.ctxContext.
                    MainGameView.settingpage=false;
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(MainActivity.defaultUrl));
                    MainActivity.ctxContext.startActivity(in);

                } else if (setting.contains(ne_x, ne_y)) {
                    if (!MainGameView.soundoff) {
                        Sound.stopSound(52);
                        Sound.playSound(52);
                    }
                    // Each tap on the setting button flips the panel open or closed.
                    if (!MainGameView.settingpage) {
                        MainGameView.settingpage = true;
                    } else if (MainGameView.settingpage) {
                        MainGameView.settingpage = false;
                    }

                } else if (help.contains(ne_x, ne_y)) {
                    if (!MainGameView.soundoff) {
                        Sound.stopSound(52);
                        Sound.playSound(52);
                    }
                    // Setting helppage switches drawing to the help text, and clearing hmtouch
                    // makes this method ignore further touches.
                    helppage = true;
                    hmtouch = false;
                    MainGameView.settingpage=false;

                }
                // This reads settingpage after the button handling above, so the tap that closes
                // the panel cannot also flip a toggle in the same event.
                if (MainGameView.settingpage) {
                    if (music.contains(ne_x, ne_y)) {
                        if (!MainGameView.soundoff) {
                            Sound.stopSound(52);
                            Sound.playSound(52);
                        }
                        if (MainGameView.musicoff) {
                            MainGameView.musicoff = false;
                            // Checking isPlaying before start or pause keeps the music toggle
                            // idempotent against the player's current state. With no player, as
                            // when the activity was created with the music off, one is made.
                            if (MainActivity.mPlayer == null) {
                                ((MainActivity) MainGameView.ctx).playsound();
                            } else if (!MainActivity.mPlayer.isPlaying()) {
                                MainActivity.mPlayer.start();
                            }
                        } else {
                            // The player is paused only if it is playing, then the flag records
                            // that music is off.
                            if (MainActivity.mPlayer.isPlaying()) {
                                MainActivity.mPlayer.pause();
                            }
                            MainGameView.musicoff = true;
                        }
                    } else if (sound.contains(ne_x, ne_y)) {
                        // The flag flips before the click sound is checked, so turning sound on
                        // plays the click and turning it off stays silent.
                        if (MainGameView.soundoff) {
                            MainGameView.soundoff = false;
                        } else {
                            MainGameView.soundoff = true;
                        }

                        if (!MainGameView.soundoff) {
                            Sound.stopSound(52);
                            Sound.playSound(52);
                        }
                    }
                }
            }
        }
        // Returns true for every event, including those ignored while hmtouch is false.
        return true;
    }

    /**
     * Pressed-state flags read by homepagedraw and play to choose between the normal and pressed
     * bitmaps.
     */
    boolean isPlayClick = false, isMoreClick = false, isHelpClick = false, isSettingClick = false;

    /**
     * draw the pulsing play button
     */
    private void play(Canvas c) {
        // pulsecounter halves the pulse rate: counterplay changes only on even frames. It is also
        // reset when play is pressed.
        pulsecounter++;
        // Example with w_f(20) = 20: counterplay climbs on even frames until it passes 20, flips
        // up to false, then falls until it drops below 0 and flips back. Both blocks run in one
        // call, so the frame that flips up to false also starts the descent.
        if (up) {
            if (counterplay <= (int) Splash_scale.w_f(20)) {
                if (pulsecounter % 2 == 0) {
                    counterplay++;
                }

            } else {
                up = false;
            }
        }
        if (!up) {
            if (counterplay >= 0) {
                if (pulsecounter % 2 == 0) {
                    counterplay--;
                }
            } else {
                up = true;
            }
        }
        // The destination rectangle grows by counterplay on both the left and the right while its
        // height stays fixed, so the button stretches only horizontally around the screen centre.
        if (!isPlayClick) {
            c.drawBitmap(ImageView.play,
                    new Rect(0, 0, ImageView.play.getWidth(), ImageView.play
                            .getHeight()), new Rect(
                            (int) (MainGameView.screenW * .5 - counterplay - ImageView.play.getWidth() / 2),
                            (int) (MainGameView.screenH * 0.46), (int) (MainGameView.screenW * .5)
                            + ImageView.play.getWidth() / 2 + counterplay,
                            (int) (MainGameView.screenH * 0.46) + ImageView.play.getHeight()),
                    MainActivity.clear);
        } else {
            // The source rectangle uses play's size for play1 as well, so the pressed image is
            // cropped or scaled on that assumption.
            c.drawBitmap(ImageView.play1,
                    new Rect(0, 0, ImageView.play.getWidth(), ImageView.play
                            .getHeight()), new Rect(
                            (int) (MainGameView.screenW * .5 - counterplay - ImageView.play.getWidth() / 2),
                            (int) (MainGameView.screenH * 0.46), (int) (MainGameView.screenW * .5)
                            + ImageView.play.getWidth() / 2 + counterplay,
                            (int) (MainGameView.screenH * 0.46) + ImageView.play.getHeight()),
                    MainActivity.clear);
        }
    }

    /**
     * @param x1     start x
     * @param y1     start y
     * @param x2     end x
     * @param y2     end y
     * @param canvas a canva in which image to draw
     * @param bitmap image bitmap
     */
    public static void drawImage(float x1, float y1, float x2, float y2,
                                 Canvas canvas, Bitmap bitmap) {
        // Scales the whole bitmap into the destination rectangle. x2 and y2 are right and bottom
        // edges, not sizes, so calls from (0, 0) to (screenW, screenH) fill the screen.
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dstRect = new Rect((int) x1, (int) y1, (int) x2, (int) y2);
        canvas.drawBitmap(bitmap, src, dstRect, MainActivity.clear);

    }

    /**
     * Scratch start and end points, replaced for each block spawned in homepagedraw.
     */
    Myvector startpos, finalpos;
}
