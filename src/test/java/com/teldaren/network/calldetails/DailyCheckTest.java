/*
 * Drives the daily check-in screen under Robolectric. Each case seeds the "UserData" preferences
 * through PrefMethods, then opens DailyCheckActivity, either directly or from the intent
 * MainActivity produced when its tile was tapped, and presses check-in through checkIn. The
 * assertions read the dialog text, the stored day flags, points, tempPoint and check-in date, and
 * the day labels. The expected totals assume nothing was stored before each case, which is why one
 * check-in from scratch must leave exactly 10 points.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.teldaren.network.calldetails.Utils.PrefMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyCheckTest extends AppTestCase {

    /**
     * Pairs the store selection with the write, so each seeded key takes one call.
     */
    private static void put(String key, String value) {
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor(key, value);
    }

    private static String text(DailyCheckActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses check-in, requires a dialog to be showing and keeps its description, then requires
     * OK to dismiss it. Returning the text lets a case compare both the reward message and the
     * already-claimed message.
     */
    private static String checkIn(DailyCheckActivity activity) {
        activity.findViewById(R.id.btnCheckIn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String description = ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString();
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        return description;
    }

    @Test
    public void checkInFromHomeClaimsTheNextDay() {
        // Day 1 is marked claimed and the last check-in date lies far in the past, so today counts
        // as a new day and the next unclaimed day is Day 2.
        PrefMethods.setDay("day1", true);
        put("checkInDate", "01-01-2000");
        put("point", "50");
        put("tempPoint", "5");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.linerDailyCheck).performClick();
        idle();
        // Built from the intent the home tile started, so the screen opens the way a user reaches
        // it.
        DailyCheckActivity activity = Robolectric.buildActivity(DailyCheckActivity.class, started(main)).setup().get();
        // Claimed days read "Claimed", and the next day shows its reward, 20 points for Day 2.
        assertEquals("Day 1\nClaimed", text(activity, R.id.tvDay1));
        assertEquals("Day 2\n20 points", text(activity, R.id.tvDay2));
        assertEquals("50", text(activity, R.id.tvPoints));

        assertEquals("Day 2 check-in: you won 20 points!", checkIn(activity));
        assertTrue(PrefMethods.getDay("day2"));
        assertFalse(PrefMethods.getDay("day3"));
        // Worked numbers: 50 stored points plus the 20-point Day 2 reward gives 70, and tempPoint
        // goes from 5 to 25.
        assertEquals("70", PrefMethods.getPoints());
        assertEquals("25", PrefMethods.getTempPoint());
        // The check-in date is rewritten to today, formatted dd-MM-yyyy with the US locale.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), PrefMethods.getCheckInDate());
        assertEquals("Day 2\nClaimed", text(activity, R.id.tvDay2));
        assertEquals("70", text(activity, R.id.tvPoints));

        // Back starts MainActivity and finishes this screen.
        activity.findViewById(R.id.imgBack).performClick();
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondCheckInOnTheSameDayAddsNothing() {
        DailyCheckActivity activity = Robolectric.setupActivity(DailyCheckActivity.class);
        // With nothing seeded, the first check-in claims Day 1, worth 10 points.
        assertEquals("Day 1 check-in: you won 10 points!", checkIn(activity));
        // A second press on the same day only shows the refusal: no Day 2 flag is set, and points
        // and tempPoint stay at 10.
        assertEquals("You have already taken today's reward. Come back tomorrow!", checkIn(activity));
        assertFalse(PrefMethods.getDay("day2"));
        assertEquals("10", PrefMethods.getPoints());
        assertEquals("10", PrefMethods.getTempPoint());
    }

    @Test
    public void checkInAfterDaySevenStartsAgainAtDayOne() {
        // All seven day flags are set and the date is old, the state right after a full week.
        for (int day = 1; day <= 7; day++) {
            PrefMethods.setDay("day" + day, true);
        }
        put("checkInDate", "01-01-2000");
        DailyCheckActivity activity = Robolectric.setupActivity(DailyCheckActivity.class);
        assertEquals("Day 7\nClaimed", text(activity, R.id.tvDay7));

        // After Day 7 the cycle wraps: Day 1 is claimed again, days 2 to 7 are cleared, and Day 7
        // goes back to showing its 70-point reward.
        assertEquals("Day 1 check-in: you won 10 points!", checkIn(activity));
        assertTrue(PrefMethods.getDay("day1"));
        for (int day = 2; day <= 7; day++) {
            assertFalse(PrefMethods.getDay("day" + day));
        }
        assertEquals("Day 7\n70 points", text(activity, R.id.tvDay7));
        // Only the Day 1 reward is stored, since no points were seeded.
        assertEquals("10", PrefMethods.getPoints());
    }
}
