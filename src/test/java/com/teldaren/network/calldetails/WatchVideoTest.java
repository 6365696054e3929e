/*
 * Drives the video screens against a local HTTP API that is started on port 8089 before each test
 * and stopped after it. Replies come back asynchronously, so every check on loaded data waits
 * through await, which idles the main looper between sleeps. bind builds and binds one adapter row
 * by hand, and that is how the tests trigger the per-row logic: the ad cell, and paging when the
 * last row is bound. The last test cuts the network instead and checks the dialog path.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.teldaren.network.calldetails.Utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

public class WatchVideoTest extends AppTestCase {
    /**
     * One server per test. stop(0) below closes it with no delay, so the next test can bind the
     * same port again.
     */
    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = VideoApiServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Replies come on OkHttp's threads and are posted to the main looper: idle until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. If the condition is still false after that, the
        // assertTrue below fails the test instead of letting it hang.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Uses view type 0 for every position, so the adapter's bind decides from the position alone
     * whether the row is an ad or a category, as position 12 below shows.
     */
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void categoriesShowWithAdCellAndTapOpensThatCategory() throws Exception {
        WatchVideoActivity activity = Robolectric.buildActivity(WatchVideoActivity.class).setup().get();
        RecyclerView grid = activity.recycleViewWatchVideo;
        // Both must hold: the grid adapter may be set before the language list is filled, or the
        // other way round.
        await(() -> grid.getAdapter() != null && !MainAppController.getInstance().Vlanguages.isEmpty());
        assertEquals(View.GONE, activity.spin_kit.getVisibility());
        // "All" and the server's two video languages.
        assertEquals(3, MainAppController.getInstance().Vlanguages.size());

        // 14 categories and one ad cell before the 13th.
        assertEquals(15, grid.getAdapter().getItemCount());
        // 12 categories fill positions 0 to 11, the ad takes 12, and the 13th category moves to
        // 13. That makes 14 + 1 = 15 items.
        View ad = bind(grid, 12);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.relativeNtiveAds).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.linerCategory).getVisibility());
        View cell = bind(grid, 13);
        assertEquals("Cricket", ((TextView) cell.findViewById(R.id.txtCategoryName)).getText().toString());
        assertEquals(View.GONE, cell.findViewById(R.id.relativeNtiveAds).getVisibility());
        assertEquals("Love", ((TextView) bind(grid, 0).findViewById(R.id.txtCategoryName)).getText().toString());

        cell.performClick();
        Intent next = started(activity);
        assertEquals(WatchVideoListActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing extra fails the check instead of passing by chance.
        assertEquals(13, next.getIntExtra("CategoryId", 0));
        assertEquals("Cricket", next.getStringExtra("CategoryName"));
    }

    @Test
    public void videoListPagesOnceAndTapOpensPlayerAtVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchVideoListActivity.class)
                .putExtra("CategoryId", 13).putExtra("CategoryName", "Cricket");
        WatchVideoListActivity activity = Robolectric.buildActivity(WatchVideoListActivity.class, intent).setup().get();
        // The first page brings 5 items. Row 4 is the last of them, and binding it asks for page
        // 2.
        await(() -> activity.dataItems.size() >= 5);
        assertEquals("Cricket", activity.txtTitle.getText().toString());
        assertEquals("Last Over Six", activity.dataItems.get(0).getName());
        RecyclerView list = activity.recycleViewVideoList;
        View row = bind(list, 1);
        assertEquals("World Cup Final", ((TextView) row.findViewById(R.id.txtVideoTitle)).getText().toString());
        assertEquals("870 Views", ((TextView) row.findViewById(R.id.txtViewCount)).getText().toString());

        // Binding the last row twice while page 2 is out asks for it once.
        bind(list, 4);
        // The second bind comes while page 2 is still out and must not send a second request.
        bind(list, 4);
        await(() -> activity.dataItems.size() == 7);
        // The extra wait gives any duplicate page 2 reply time to arrive. The count must still be
        // 7 afterwards, which proves only one request went out.
        Thread.sleep(200);
        idle();
        assertEquals(7, activity.dataItems.size());
        assertEquals("Super Over", activity.dataItems.get(6).getName());
        // The adapter's count follows dataItems, so it sees the list as it grows.
        assertEquals(7, list.getAdapter().getItemCount());

        // Page 3 is empty: after it, binding the last row asks for nothing more.
        View last = bind(list, 6);
        // Waits for the page 3 request to finish. That page comes back empty.
        await(() -> !activity.isLoading);
        bind(list, 6);
        // page is still 3 after one more bind of the last row, so an empty page stops any further
        // paging.
        assertEquals(3, activity.page);

        last.performClick();
        Intent next = started(activity);
        assertEquals(FilpVideoActivity.class.getName(), next.getComponent().getClassName());
        // The player gets the tapped position through a static field and the list through
        // Utility.dataItems, which is the same list instance rather than a copy.
        assertEquals(6, WatchVideoListActivity.SelectedVideo);
        assertSame(activity.dataItems, Utility.dataItems);
    }

    @Test
    public void noNetworkShowsCheckInternetAndOkCloses() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network set before the activity is built, its connectivity check fails
        // during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        WatchVideoActivity activity = Robolectric.buildActivity(WatchVideoActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.check_internet),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handling that was posted, before finishing is checked.
        idle();
        assertTrue(activity.isFinishing());
    }
}
