/*
 * A menu screen with four image buttons, each leading to a different screen: search user, bank
 * service, system usage and device info. A click does not start the target activity itself; it
 * builds an Intent and passes it to AdsUtils.interstitialAds together with a progress dialog that
 * is created once in onCreate and shared by all four buttons. A native ad is loaded into
 * linerBannerAds when the screen is created.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;

public class CallerIdActivity extends AppCompatActivity {

    ProgressDialog progressdialog;
    ImageView imgBack;
    ImageView relativeSearchUser;
    ImageView  linerBankService;
    ImageView relativeSystemUsages;
    ImageView relativeDeviceInfo;
    LinearLayout linerBannerAds;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, or Android throws; the fade is set as the exit
        // transition on API 21 and above.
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
        setContentView(R.layout.activity_caller_id);

        // One dialog is built here and reused for every click, so its message is set once and not
        // per button.
        progressdialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");

        imgBack = findViewById(R.id.imgBack);
        relativeSearchUser = findViewById(R.id.relativeSearchUser);
        linerBankService = findViewById(R.id.linerBankService);
        relativeSystemUsages = findViewById(R.id.relativeSystemUsages);
        relativeDeviceInfo = findViewById(R.id.relativeDeviceInfo);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        // Only the native ad slot is filled on this screen, unlike the banner pair used on the
        // balance screen.
        AdsUtils.nativeAds(this,linerBannerAds);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallerIdActivity.this.onBackPressed();
            }
        });

        relativeSearchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared intent field is overwritten on each click, so it always holds the
                // most recently chosen destination.
                intent = new Intent(CallerIdActivity.this, SearchUserActivity.class);
                // Navigation is left to AdsUtils.interstitialAds, which receives the destination
                // intent and the shared dialog instead of this screen calling startActivity.
                AdsUtils.interstitialAds(CallerIdActivity.this,intent,progressdialog);
            }
        });

        linerBankService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CallerIdActivity.this, BankServiceActivity.class);
                AdsUtils.interstitialAds(CallerIdActivity.this,intent,progressdialog);
            }
        });

        relativeSystemUsages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CallerIdActivity.this, SystemUsesActivity.class);
                AdsUtils.interstitialAds(CallerIdActivity.this,intent,progressdialog);
            }
        });

        relativeDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CallerIdActivity.this, DeviceInfoActivity.class);
                AdsUtils.interstitialAds(CallerIdActivity.this,intent,progressdialog);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, so the back arrow and the system back button
        // both close this screen.
        finish();
    }

}
