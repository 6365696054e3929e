/*
 * After setting up the window transition and status bar, the screen reads three string arrays from
 * resources and builds a matching icon array. It passes all four to BankListAdapter, which reads
 * them by index. A native banner ad loads into its container on its own and fills it only if
 * loading succeeds. Back, from the toolbar image or the system button, finishes the screen.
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

import com.teldaren.network.calldetails.Adapter.BankListAdapter;
import com.teldaren.network.calldetails.Utils.AdsUtils;

import java.util.Arrays;

/**
 * Lists the banks from res/values/bank.xml; a tap opens BankCheckBalanceActivity with that bank's
 * numbers.
 */
public class BankServiceActivity extends AppCompatActivity {

    ImageView imgBack;
    RecyclerView recycleViewBank;
    LinearLayout linerBannerAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView; Android throws if a window feature is
        // requested after the content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT>=21){
            Fade fade = new Fade(Fade.OUT);
            getWindow().setExitTransition(fade);
        }
        // Clearing the translucent flag and enabling system bar backgrounds is what lets
        // setStatusBarColor below take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        }
        setContentView(R.layout.activity_bank_service);

        imgBack = findViewById(R.id.imgBack);
        recycleViewBank = findViewById(R.id.recycleViewBank);
        linerBannerAds = findViewById(R.id.linerBannerAds);

        AdsUtils.nativeBannerAds(this,linerBannerAds);

        // The three arrays are read at the same index, so bank.xml keeps them the same length.
        String[] names = getResources().getStringArray(R.array.bank_names);
        String[] customerCare = getResources().getStringArray(R.array.bank_customer_care);
        String[] balanceEnquiry = getResources().getStringArray(R.array.bank_balance_enquiry);
        // Sized from names so every index the adapter uses exists in the icon array too.
        // Arrays.fill puts the one bank icon in every slot.
        Integer[] icons = new Integer[names.length];
        Arrays.fill(icons, R.drawable.ic_bank);

        recycleViewBank.setLayoutManager(new LinearLayoutManager(this));
        recycleViewBank.setAdapter(new BankListAdapter(this, names, customerCare, balanceEnquiry, icons));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the toolbar arrow and the system back key end
                // the screen the same way.
                BankServiceActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
