/*
 * Exercises FilpVideoActivity, the swipeable video player, against a local HTTP server that
 * VideoApiServer starts on port 8089 before each case and stops after it. The video list for
 * category 13 is fetched and parsed into videos. open hands that list to the player through the
 * static Utility.dataItems and WatchVideoListActivity.SelectedVideo, then advances the main looper
 * past the player's 100 ms start-up. Cases cover the playback URL and the timed ten-coin reward,
 * back during the count, download with progress and cancel, the share buttons and the offline
 * dialog. Downloads run on threads kept by Downloader, so finishDownload joins the thread before
 * idling the looper for the UI work it posted.
 */
package com.teldaren.network.calldetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.teldaren.network.calldetails.Model.video_list.ModelVideo;
import com.teldaren.network.calldetails.Model.video_list.VideoListModel;
import com.teldaren.network.calldetails.Utils.Downloader;
import com.teldaren.network.calldetails.Utils.PrefMethods;
import com.teldaren.network.calldetails.Utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import videoapi.VideoApiServer;

public class FlipVideoTest extends AppTestCase {
    /**
     * Started and stopped around every case. It listens on the port that the list and media URLs
     * use.
     */
    HttpServer server;
    ArrayList<ModelVideo> videos;
    /**
     * Kept so a case can drive pause, stop and destroy on the player it opened.
     */
    ActivityController<FilpVideoActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = VideoApiServer.start(8089);
        // The player shows this same parsed list, so expected names, view counts and URLs come
        // from it.
        videos = new Gson().fromJson(new String(fetch("http://localhost:8089/videos?category=13")), VideoListModel.class).getData();
    }

    @After
    public void stopServer() {
        // A zero delay closes the server at once, freeing the port for the next case's start.
        server.stop(0);
    }

    /**
     * Reads the whole response body. It is used for the list JSON and to compare a downloaded file
     * with the served bytes.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due in that span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the player the way the video list does, and lets its 100 ms start-up run. */
    private FilpVideoActivity open(int selected) {
        Utility.dataItems = videos;
        WatchVideoListActivity.SelectedVideo = selected;
        // The intent carries no extras; the chosen video is passed through the two static fields
        // set just before.
        controller = Robolectric.buildActivity(FilpVideoActivity.class, new Intent()).setup();
        idleFor(100);
        return controller.get();
    }

    /** Waits for the running download of the video, then delivers what it posted. */
    private static void finishDownload(ModelVideo video) throws InterruptedException {
        Downloader.getDownloadingTask(String.valueOf(video.getId())).join();
        // Joins first so the worker has posted its final updates, then idles so those updates run
        // on the main looper.
        idle();
    }

    private static int drawableOf(ImageView view) {
        // Icons are compared by the resource they were inflated from rather than by drawable
        // identity.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsChosenVideoAndAwardsTenCoinsAfterThreePlusFifteenSeconds() {
        int point = Integer.parseInt(PrefMethods.getPoints());
        int videotemp = Integer.parseInt(PrefMethods.getPoints("videotemp"));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so the player has a sensor to register an orientation listener on;
        // the listeners are counted later.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A file name with a space.
        videos.set(3, new Gson().fromJson(new Gson().toJson(videos.get(3)).replace("/video.mp4", "/my video.mp4"), ModelVideo.class));
        FilpVideoActivity activity = open(3);
        assertEquals(3, activity.mViewPager.getCurrentItem());
        assertEquals(videos.get(3).getName(), activity.video_detail_tv_name.getText().toString());
        assertEquals("Views: " + videos.get(3).getViewCounter(), activity.video_detail_tv_viewcount.getText().toString());
        // The current item's page, laid out at its index times the pager's width, is the one whose
        // video, download and share were bound.
        View shown = null;
        // Pages are not ordered among the children by position, so the current page is found by
        // its left edge: page 3 starts at three pager widths.
        for (int i = 0; i < activity.mViewPager.getChildCount(); i++) {
            if (activity.mViewPager.getChildAt(i).getLeft() == 3 * activity.mViewPager.getWidth()) {
                shown = activity.mViewPager.getChildAt(i);
            }
        }
        assertSame(activity.videoView, shown.findViewById(R.id.video_view));
        assertSame(activity.iv_download, shown.findViewById(R.id.video_detail_iv_download));
        // The space in the file name reaches the player encoded as %20.
        assertEquals("http://localhost:8089/media/my%20video.mp4", shadowOf(activity.videoView).getVideoURIString());

        // Worked timing: a 3 s delay plus a 15 s count ends at 18000 ms. At 17900 ms nothing is
        // credited, and 200 ms later point and videotemp have each risen by 10.
        idleFor(17900);
        assertEquals(point, Integer.parseInt(PrefMethods.getPoints()));
        idleFor(200);
        assertEquals(point + 10, Integer.parseInt(PrefMethods.getPoints()));
        assertEquals(videotemp + 10, Integer.parseInt(PrefMethods.getPoints("videotemp")));

        // Each bound page replaces the orientation listener; closing drops it and the next count.
        activity.mViewPager.setCurrentItem(4);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
        // After destroy, a further 20 s passes with no credit, so the pending count was dropped.
        idleFor(20000);
        assertEquals(point + 10, Integer.parseInt(PrefMethods.getPoints()));
    }

    @Test
    public void backDuringTheCountAddsNothing() {
        int point = Integer.parseInt(PrefMethods.getPoints());
        // Back before the three-second delay has started the count.
        open(0).imgBack.performClick();
        idleFor(20000);
        assertEquals(point, Integer.parseInt(PrefMethods.getPoints()));

        FilpVideoActivity activity = open(0);
        // At 8000 ms the player is five seconds into the fifteen-second count; pressing back then
        // must also cancel it.
        idleFor(8000);
        activity.imgBack.performClick();
        idleFor(20000);
        assertTrue(activity.isFinishing());
        assertEquals(point, Integer.parseInt(PrefMethods.getPoints()));
    }

    @Test
    public void downloadWritesServedBytesWithProgressThenShowsCheck() throws Exception {
        FilpVideoActivity activity = open(0);
        ModelVideo video = videos.get(0);
        assertEquals(R.drawable.ic_download, drawableOf(activity.iv_download));

        activity.iv_download.performClick();
        // The download is registered as running, and its progress row is shown as soon as the
        // click returns.
        assertTrue(Downloader.isDownloadRunning(String.valueOf(video.getId())));
        assertEquals(View.VISIBLE, activity.layoutProgress.getVisibility());
        finishDownload(video);

        assertFalse(Downloader.isDownloadRunning(String.valueOf(video.getId())));
        // The saved file, at the path Utility.createFile gives, holds exactly the bytes the server
        // sends for the video URL.
        assertArrayEquals(fetch(video.getVideo()), Files.readAllBytes(Utility.createFile(video).toPath()));
        assertEquals(100f, activity.progressBarDownload.getProgress(), 0f);
        assertEquals(View.GONE, activity.layoutProgress.getVisibility());
        assertEquals(R.drawable.ic_baseline_check_24, drawableOf(activity.iv_download));

        // A download that finishes after a swipe leaves the page then shown bound to its own video.
        activity.mViewPager.setCurrentItem(1);
        // Lets the swipe settle so iv_download refers to the page now shown.
        idleFor(500);
        activity.iv_download.performClick();
        // Pages are tagged with their position; keeping page 1 lets the case check it after the
        // pager has moved on.
        View first = activity.mViewPager.findViewWithTag(1);
        activity.mViewPager.setCurrentItem(2);
        finishDownload(videos.get(1));
        // The finished download clears the progress row of its own page. The page now shown keeps
        // the plain download icon because its video was never fetched.
        assertEquals(View.GONE, first.findViewById(R.id.layoutProgress).getVisibility());
        assertEquals(R.drawable.ic_download, drawableOf(activity.iv_download));
    }

    @Test
    public void cancelStopsTheDownloadAndLeavesNoFile() throws Exception {
        FilpVideoActivity activity = open(0);
        ModelVideo video = videos.get(0);
        activity.iv_download.performClick();
        // Taken before the cancel so the worker can still be joined once it stops.
        Thread task = Downloader.getDownloadingTask(String.valueOf(video.getId()));

        activity.imgCancelDownload.performClick();
        task.join();
        idle();

        assertFalse(Downloader.isDownloadRunning(String.valueOf(video.getId())));
        File file = Utility.createFile(video);
        // Neither the final file nor its ".part" sibling may remain after a cancel.
        assertFalse(file.exists());
        assertFalse(new File(file.getPath() + ".part").exists());
        assertEquals(View.GONE, activity.layoutProgress.getVisibility());
        assertEquals(R.drawable.ic_download, drawableOf(activity.iv_download));
    }

    @Test
    public void shareButtonsDownloadIfNeededThenSendTheSavedFileToTheirApp() throws Exception {
        FilpVideoActivity activity = open(0);
        ModelVideo video = videos.get(0);

        // Not saved yet: Instagram downloads first, then shares.
        activity.instaShare.performClick();
        finishDownload(video);
        Intent insta = started(activity);
        assertEquals(Intent.ACTION_SEND, insta.getAction());
        // The send intent is addressed to the target app's package.
        assertEquals("com.instagram.android", insta.getPackage());
        assertTrue(Utility.createFile(video).exists());

        // Saved: WhatsApp shares at once, through the app's FileProvider.
        idleFor(2000);
        activity.videoDetailIvWhatsapp.performClick();
        Intent whatsapp = started(activity);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The file is shared as a content URI under the app's FileProvider authority, not as a
        // file path.
        Uri uri = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.teldaren.network.calldetails.provider", uri.getAuthority());
        // The file already existed, so this share started no new download.
        assertFalse(Downloader.isDownloadRunning(String.valueOf(video.getId())));
    }

    @Test
    public void withoutNetworkTheDialogOkClosesThePlayer() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the player show the check-internet dialog when it opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        FilpVideoActivity activity = open(0);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.check_internet), dialog.getMessage().toString());
        // Pressing OK and then running the posted work finishes the player.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
