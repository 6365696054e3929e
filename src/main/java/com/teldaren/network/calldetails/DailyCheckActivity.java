/*
 * Runs the daily reward screen. onCreate binds the seven day labels and paints them from stored
 * flags, and onResume refreshes the point total. The check-in button calls checkIn, which reports
 * in a dialog either that today is used or which day it just awarded. All state lives in
 * preferences behind PrefMethods: the per-day flags, the last check-in date string, and the point
 * and tempPoint totals stored as strings. Back starts MainActivity and finishes this screen
 * instead of returning to whatever was below it.
 */
package com.teldaren.network.calldetails;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.PrefMethods;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Seven-day check-in: one check-in per calendar day marks the next day ("day1" … "day7") and
 * credits 10 × the day's number to point and tempPoint. After day 7 the next check-in clears the
 * days and starts again at day 1.
 */
public class DailyCheckActivity extends AppCompatActivity {

    ImageView imgBack;
    /**
     * Static so the point label can be reached without the activity instance. It refers to the
     * view of the most recently created instance.
     */
    public static TextView tvPoints;
    LinearLayout linerBannerAds;
    Intent intent;
    /**
     * Index i holds the label for day i + 1; it is filled in onCreate before showDays reads it.
     */
    TextView[] tvDays = new TextView[7];
    Button btnCheckIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade(Fade.OUT);
            getWindow().setExitTransition(fade);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_daily_check);

        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        AdsUtils.nativeAds(DailyCheckActivity.this, linerBannerAds);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        int[] dayIds = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7};
        for (int i = 0; i < 7; i++) {
            tvDays[i] = findViewById(dayIds[i]);
        }
        // Painted here and again after each successful check-in; flags changed elsewhere appear
        // only when the screen is recreated.
        showDays();

        btnCheckIn = findViewById(R.id.btnCheckIn);
        btnCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(btnCheckIn);
                checkIn();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so points earned on other screens show up.
        tvPoints.setText(PrefMethods.getPoints() + "");
    }

    @Override
    public void onBackPressed() {
        // Opens a new MainActivity rather than returning down the back stack.
        intent = new Intent(DailyCheckActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // claimed days are green and say so; the others show their reward
    private void showDays() {
        // A label reads "Claimed" whenever its flag is true, whatever the date. For example, with
        // day1 and day2 set, the third label reads "Day 3" and "30 points".
        for (int i = 0; i < 7; i++) {
            int day = i + 1;
            if (PrefMethods.getDay("day" + day)) {
                tvDays[i].setText("Day " + day + "\nClaimed");
                tvDays[i].setBackgroundColor(ContextCompat.getColor(this, R.color.daily_day_claimed));
                tvDays[i].setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                tvDays[i].setText("Day " + day + "\n" + (10 * day) + " points");
                tvDays[i].setBackgroundColor(ContextCompat.getColor(this, R.color.daily_day_open));
                tvDays[i].setTextColor(Color.BLACK);
            }
        }
    }

    private void checkIn() {
        // Date only, formatted with a fixed US locale, so two check-ins on the same calendar day
        // give equal strings while one after midnight does not.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        final Dialog dialog = new Dialog(DailyCheckActivity.this, R.style.PopupDialog);
        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the OK button closes the dialog.
        dialog.setCancelable(false);
        final TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        final Button btnOk = dialog.findViewById(R.id.btnOk);
        LinearLayout linerBannerAds = dialog.findViewById(R.id.linerBannerAds);
        AdsUtils.nativeBannerAds(DailyCheckActivity.this, linerBannerAds);

        // Only exact equality with today blocks a reward; any other stored date allows one.
        if (PrefMethods.getCheckInDate().equals(today)) {
            PrefMethods.musicPlayer(R.raw.error);
            tvDescription.setText("You have already taken today's reward. Come back tomorrow!");
        } else {
            // after day 7 the week starts again at day 1
            if (PrefMethods.getDay("day7")) {
                // Removing all seven flags makes the search below start again from day 1. Without
                // this, the loop would run on to day 8 and award 80.
                for (int day = 1; day <= 7; day++) {
                    PrefMethods.removeDay("day" + day);
                }
            }
            // Stops at the first unclaimed day. For example, with day1 to day3 set it stops at 4,
            // so the reward is 40. Because flags are set in order, the first gap is the next day.
            int day = 1;
            while (PrefMethods.getDay("day" + day)) {
                day++;
            }
            int reward = 10 * day;
            PrefMethods.setDay("day" + day, true);
            // Totals are stored as strings, so each one is parsed, increased by the reward and
            // written back. A non-numeric stored value makes Integer.parseInt throw
            // NumberFormatException.
            PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + reward));
            PrefMethods.editor("tempPoint", String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + reward));
            // Written after the reward, so the same-day test above blocks a second reward today.
            PrefMethods.editor("checkInDate", today);
            PrefMethods.musicPlayer(R.raw.dialog);
            tvDescription.setText("Day " + day + " check-in: you won " + reward + " points!");
            // Refreshes the screen's total and repaints the day labels so the screen matches the
            // dialog's message.
            tvPoints.setText(PrefMethods.getPoints() + "");
            showDays();
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(btnOk);
                dialog.dismiss();
            }
        });
        // Shown in both cases, after the message for that case has been set.
        dialog.show();
    }
}
