/*
 * Shows a read-only summary of the device. onCreate styles the window, wires the back arrow and
 * two ad containers, then fills each label once from Build constants, the default locale and the
 * display. screenDensity, scrrenHeight and scrrenWidth turn display metrics into text or pixel
 * counts. Nothing is refreshed after onCreate, so a rotation or a locale change only shows new
 * values if the activity is recreated.
 */
package com.teldaren.network.calldetails;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Utils.AdsUtils;

import java.util.Locale;

public class DeviceInfoActivity extends AppCompatActivity {

    ImageView imgBack;
    LinearLayout linerBannerAds, linerBannerAds2;

    TextView tvManufacturer, tvModel, tvProduct, tvDevice, tvBuildBrand, tvOSVersion, tvLanguage, tvScreenDensity, tvScreenHeight, tvScreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content-transition feature has to be requested before setContentView; the window
        // throws if a feature is requested after its content is installed.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade(Fade.OUT);
            getWindow().setExitTransition(fade);
        }
        // Clearing the translucent flag and asking the window to draw system bar backgrounds is
        // what lets the status bar colour set below take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        }

        setContentView(R.layout.activity_device_info);

        imgBack = findViewById(R.id.imgBack);
        tvManufacturer = findViewById(R.id.tvManufacturer);
        tvModel = findViewById(R.id.tvModel);
        tvProduct = findViewById(R.id.tvProduct);
        tvDevice = findViewById(R.id.tvDevice);
        tvBuildBrand = findViewById(R.id.tvBuildBrand);
        tvOSVersion = findViewById(R.id.tvOSVersion);
        tvLanguage = findViewById(R.id.tvLanguage);
        tvScreenDensity = findViewById(R.id.tvScreenDensity);
        tvScreenHeight = findViewById(R.id.tvScreenHeight);
        tvScreenWidth = findViewById(R.id.tvScreenWidth);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id.linerBannerAds2);
        AdsUtils.nativeBannerAds(DeviceInfoActivity.this, linerBannerAds);
        AdsUtils.banner(DeviceInfoActivity.this, linerBannerAds2);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Each Build field is a fixed string for the device, so these labels show the same values
        // every time the screen opens.
        tvManufacturer.setText(Build.MANUFACTURER);
        tvModel.setText(Build.MODEL);
        tvProduct.setText(Build.PRODUCT);
        tvDevice.setText(Build.DEVICE);
        tvBuildBrand.setText(Build.BRAND);
        tvOSVersion.setText(Build.VERSION.RELEASE);
        // Only the language code, such as "en", is shown, without the country.
        tvLanguage.setText(Locale.getDefault().getLanguage());
        tvScreenDensity.setText(screenDensity());
        tvScreenHeight.setText(String.valueOf(scrrenHeight()));
        tvScreenWidth.setText(String.valueOf(scrrenWidth()));

    }

    /**
     * Maps densityDpi to a bucket name by exact match, so only the four listed values get a name;
     * a device at 480 dpi, or one at an in-between value such as 420, returns "other".
     */
    public String screenDensity() {
        String dpi = "other";
        DisplayMetrics metrics = getResources().getDisplayMetrics();

// Get the dpi as an integer
        int densityDpi = metrics.densityDpi;

// Map the dpi to its density bucket name
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                dpi = "hdpi";
                break;
            case DisplayMetrics.DENSITY_LOW:
                dpi = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                dpi = "mdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                dpi = "xhdpi";
                break;
        }
        return dpi;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Reads the default display's size in pixels and returns the y part; the value follows the
     * current orientation, so in landscape the height is the shorter side.
     */
    public int scrrenHeight() {
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        return p.y;
    }

    /**
     * Same lookup as scrrenHeight but returns x, the width in pixels for the current orientation.
     */
    public int scrrenWidth() {
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);
        return p.x;
    }
}
