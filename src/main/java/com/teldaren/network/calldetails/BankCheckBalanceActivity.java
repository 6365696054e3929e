/*
 * Shows a bank's balance-enquiry and customer-care numbers, passed in as intent extras, and lets
 * the user open the phone dialer with either number filled in. onCreate sets up the window and
 * status bar, reads the extras into fields, binds the views, loads two ad containers through
 * AdsUtils, then fills the views and wires the click listeners. The listeners run later and read
 * the same enquiry and customer fields, so those values stay tied to the intent that started the
 * screen.
 */
package com.teldaren.network.calldetails;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

public class BankCheckBalanceActivity extends AppCompatActivity {

    String bankName,customer,enquiry;
    int image;
    ImageView imgBankIcon;
    TextView tvBankName;
    TextView tvCheckBalance;
    TextView tvCustomerNumber;
    TextView tvCustomerCall;
    TextView tvBalanceCheckCall;
    ImageView imgBack;
    LinearLayout linerBannerAds,linerBannerAds2;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView further down, otherwise Android
        // throws when the content has already been set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT>=21){
            Fade fade = new Fade(Fade.OUT);
            getWindow().setExitTransition(fade);
        }
        // Clearing the translucent flag and asking the window to draw system bar backgrounds are
        // both needed for the status bar colour set just below to be drawn.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.blue));
        }
        setContentView(R.layout.activity_bank_check_balance);

        intent = getIntent();
        // Extras absent from the intent come back as null strings, and setText(null) then shows an
        // empty text view.
        bankName = intent.getStringExtra("bankName");
        customer = intent.getStringExtra("customer");
        enquiry = intent.getStringExtra("enquiry");
        // With no image extra the id falls back to 0, which is what setImageResource receives
        // below.
        image = intent.getIntExtra("image", 0);

        imgBankIcon = findViewById(R.id.imgBankIcon);
        tvBankName = findViewById(R.id.tvBankName);
        tvCheckBalance = findViewById(R.id.tvCheckBalance);
        tvCustomerNumber = findViewById(R.id.tvCustomerNumber);
        tvCustomerCall = findViewById(R.id.tvCustomerCall);
        tvBalanceCheckCall = findViewById(R.id.tvBalanceCheckCall);
        imgBack = findViewById(R.id.imgBack);
        linerBannerAds = findViewById(R.id.linerBannerAds);
        linerBannerAds2 = findViewById(R.id.linerBannerAds2);

        AdsUtils.nativeBannerAds(this,linerBannerAds);
        AdsUtils.banner(this,linerBannerAds2);

        imgBankIcon.setImageResource(image);
        tvBankName.setText(bankName);
        tvCheckBalance.setText(enquiry);
        tvCustomerNumber.setText(customer);

        // The enquiry number is the one shown in tvCheckBalance, so the number dialed always
        // matches the label on screen.
        tvBalanceCheckCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in and leaves
                    // placing the call to the user, so no call permission is involved.
                    Intent CustomerCall = new Intent(Intent.ACTION_DIAL);
                    CustomerCall.setData(Uri.parse("tel:" + enquiry));
                    startActivity(CustomerCall);
                }
                catch(ActivityNotFoundException webException){
                    // no dialer available; ignore
                }
            }
        });

        tvCustomerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same dialer flow as above, but with the customer-care number shown in
                    // tvCustomerNumber.
                    Intent CustomerCall = new Intent(Intent.ACTION_DIAL);
                    CustomerCall.setData(Uri.parse("tel:" + customer));
                    startActivity(CustomerCall);
                }catch(ActivityNotFoundException webException){
                    // no dialer available; ignore
                }
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow goes through onBackPressed, so the hardware back button
                // and this arrow share one exit path.
                BankCheckBalanceActivity.this.onBackPressed();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BankCheckBalanceActivity.this.finish();
    }

}
