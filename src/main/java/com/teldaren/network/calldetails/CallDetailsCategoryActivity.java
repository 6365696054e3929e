/*
 * Sets up the operator grid in a fixed order. It first loads the code titles into the static arr.
 * It then pairs each logo with the name at the same index into Sim_modal items and shows them
 * three per row through ItemAdapter. The loop is driven by images, so sim_names needs at least as
 * many entries as there are logos, and any extra names go unused. A native ad fills the banner
 * container once loaded, and both back paths finish the screen.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.Adapter.ItemAdapter;
import com.teldaren.network.calldetails.Model.Sim_modal;
import com.teldaren.network.calldetails.Utils.AdsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of SIM operators; a tap opens SimCardActivity with that operator's USSD codes. The code
 * titles are kept in the static arr, which Detailadapter reads.
 */
public class CallDetailsCategoryActivity extends AppCompatActivity {

    /**
     * Static so other classes can read it without a reference to this activity. It is null until
     * this activity's onCreate has run and is reassigned on every creation.
     */
    public static String[] arr;

    // Same order as the code arrays in SimCardActivity.
    int[] images = {R.drawable.airtel_j, R.drawable.img_vodafone_j, R.drawable.bsnl_j, R.drawable.aircel_j,
            R.drawable.rel_j, R.drawable.uni_j, R.drawable.mts_j, R.drawable.datacom_j, R.drawable.videocon_j};

    ImageView imgBack;
    RecyclerView recyclerViewSim;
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
        setContentView(R.layout.activity_call_details_category);

        // Filled before the grid exists, so any screen opened from a tap finds the titles already
        // loaded.
        arr = getResources().getStringArray(R.array.sim_titles);

        imgBack = (ImageView) findViewById(R.id.imgBack);
        recyclerViewSim = findViewById(R.id.recyclerViewSim);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.nativeAds(this,linerBannerAds);

        String[] names = getResources().getStringArray(R.array.sim_names);
        List<Sim_modal> list = new ArrayList<>();
        // Runs over the nine logos. For example, index 0 pairs names[0] with the first logo. A
        // names array shorter than nine throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < images.length; i++) {
            list.add(new Sim_modal(names[i], images[i]));
        }
        // A span of 3 lays the nine operators out as three full rows.
        recyclerViewSim.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewSim.setAdapter(new ItemAdapter(this, list));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDetailsCategoryActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
