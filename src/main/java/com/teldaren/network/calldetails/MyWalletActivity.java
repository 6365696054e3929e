/*
 * Wallet and profile screen that shows the stored mobile number, points, name and photo from
 * PrefMethods, fills two ad containers and links to EditProfileActivity. setImageText fills the
 * views from onCreate and again from every onResume, so changes made on the edit screen appear
 * when the user returns. Back opens MainActivity and finishes this screen.
 */
package com.teldaren.network.calldetails;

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

public class MyWalletActivity extends AppCompatActivity {
    ImageView imgBack, imgProfile;

    TextView tvUserName, tvPoints, tvMobileNo, tvEditProfile;

    //Ads Object
    LinearLayout linerBannerAds, linerBannerAds2;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the framework requires for window features.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT >= 21) {
            Fade fade = new Fade(Fade.MODE_OUT);
            getWindow().setExitTransition(fade);
        }

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The translucent status flag is cleared and the system-bar-background flag added so that
        // the status bar color set below is applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21)
        {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_my_wallet);
        imgBack = findViewById(R.id.imgBack);
        imgProfile = findViewById(R.id.imgProfile);
        tvUserName = findViewById(R.id.tvUserName);
        tvPoints = findViewById(R.id.tvPoints);
        tvMobileNo = findViewById(R.id.tvMobileNo);
        tvEditProfile = findViewById(R.id.tvEditProfile);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id.linerBannerAds2);

        //Ads Call method
        AdsUtils.nativeAds(this ,linerBannerAds);
        // The first container gets a native ad and the second a native banner ad, each loaded
        // through its own AdsUtils call.
        AdsUtils.nativeBannerAds(this ,linerBannerAds2);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);

                // This screen is not finished here, so it stays on the stack and onResume runs
                // again when the edit screen closes.
                intent = new Intent(MyWalletActivity.this, EditProfileActivity.class);
                startActivity(intent);
            }
        });

        // Fills the views once; onResume below refreshes them.
        setImageText();
    }


    /**
     * When no photo is stored, the image view keeps whatever it was already showing, since the
     * bitmap is only set for a non-null photo.
     */
    private void setImageText() {
        tvMobileNo.setText(PrefMethods.getNumber());
        tvPoints.setText(PrefMethods.getPoints());
        tvUserName.setText(PrefMethods.getName());

        if (PrefMethods.getPhoto() != null) {
            imgProfile.setImageBitmap(PrefMethods.getPhoto());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the photo, name, number and points after returning from EditProfileActivity.
        setImageText();
    }


    @Override
    public void onBackPressed() {
        // Starts a new MainActivity and finishes this screen rather than returning to the previous
        // activity on the stack.
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
