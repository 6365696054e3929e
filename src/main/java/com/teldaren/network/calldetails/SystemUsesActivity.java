/*
 * Shows two system-information fragments in a ViewPager paired with a two-tab TabLayout, with a
 * native banner ad placed by AdsUtils. Swipes reach the tabs through
 * TabLayoutOnPageChangeListener, and tab taps reach the pager through the tab-selected listener,
 * so the two stay in step in both directions. The tabs added in onCreate and the adapter's
 * getCount must both stay at two for positions to line up.
 */
package com.teldaren.network.calldetails;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldaren.network.calldetails.Fragment.SystemInfo1Fragment;
import com.teldaren.network.calldetails.Fragment.SystemInfo2Fragment;
import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.dueeeke.tablayout.listener.CustomTabEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class SystemUsesActivity extends AppCompatActivity {
    TabLayout segmentaLayout;
    ViewPager viewPager;
    private String[] mTitles = {"System Info 1", "System Info 2"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    LinearLayout linerBannerAds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        }
        setContentView(R.layout.activity_system_uses);
        segmentaLayout = findViewById(R.id.segmentaLayout);
        viewPager = findViewById(R.id.viewPager);
        linerBannerAds=findViewById(R.id.linerBannerAds);
        AdsUtils.nativeBannerAds(SystemUsesActivity.this,linerBannerAds);
        // Tabs are added by hand in pager order: index 0 shows SystemInfo1Fragment and index 1
        // shows SystemInfo2Fragment.
        segmentaLayout.addTab(segmentaLayout.newTab().setText("System Info 1"));
        segmentaLayout.addTab(segmentaLayout.newTab().setText("System Info 2"));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(segmentaLayout));
        segmentaLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at two pages; getItem has cases only for positions 0 and 1 and returns null
            // for anything else, so this count must match those cases.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so each case builds a fresh fragment.
            switch (position) {
                case 0:
                    return new SystemInfo1Fragment();
                case 1:
                    return new SystemInfo2Fragment();
            }
            return null;
        }

    }
}
