/*
 * Shows the user's referral code and current points, loads a native ad into a container, and lets
 * the user share an invitation text containing that code through the system share chooser.
 * onCreate sets the window transition and status bar color before inflating the layout, then binds
 * the views and the click listeners. onResume reloads the point count from PrefMethods each time
 * the screen returns to the foreground. Back navigation starts MainActivity and finishes this
 * screen instead of returning to the previous one on the stack.
 */
package com.teldaren.network.calldetails;

import android.content.Intent;
import android.graphics.Typeface;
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

public class InviteEarnAppActivity extends AppCompatActivity
{
    ImageView imgBack;
    /**
     * Static, so it holds the view from the most recently created instance; onCreate assigns it
     * and onResume writes to it.
     */
    public static TextView tvPoints;
    TextView refer_code, share_app;
    Typeface typeface;

    //Ads Object
    LinearLayout linerBannerAds;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws, so this stays ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT >= 21) {
            Fade fade = new Fade(Fade.MODE_OUT);
            getWindow().setExitTransition(fade);
        }

        Window window = this.getWindow();
        // The translucent flag is cleared and the system-bar-background flag added so that
        // setStatusBarColor below actually takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21)
        {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_invite_earn_app);
        imgBack = findViewById(R.id.imgBack);
        tvPoints = findViewById(R.id.tvPoints);
        refer_code = findViewById(R.id.refer_code);
        share_app = findViewById(R.id.share_app);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        //Ads Call method
        AdsUtils.nativeAds(this, linerBannerAds);

        // MainActivity generates and stores a code when none exists; here an empty code simply
        // leaves the layout's default text in place.
        if(!PrefMethods.getRefCode().equals(""))
        {
            refer_code.setText(PrefMethods.getRefCode());
        }

        refer_code.setTypeface(typeface);
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                PrefMethods.musicPlayer(R.raw.click);
                shareapp();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }


    /**
     * Builds the message as share_text, a space, the referral code, a space, then share_text1 with
     * the store link appended directly, and offers it through a chooser titled share_using; any
     * exception is printed and swallowed so the screen stays open.
     */
    public void shareapp()
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + " " + PrefMethods.getRefCode() + " " + getResources().getString(R.string.share_text1) + "https://play.google.com/store/apps/details?id=com.teldaren.network.calldetails");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reading points on every resume means a balance changed on another screen shows up when
        // the user comes back here.
        tvPoints.setText(PrefMethods.getPoints());

    }


    @Override
    public void onBackPressed()
    {
        // A new MainActivity is started and this one finished, so back never lands on whatever was
        // beneath this screen.
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
