/*
 * Drives the spin-and-win screen opened from the home tile, reading its views through
 * SpinAndWinActivity's static fields. spin presses the button and advances four seconds so the
 * turn and its result dialog have finished. The cases check three things: a spin pays the slice
 * under the pointer, updates the spin and scratch counts and then blocks for a 30-second
 * cool-down; having no spins offers a refill to three; and the watch-video row pays 20 points and
 * locks for five minutes.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.teldaren.network.calldetails.Utils.PrefMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpinAndWinTest extends AppTestCase {

    private static void put(String key, String value) {
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor(key, value);
    }

    /**
     * Runs the main-looper tasks due within the given number of seconds.
     */
    private static void seconds(long s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Presses the spin button and waits past the wheel's three-second turn (click animations add time). */
    private static Dialog spin(SpinAndWinActivity activity) {
        activity.findViewById(R.id.imgSpinButton).performClick();
        seconds(4);
        // Returns whichever dialog was shown last, so callers identify it by its text.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reaches the screen through the home tile's intent, as a user would.
     */
    private static SpinAndWinActivity open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linerSpinAndWin).performClick();
        idle();
        return Robolectric.buildActivity(SpinAndWinActivity.class, started(main)).setup().get();
    }

    @Test
    public void spinAwardsSliceUnderPointerThenWaitsOutCooldown() {
        put("point", "100");
        put("tempPoint", "10");
        put("spin", "2");
        // One scratch is pending from spinning, so this spin also adds a scratch card.
        put("scratchBySpin", "1");
        put("scratch", "2");
        SpinAndWinActivity activity = open();
        assertEquals("Spin Left: 2", SpinAndWinActivity.tvSpin.getText().toString());

        Dialog won = spin(activity);
        Matcher m = Pattern.compile("You won (\\d+) points, and get 1 scratch card!").matcher(text(won, R.id.tvDescription));
        assertTrue(m.matches());
        String item = m.group(1);
        int n = Integer.parseInt(item);
        // The won amount must be one of the dummy1 array's entries.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.dummy1)).contains(item));
        // Worked numbers: winning 15 turns 100 points into 115 and tempPoint 10 into 25, and
        // spintemp holds 15.
        assertEquals(String.valueOf(100 + n), PrefMethods.getPoints());
        assertEquals(String.valueOf(10 + n), PrefMethods.getTempPoint());
        assertEquals(item, PrefMethods.getPoints("spintemp"));
        assertEquals("1", PrefMethods.getSpin());
        assertEquals("1", PrefMethods.getSpinCount());
        assertEquals("0", PrefMethods.getScratchBySpin());
        // Spins left drop from 2 to 1 and the used count reaches 1. The pending scratch moves
        // over: scratchBySpin goes from 1 to 0 and scratch from 2 to 3.
        assertEquals("3", PrefMethods.getScratch());
        assertEquals("Spin Left: 1", SpinAndWinActivity.tvSpin.getText().toString());
        won.findViewById(R.id.btnOk).performClick();
        assertFalse(won.isShowing());

        // Inside the 30-second cool-down a stop only shows the wait dialog.
        Dialog wait = spin(activity);
        // About four seconds into the cool-down, the timer reads in the twenties, while the dialog
        // quotes the full 30 seconds.
        assertTrue(SpinAndWinActivity.tvTime.getText().toString().matches("Time Left: 2\\d"));
        assertEquals("Please wait until 30 seconds to finish.", text(wait, R.id.tvDescription));
        // Nothing is credited and no spin is used while the cool-down runs.
        assertEquals(String.valueOf(100 + n), PrefMethods.getPoints());
        assertEquals("1", PrefMethods.getSpin());

        seconds(30);
        assertEquals("Time Left: 00", SpinAndWinActivity.tvTime.getText().toString());
        // After the cool-down a spin goes through: spins left reach 0 and the used count reaches
        // 2. Scratch stays at 3 because no pending scratch remains.
        spin(activity);
        assertEquals("0", PrefMethods.getSpin());
        assertEquals("2", PrefMethods.getSpinCount());
        assertEquals("3", PrefMethods.getScratch());
        // The scratch screen shows the same stored count of 3.
        Robolectric.buildActivity(ScratchCardActivity.class).setup();
        assertEquals("Scratch Left: 3", ScratchCardActivity.tvScratch.getText().toString());
    }

    @Test
    public void noSpinsLeftOffersRefillToThree() {
        put("point", "100");
        put("spin", "0");
        SpinAndWinActivity activity = open();
        // With no spins left, the spin shows the out-of-spins dialog; its watch button refills to
        // three without touching points.
        Dialog out = spin(activity);
        out.findViewById(R.id.btnWatch).performClick();
        assertFalse(out.isShowing());
        assertEquals("3", PrefMethods.getSpin());
        assertEquals("3", PrefMethods.getSpinCount());
        assertEquals("Spin Left: 3", SpinAndWinActivity.tvSpin.getText().toString());
        assertEquals("100", PrefMethods.getPoints());
    }

    @Test
    public void watchVideoAddsTwentyPointsAndLocksFiveMinutes() {
        put("point", "100");
        put("tempPoint", "10");
        SpinAndWinActivity activity = open();
        activity.findViewById(R.id.llWatchVideo).performClick();
        // 100 + 20 = 120 points and 10 + 20 = 30 tempPoint, with the points label updated at once.
        assertEquals("120", PrefMethods.getPoints());
        assertEquals("30", PrefMethods.getTempPoint());
        assertEquals("120", SpinAndWinActivity.tvPoints.getText().toString());
        // The row is disabled while its lock runs.
        assertFalse(SpinAndWinActivity.llWatchVideoAds.isEnabled());
        seconds(1);
        // One second in, five minutes less one second reads 04:59.
        assertEquals("Watch Video Ads: 04:59", SpinAndWinActivity.tvWatchVideoAd.getText().toString());
        seconds(300);
        // After 301 seconds the lock has passed: the label is plain and the row is enabled.
        assertEquals("Watch Video Ads", SpinAndWinActivity.tvWatchVideoAd.getText().toString());
        assertTrue(SpinAndWinActivity.llWatchVideoAds.isEnabled());
    }
}
