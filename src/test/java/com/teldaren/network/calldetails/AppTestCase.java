package com.teldaren.network.calldetails;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared set-up for the app's Robolectric tests: PrefMethods.musicPlayer plays a raw sound on
 * every click, which MediaPlayer.create can only do once the shadow knows the media.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void allowSounds() {
        // Every data source reports a 100 ms duration and is prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * MainAppController keeps the first context it is given; each test has a new application, so
     * let the next one store its own (and with it its own "UserData" preferences).
     */
    @After
    public void forgetApplication() {
        ReflectionHelpers.setStaticField(MainAppController.class, "context", null);
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        // Runs Handler posts such as progress, finish and click work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent started(Activity activity) {
        // Each call takes one intent off the queue, so a second call returns the next started
        // activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
