/*
 * Serves as the entry menu. onCreate builds one progress dialog shared by all three buttons, loads
 * a native ad into the banner container, and registers the activity itself as the click listener.
 * onClick maps the tapped view's id to a target screen. It then passes the intent and the dialog
 * to AdsUtils.interstitialAds, which opens the target after the ad step. The intent field is
 * overwritten on each tap.
 */
package com.teldaren.network.calldetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;

/**
 * Launcher: opens the call details, caller ID and rewards sections, each through the interstitial
 * ad step; back leaves the app.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    ProgressDialog progressdialog;
    TextView tvCallDetails;
    TextView tvCallerId;
    TextView tvRewards;
    LinearLayout linerBannerAds;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT>=21){
            Fade fade = new Fade(Fade.OUT);
            getWindow().setExitTransition(fade);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        }
        setContentView(R.layout.activity_start);

        // One dialog, reused on every tap; AdsUtils shows it while an interstitial loads and
        // dismisses it when loading ends either way.
        progressdialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");

        tvCallDetails = findViewById(R.id.tvCallDetails);
        tvCallerId = findViewById(R.id.tvCallerId);
        tvRewards = findViewById(R.id.tvRewards);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.nativeAds(this,linerBannerAds);

        tvCallDetails.setOnClickListener(this);
        tvCallerId.setOnClickListener(this);
        tvRewards.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in onCreate call this, so one of the cases sets intent
        // before the ad step.
        switch (view.getId()) {
            case R.id.tvCallDetails:
                intent = new Intent(this, CallDetailsCategoryActivity.class);
                break;
            case R.id.tvCallerId:
                intent = new Intent(this, CallerIdActivity.class);
                break;
            case R.id.tvRewards:
                intent = new Intent(this, MainActivity.class);
                break;
        }
        // The screen change happens inside the ad flow, once the ad is closed or fails to load,
        // not at this point.
        AdsUtils.interstitialAds(this,intent,progressdialog);
    }

    @Override
    public void onBackPressed() {
        // MainActivity's back opens a new StartActivity, so finish every screen of the app.
        finishAffinity();
    }
}
