/*
 * Checks the operator grid CallDetailsCategoryActivity and the code list it opens. Nine cells show
 * their logos in a fixed order, and tapping the fifth cell launches SimCardActivity with
 * "position" 4. That screen lists four titled codes and closes on back.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SimCodesTest extends AppTestCase {

    @Test
    public void gridTapOpensThatOperatorsCodes() {
        Activity grid = Robolectric.buildActivity(CallDetailsCategoryActivity.class, new Intent()).setup().get();
        idle();
        RecyclerView cells = grid.findViewById(R.id.recyclerViewSim);
        // All nine cells are laid out as children, so each can be reached by index.
        assertEquals(9, cells.getChildCount());
        int[] logos = {R.drawable.airtel_j, R.drawable.img_vodafone_j, R.drawable.bsnl_j, R.drawable.aircel_j,
                R.drawable.rel_j, R.drawable.uni_j, R.drawable.mts_j, R.drawable.datacom_j, R.drawable.videocon_j};
        for (int i = 0; i < logos.length; i++) {
            // Each logo is identified by the resource its background drawable was created from.
            assertEquals(logos[i], shadowOf(cells.getChildAt(i).findViewById(R.id.imgIcon).getBackground())
                    .getCreatedFromResId());
        }

        // Reliance: the ad fails, so interstitialAds starts the screen with the tapped position.
        cells.getChildAt(4).findViewById(R.id.relativeMain).performClick();
        // Idles so the start posted after the tap has happened.
        idle();
        Intent intent = started(grid);
        assertEquals(SimCardActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail rather than read as position 0.
        assertEquals(4, intent.getIntExtra("position", -1));

        // Built from the same intent, so the list screen gets position 4.
        Activity sim = Robolectric.buildActivity(SimCardActivity.class, intent).setup().get();
        idle();
        RecyclerView rows = sim.findViewById(R.id.recyclerViewCodes);
        String[][] expected = {{"Balance Check", "*367#"}, {"My Number", "*1#"},
                {"Data Balance", "*367*3#"}, {"Customer Care", "198"}};
        // Expects exactly four rows, each with the expected title and code text, in order.
        assertEquals(expected.length, rows.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], ((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
            assertEquals(expected[i][1], ((TextView) rows.getChildAt(i).findViewById(R.id.txtdesc)).getText().toString());
        }

        sim.findViewById(R.id.imgBack).performClick();
        // Back finishes the list screen.
        assertTrue(sim.isFinishing());
    }
}
