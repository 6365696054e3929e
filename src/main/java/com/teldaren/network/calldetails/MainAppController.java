/*
 * Application subclass that initializes the Audience Network ad SDK, registers itself for activity
 * lifecycle callbacks, and seeds default reward counters into the UserData preferences on the
 * first launch. It also keeps static handles to itself and to the application context, and
 * supplies factory methods for the CountDownTimers used by the spin and scratch screens. Those
 * timers write straight into the static views of SpinAndWinActivity and ScratchCardActivity, so
 * each activity must have assigned its views before a timer starts. Timers are returned unstarted
 * and the caller has to call start().
 */
package com.teldaren.network.calldetails;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.teldaren.network.calldetails.Model.getLanguage.LangItem;
import com.teldaren.network.calldetails.Utils.PrefMethods;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainAppController extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Public static flags that start as false; nothing in this class ever changes them.
     */
    public static boolean isLanguageApiLoaded = false;
    public static boolean isCategoryApiLoaded = false;
    public static boolean isFullScreenApiLoaded = false;

    private static MainAppController mInstance;
    private static Context context;

    /**
     * getLanguages returns this same list instance, so callers that modify it change the shared
     * list.
     */
    public ArrayList<LangItem> Vlanguages = new ArrayList<>();


    public ArrayList<LangItem> getLanguages() {
        return Vlanguages;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Keeps the first context assigned; getContext returns null until this onCreate has run.
        if (context == null) {
            context = this;
        }

        //Facebook Audience Network SDK Initialize
        AudienceNetworkAds.initialize(this);
        // Registration is required for the callbacks below to be delivered, although every one of
        // them is empty.
        registerActivityLifecycleCallbacks(this);

        //User Spin Reward Check
        try {
            // Each default is written only when its key is missing, so counts that already exist
            // survive restarts; separate try blocks let a failure on one key still allow the
            // remaining keys to be seeded. Counters are stored as strings: spin 5, scratch 5,
            // scratchBySpin 3, slot 5 and tempPoint 0.
            if (!PrefMethods.sharedPreferences("UserData").contains("spin")) {
                PrefMethods.editor("spin", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //User Scratch Reward Check
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratch")) {
                PrefMethods.editor("scratch", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //User Scratch By Spin Reward Check
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratchBySpin")) {
                PrefMethods.editor("scratchBySpin", "3");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //User Slot Reward Check
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("slot")) {
                PrefMethods.editor("slot", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //User Temp Reward Point Check
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("tempPoint")) {
                PrefMethods.editor("tempPoint", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }


    /**
     * Returns the instance stored in onCreate, or null if called before that has happened.
     */
    public static synchronized MainAppController getInstance() {
        return mInstance;
    }


    //Spin And Win Activity Timer
    public static CountDownTimer timerSpin() {
        // Counts down 30 seconds with a tick every second.
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                // Computes the seconds within the current minute; for l = 29500 ms, toSeconds
                // gives 29 and toMinutes gives 0, so the text reads "29". Because l never exceeds
                // 30000, the minute part here is always 0.
                String sd = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                // Writes to the static tvTime of SpinAndWinActivity, which must already be
                // assigned.
                SpinAndWinActivity.tvTime.setText("Time Left: " + sd);
            }

            @Override
            public void onFinish() {
                SpinAndWinActivity.tvTime.setText("Time Left: 00");
            }
        };
        return timer;
    }

    //Scratch Card Activity Timer
    public static CountDownTimer timerScratch() {
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long l) {
                // Every tick hides the card and the watch button and shows the waiting message, so
                // the card cannot be scratched while the countdown runs.
                ScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
                ScratchCardActivity.btnWatch.setVisibility(View.GONE);
                ScratchCardActivity.scratchCard.setVisibility(View.GONE);
                ScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.white));

                String sd = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                ScratchCardActivity.tvMessage.setText("Please wait until " + sd + " seconds to finish.");
                ScratchCardActivity.tvTimeScratch.setText("Time Left: " + sd);
            }

            @Override
            public void onFinish() {
                // The remaining scratch count, compared as the string "0", decides the outcome:
                // with none left the watch button appears and the card stays hidden, otherwise the
                // message hides and the card is shown again.
                if (PrefMethods.getScratch().equals("0")) {
                    ScratchCardActivity.tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
                    ScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                    ScratchCardActivity.scratchCard.setVisibility(View.GONE);
                } else {
                    ScratchCardActivity.llMessage.setVisibility(View.GONE);
                    ScratchCardActivity.scratchCard.setVisibility(View.VISIBLE);
                }

                ScratchCardActivity.scratchCard.clearFocus();
                ScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                ScratchCardActivity.tvTimeScratch.setText("Time Left: 00");
            }
        };
        return timer;
    }

    // SCRATCH CARD ACTIVITY
    public static CountDownTimer timerVideoAd_scratch() {
        //Video Btn Timer
        ScratchCardActivity.tvWatchVideo.setEnabled(false);
        // Creating the timer already disables the button; it is re-enabled only in onFinish, after
        // 300000 ms (five minutes) with a tick every second.
        CountDownTimer timer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long l) {
                // Formats minutes and remaining seconds; for l = 185000 ms, toMinutes gives 3 and
                // 185 − 180 gives 5, so the text reads "03:05".
                String sd = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(l), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads: " + sd);
            }

            @Override
            public void onFinish() {
                ScratchCardActivity.tvWatchVideo.setText("Watch Video Ads");
                ScratchCardActivity.tvWatchVideo.setEnabled(true);
            }
        };
        return timer;
    }

    // SPIN AND WIN ACTIVITY
    public static CountDownTimer timerVideoAd_spin() {
        //Video Btn Timer
        SpinAndWinActivity.llWatchVideoAds.setEnabled(false);
        // Same 5-minute cooldown for the spin screen, shown as minutes and seconds.
        CountDownTimer timer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long l) {
                // Uses the same minute and second arithmetic as the scratch video timer, writing
                // to SpinAndWinActivity's label.
                String sd = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(l), TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                SpinAndWinActivity.tvWatchVideoAd.setText("Watch Video Ads: " + sd);
            }

            @Override
            public void onFinish() {
                SpinAndWinActivity.tvWatchVideoAd.setText("Watch Video Ads");
                // Re-enables the row that was disabled when this timer was created.
                SpinAndWinActivity.llWatchVideoAds.setEnabled(true);
            }
        };
        return timer;
    }

    /**
     * The lifecycle callbacks from here down are no-ops; none of them reacts to activity state.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
