/*
 * Covers the extra-coin card game. Each tapped card reveals an amount of 5 to 50 coins. The third
 * reveal credits their sum to "point" and "Extratemp", shows the reward dialog and stores the
 * round's time under "get_extra_time". A stored time that is still inside the lock makes the
 * screen open a "Sorry" dialog with a countdown instead, and nothing is credited. shown reads and
 * range-checks one card's amount so the sum can be rebuilt from the screen.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.teldaren.network.calldetails.Utils.PrefMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ExtraCoinTest extends AppTestCase {

    /**
     * The text must be exactly digits followed by " coins", and the number must lie in 5..50. The
     * label is passed as the assertion message, so a failure shows it.
     */
    private static int shown(ExtraCoinActivity activity, int id) {
        String text = ((TextView) activity.findViewById(id)).getText().toString();
        assertTrue(text, text.matches("\\d+ coins"));
        int coins = Integer.parseInt(text.replace(" coins", ""));
        assertTrue(text, coins >= 5 && coins <= 50);
        return coins;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void threeCardsCreditTheSumOfTheShownCoinsAndStartTheLock() {
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("point", "100");
        ExtraCoinActivity activity = Robolectric.buildActivity(ExtraCoinActivity.class).setup().get();
        // Card amounts stay invisible until their card is tapped.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_rotate4).getVisibility());

        activity.findViewById(R.id.img_rotate).performClick();
        activity.findViewById(R.id.img_rotate4).performClick();
        // Two reveals open no dialog; the round ends on the third.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.img_rotate5).performClick();
        // Worked example: cards of 12, 30 and 8 give 50, so 100 stored points become 150 and
        // Extratemp reads 50.
        int sum = shown(activity, R.id.txt_rotate) + shown(activity, R.id.txt_rotate4) + shown(activity, R.id.txt_rotate5);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You have earned " + sum + " Coins", text(dialog, R.id.reward_text));
        assertEquals(String.valueOf(100 + sum), PrefMethods.getPoints());
        assertEquals(String.valueOf(sum), PrefMethods.getPoints("Extratemp"));
        assertEquals(String.valueOf(100 + sum), ((TextView) activity.findViewById(R.id.tvPoints)).getText().toString());
        // Reselects "UserData" before reading the stored round time, which must be a positive
        // millisecond stamp.
        PrefMethods.sharedPreferences("UserData");
        assertTrue(PrefMethods.getLong("get_extra_time", 0L) > 0);

        // a fourth tap opens nothing
        activity.findViewById(R.id.img_rotate2).performClick();
        // Once three cards are open, a further card stays hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.txt_rotate2).getVisibility());

        dialog.findViewById(R.id.dialog_btn).performClick();
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void insideTheLockTheSorryDialogCountsDownAndCreditsNothing() {
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("point", "100");
        // the last round was 30.5 minutes ago: about 89 minutes 30 seconds are left
        PrefMethods.putLong("get_extra_time", new java.util.Date().getTime() - Duration.ofSeconds(1830).toMillis());
        Robolectric.buildActivity(ExtraCoinActivity.class).setup();
        // Lets the posted dialog appear before it is fetched.
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry", text(dialog, R.id.dialog_title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_wait_message).getVisibility());
        assertEquals("Please try after", text(dialog, R.id.dialog_wait_message));
        String left = text(dialog, R.id.reward_text);
        // The remaining time reads h:mm:ss. The seconds are left open because a little time passes
        // between storing the stamp and the first tick.
        assertTrue(left, left.matches("1:29:\\d+"));
        assertEquals("100", PrefMethods.getPoints());
        // Extratemp reads "0" when nothing was credited.
        assertEquals("0", PrefMethods.getPoints("Extratemp"));

        // Ninety minutes outlasts the roughly 89.5 left, so the countdown ends on "00:00:00", a
        // different format from the running h:mm:ss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        assertEquals("00:00:00", text(dialog, R.id.reward_text));
    }
}
