/*
 * Home menu of the reward screens: it shows the stored profile photo, name and points, makes sure
 * a referral code exists, and routes taps on seven menu rows to their activities. Each row tap
 * plays a click sound, builds an intent for its target and passes it, together with one shared
 * progress dialog, to AdsUtils.interstitialAds instead of starting it directly. The code created
 * here on first run is the one InviteEarnAppActivity later displays and shares. Back always goes
 * to StartActivity and finishes this screen.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.PrefMethods;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgBack;
    CircleImageView imgCircleUserImage;
    TextView tvUserName, tvPoints;
    LinearLayout linerWatchVideo, linerSpinAndWin, linerWallet, linerScratchCard, linerExtraCoin, linerInviteApp, linerDailyCheck;
    /**
     * Created once in onCreate and handed to AdsUtils.interstitialAds on every row tap.
     */
    ProgressDialog progressdialog;

    //Ads Object
    LinearLayout linerBannerAds;

    /**
     * Overwritten on each row tap and on back; it only holds the most recent target.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, since window features cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT >= 21) {
            Fade fade = new Fade(Fade.MODE_OUT);
            getWindow().setExitTransition(fade);
        }

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21)
        {
            // This screen uses colorPrimary for the status bar, while the other screens shown use
            // colorPrimaryDark.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }

        setContentView(R.layout.activity_main);

        imgCircleUserImage = findViewById(R.id.imgCircleUserImage);
        tvUserName = findViewById(R.id.tvUserName);
        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        linerWatchVideo = findViewById(R.id.linerWatchVideo);
        linerSpinAndWin = findViewById(R.id.linerSpinAndWin);
        linerScratchCard = findViewById(R.id.linerScratchCard);
        linerDailyCheck = findViewById(R.id.linerDailyCheck);
        linerExtraCoin = findViewById(R.id.linerExtraCoin);
        linerInviteApp = findViewById(R.id.linerInviteApp);
        linerWallet = findViewById(R.id.linerWallet);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        //Ads Call method
        AdsUtils.nativeBannerAds(this, linerBannerAds);

        // The image is only replaced when a photo is stored; otherwise the layout's default image
        // stays.
        if (PrefMethods.getPhoto() != null) {
            imgCircleUserImage.setImageBitmap(PrefMethods.getPhoto());
        }

        // On first run no code is stored, so a 6-character code is generated and saved under the
        // key refCode; on later launches the stored value is non-empty and kept unchanged.
        if (PrefMethods.getRefCode().equals(""))
        {
            String refCode = create_randon_code(6);
            PrefMethods.editor("refCode", refCode);
        }

        tvUserName.setText(PrefMethods.getName());
        tvPoints.setText(PrefMethods.getPoints());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Shared with every interstitialAds call as the loading indicator while an ad is fetched.
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Loading Advertisement....");

        // All seven rows share this activity as listener; onClick tells them apart by view id.
        linerWatchVideo.setOnClickListener(this);
        linerSpinAndWin.setOnClickListener(this);
        linerScratchCard.setOnClickListener(this);
        linerDailyCheck.setOnClickListener(this);
        linerExtraCoin.setOnClickListener(this);
        linerInviteApp.setOnClickListener(this);
        linerWallet.setOnClickListener(this);
    }


    @Override
    public void onBackPressed()
    {
        // Starts StartActivity and finishes this screen rather than popping back through the
        // stack.
        intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Appends n characters, each picked at random from the 36 letters and digits; for non-negative
     * n the loop condition n-- != 0 runs exactly n times, so n = 6 gives six characters and n = 0
     * gives an empty string.
     */
    private String create_randon_code(int n)
    {
        String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder builder = new StringBuilder();
        while (n-- != 0)
        {
            // Math.random() lies in [0, 1), so multiplying by 36 and truncating yields an index
            // from 0 to 35 and charAt stays in range; for example 0.5 gives 18, which is 'S'.
            int character = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString();
    }


    @Override
    public void onClick(View view)
    {
        // The click sound plays for every tap before the switch; an id not matched below does
        // nothing further.
        PrefMethods.musicPlayer(R.raw.click);
        switch (view.getId())
        {
            case R.id.linerWatchVideo:
                intent = new Intent(this, WatchVideoActivity.class);
                // Starting the activity is left to AdsUtils.interstitialAds, which also receives
                // the dialog to show while it works; every case below follows the same pattern.
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;

            case R.id.linerSpinAndWin:
                intent = new Intent(this, SpinAndWinActivity.class);
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;


            case R.id.linerScratchCard:
                intent = new Intent(this, ScratchCardActivity.class);
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;

            case R.id.linerDailyCheck:
                intent = new Intent(this, DailyCheckActivity.class);
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;


            case R.id.linerExtraCoin:
                intent = new Intent(this, ExtraCoinActivity.class);
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;

            case R.id.linerInviteApp:
                intent = new Intent(this, InviteEarnAppActivity.class);
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;


            case R.id.linerWallet:
                intent = new Intent(this, MyWalletActivity.class);
                AdsUtils.interstitialAds(this, intent, progressdialog);
                break;
        }
    }
}
