/*
 * Drives the scratch card screen opened from the home tile, reading its views through
 * ScratchCardActivity's static fields. stroke simulates finger drags across the card, and seconds
 * advances the main looper so the screen's timers run. The cases check three things: scratching
 * enough of the card credits its value, counts the scratch and starts a 30-second lock; having no
 * scratches left shows a watch button that refills two; and the watch-video text pays 15 points
 * with a five-minute lock.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldaren.network.calldetails.Utils.PrefMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ScratchCardTest extends AppTestCase {

    private static void put(String key, String value) {
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor(key, value);
    }

    /**
     * Runs every main-looper task due within the given number of seconds.
     */
    private static void seconds(long s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /**
     * Reaches the screen the way a user does, and idles after each step so posted work has run.
     */
    private static ScratchCardActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linerScratchCard).performClick();
        idle();
        ScratchCardActivity activity = Robolectric.buildActivity(ScratchCardActivity.class, started(main)).setup().get();
        idle();
        return activity;
    }

    /** Drags a finger through the card's parent at a height, over a share of the width. */
    private static void stroke(float atHeight, float share) {
        // Events go to the card's parent so they reach the card through normal touch dispatch.
        ViewGroup frame = (ViewGroup) ScratchCardActivity.scratchCard.getParent();
        // w and y are in pixels. For example, share 0.9 on a 1000-pixel-wide frame gives w = 900,
        // and atHeight 0.3 on a 500-pixel-high frame gives y = 150.
        float w = frame.getWidth() * share, y = frame.getHeight() * atHeight;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Moves in steps of w / 20, so about twenty moves cover the width from x = 1; for w = 900
        // each step is 45 pixels.
        for (float x = 1; x < w; x += w / 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Every event reuses time t; only the positions change.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w - 1, y, 0));
    }

    @Test
    public void scratchingAFifthCreditsCardPointsAndLocksThirtySeconds() {
        put("point", "100");
        put("tempPoint", "10");
        // Two scratches are left before the card is used.
        put("scratch", "2");
        ScratchCardActivity activity = open();
        // The card's value is shown as "n Pt" and lies between 1 and 20.
        int n = Integer.parseInt(ScratchCardActivity.tvPointsTo.getText().toString().replace(" Pt", ""));
        assertTrue(n >= 1 && n <= 20);

        // Most of one stroke uncovers less than a fifth: nothing yet.
        stroke(0.3f, 0.9f);
        assertEquals("100", PrefMethods.getPoints());
        // Strokes at 0.3, 0.7 and 0.5 of the height together uncover enough, and the third one
        // triggers the credit.
        stroke(0.7f, 0.9f);
        stroke(0.5f, 1f);
        // Worked numbers: with n = 7, point goes from 100 to 107, tempPoint from 10 to 17, and
        // scratchcardTemp reads 7. Scratches left drop from 2 to 1, and the used count becomes 1.
        assertEquals(String.valueOf(100 + n), PrefMethods.getPoints());
        assertEquals(String.valueOf(10 + n), PrefMethods.getTempPoint());
        assertEquals(String.valueOf(n), PrefMethods.getPoints("scratchcardTemp"));
        assertEquals("1", PrefMethods.getScratch());
        assertEquals("1", PrefMethods.getScratchCount());
        assertEquals("Scratch Left: 1", ScratchCardActivity.tvScratch.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You won " + n + " points!", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());

        seconds(1);
        // One second into the 30-second lock, the message counts 29 seconds left and the card is
        // hidden.
        assertEquals("Please wait until 29 seconds to finish.", ScratchCardActivity.tvMessage.getText().toString());
        assertEquals(View.GONE, ScratchCardActivity.scratchCard.getVisibility());
        // OK on the reward dialog returns to MainActivity.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        // Once the lock runs out, the timer reads 00 and the card shows again.
        seconds(30);
        assertEquals("Time Left: 00", ScratchCardActivity.tvTimeScratch.getText().toString());
        assertEquals(View.VISIBLE, ScratchCardActivity.scratchCard.getVisibility());
    }

    @Test
    public void noScratchesLeftShowsWatchButtonWhichRefillsTwo() {
        put("scratch", "0");
        open();
        // With no scratches left, the message row replaces the card.
        assertEquals(View.VISIBLE, ScratchCardActivity.llMessage.getVisibility());
        assertEquals(View.GONE, ScratchCardActivity.scratchCard.getVisibility());
        assertEquals("You have 0 scratch left, Please watch video to get more scratch.", ScratchCardActivity.tvMessage.getText().toString());
        ScratchCardActivity.btnWatch.performClick();
        // The watch button sets two scratches and brings the card back.
        assertEquals("2", PrefMethods.getScratch());
        assertEquals("Scratch Left: 2", ScratchCardActivity.tvScratch.getText().toString());
        assertEquals(View.GONE, ScratchCardActivity.llMessage.getVisibility());
        assertEquals(View.VISIBLE, ScratchCardActivity.scratchCard.getVisibility());
    }

    @Test
    public void watchVideoTextAddsFifteenPointsAndLocksFiveMinutes() {
        put("point", "100");
        open();
        ScratchCardActivity.tvWatchVideo.performClick();
        // 100 plus the 15-point reward gives 115, and the text is disabled during the lock.
        assertEquals("115", PrefMethods.getPoints());
        assertFalse(ScratchCardActivity.tvWatchVideo.isEnabled());
        seconds(61);
        // 300 − 61 = 239 seconds, shown as 03:59, which places the lock at five minutes.
        assertEquals("Watch Video Ads: 03:59", ScratchCardActivity.tvWatchVideo.getText().toString());
        seconds(240);
        // After 301 seconds in total, the text is plain again and enabled.
        assertEquals("Watch Video Ads", ScratchCardActivity.tvWatchVideo.getText().toString());
        assertTrue(ScratchCardActivity.tvWatchVideo.isEnabled());
    }
}
