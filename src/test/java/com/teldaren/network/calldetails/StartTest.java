/*
 * Checks the seeding of the preference counters, navigation from the three entries of the start
 * screen, and back on that screen. The counter test shows that re-running application creation
 * fills only the keys that are absent and leaves stored values alone.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.teldaren.network.calldetails.Utils.PrefMethods;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestCase {

    @Test
    public void startSeedsCountersAndKeepsStoredOnes() {
        // These are read before anything is written, so they are the seed values put in when the
        // application was created.
        assertEquals("5", PrefMethods.getSpin());
        assertEquals("5", PrefMethods.getScratch());
        assertEquals("3", PrefMethods.getScratchBySpin());
        assertEquals("5", PrefMethods.getPoints("slot"));
        assertEquals("0", PrefMethods.getTempPoint());

        PrefMethods.editor("spin", "1");
        PrefMethods.editor("tempPoint", "40");
        // Only scratch is removed, straight from the UserData file, so the second creation must
        // refill that key while it keeps the two values written above.
        PrefMethods.sharedPreferences("UserData").edit().remove("scratch").commit();
        // A second onCreate on the same preferences: spin stays "1" and tempPoint stays "40", but
        // scratch comes back as "5".
        MainAppController.getInstance().onCreate();
        assertEquals("1", PrefMethods.getSpin());
        assertEquals("40", PrefMethods.getTempPoint());
        assertEquals("5", PrefMethods.getScratch());
    }

    @Test
    public void eachEntryOpensItsSection() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // entries and screens are parallel arrays. Click i must start the class at screens[i].
        int[] entries = {R.id.tvCallDetails, R.id.tvCallerId, R.id.tvRewards};
        Class<?>[] screens = {CallDetailsCategoryActivity.class, CallerIdActivity.class, MainActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            Intent intent = started(activity);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void backLeavesTheApp() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        controller.get().onBackPressed();
        // isFinishing is true only if back led to finish(), not to another screen.
        assertTrue(controller.get().isFinishing());
    }
}
