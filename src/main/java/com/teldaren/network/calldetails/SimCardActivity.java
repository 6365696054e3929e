/*
 * Shows one operator's code list. It reads the grid position from the launching intent, picks the
 * matching string-array resource from codeArrays, and hands those strings to Detailadapter. Row
 * titles come from the static CallDetailsCategoryActivity.arr, so that array must already be
 * filled when this screen opens. A native banner ad loads into its container, and back finishes
 * the screen.
 */
package com.teldaren.network.calldetails;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.Adapter.Detailadapter;
import com.teldaren.network.calldetails.Utils.AdsUtils;

/**
 * Lists the USSD codes of the operator at the grid "position"; each row pairs
 * CallDetailsCategoryActivity.arr[i] with codes[i].
 */
public class SimCardActivity extends AppCompatActivity {

    // Same order as the grid in CallDetailsCategoryActivity.
    int[] codeArrays = {R.array.sim_airtel, R.array.sim_vodafone, R.array.sim_bsnl, R.array.sim_aircel,
            R.array.sim_reliance, R.array.sim_uninor, R.array.sim_mts, R.array.sim_docomo, R.array.sim_videocon};

    /**
     * Index into codeArrays; valid values run from 0 to 8.
     */
    int position;
    ImageView imgBack;
    RecyclerView recyclerViewCodes;
    LinearLayout linerBannerAds;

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
        setContentView(R.layout.activity_sim_card);

        // A missing extra falls back to 0, the first operator's codes. A value outside 0 to 8
        // makes the lookup below throw ArrayIndexOutOfBoundsException.
        position = getIntent().getIntExtra("position", 0);

        imgBack = (ImageView) findViewById(R.id.imgBack);
        recyclerViewCodes = findViewById(R.id.recyclerViewCodes);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.nativeBannerAds(this,linerBannerAds);

        // For example, position 2 reads the third resource array listed in codeArrays.
        String[] codes = getResources().getStringArray(codeArrays[position]);
        recyclerViewCodes.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewCodes.setAdapter(new Detailadapter(this, codes));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar arrow through the same path as the system back key.
                SimCardActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
