/*
 * Finds the operator and circle for a mobile number in a local database reached through
 * DatabaseSearch, keyed by a four-digit prefix and the selected country's dial code. onCreate
 * opens the database, loads a country list from a raw JSON resource into the spinner, and wires
 * the submit and close buttons. The spinner listener sets the static countryCode, which
 * getDataFromDB passes to the query. Submit checks the typed number's length and first digit, then
 * fills a result panel with an operator logo, the number, the circle and the operator name, or
 * shows an error dialog. The database opened in onCreate is closed in onDestroy.
 */
package com.teldaren.network.calldetails;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.Adapter.CountryAdapter;
import com.teldaren.network.calldetails.Model.Countrylist;
import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.DatabaseSearch;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUserActivity extends AppCompatActivity {
    Spinner country_code;
    EditText txtMobileNumber;
    public ArrayList<Countrylist> countryList = new ArrayList<>();
    public String countriesJson;
    /**
     * Set only by ClickCountry for the country names it knows. It is static, so the value carries
     * across instances, and it starts out null.
     */
    public static String countryCode;
    LinearLayout linerSubmit,linerDetails,linerBannerAds;
    public DatabaseSearch databaseSearch;
    TextView tvNumber,tvOperator,textViewCallScreen,iv_close;
    ImageView localImageView;
    private String countries[] = {"+91 (India)"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if(Build.VERSION.SDK_INT >= 21) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if(Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.blue));
        }
        setContentView(R.layout.activity_search_user);

        // createDatabase runs before open. If open throws, the exception is printed and the
        // activity carries on.
        databaseSearch = new DatabaseSearch(SearchUserActivity.this);
        databaseSearch.createDatabase();
        try {
            databaseSearch.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        country_code = findViewById(R.id.country_code);
        txtMobileNumber = findViewById(R.id.txtMobileNumber);
        linerSubmit = findViewById(R.id.linerSubmit);
        linerDetails =findViewById(R.id.linerDetails);
        tvNumber = findViewById(R.id.tvNumber);
        tvOperator = findViewById(R.id.tvOperator);
        textViewCallScreen=findViewById(R.id.textViewCallScreen);
        iv_close=findViewById(R.id.iv_close);
        localImageView=findViewById(R.id.localImageView);
        linerBannerAds=findViewById(R.id.linerBannerAds);
        AdsUtils.nativeBannerAds(SearchUserActivity.this,linerBannerAds);
        linerDetails.setVisibility(View.GONE);
        // The whole resource is read into a buffer sized by available() and decoded as UTF-8. On
        // IOException, countriesJson stays null.
        InputStream is = getResources().openRawResource(R.raw.countries);
        try {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            countriesJson = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        JSONArray countries = null;
        try {
            countries = new JSONArray(countriesJson);

            // Each entry needs "name", "iso2" and "dialCode"; iso2 goes into flag and dialCode
            // into code. An entry missing any of these is skipped by continue, so countryList
            // holds only complete entries.
            for (int i = 0; i < countries.length(); i++) {

                try {
                    JSONObject obj = (JSONObject) countries.get(i);
                    Countrylist item = new Countrylist();
                    item.name = obj.getString("name");
                    item.flag = obj.getString("iso2");
                    item.code = obj.getString("dialCode");
                    countryList.add(item);

                } catch (JSONException e) {
                    continue;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        country_code.setAdapter(new CountryAdapter(this, R.layout.custom_spinnerlist, countryList));
        country_code.setOnItemSelectedListener(new ClickCountry());

        linerSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String search_text = txtMobileNumber.getText().toString();
                // The keyboard is hidden before validation so the result panel or error dialog is
                // not covered.
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(Objects.requireNonNull(SearchUserActivity.this).getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(txtMobileNumber.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String number = txtMobileNumber.getText().toString();
                String sub;
                // A 4-digit entry is the series prefix itself; a full 10-digit number is looked up by its first 4 digits
                if (number.length() == 4) {
                    // A leading zero is rejected for both accepted lengths.
                    if (number.charAt(0) != '0') {
                        getDataFromDB(number,number);
                    }else {
                        // Below KITKAT, a 4-digit entry starting with zero gets no error dialog
                        // and no lookup.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            showError(view);
                        }
                    }
                } else if (number.length() == 10) {
                    if (number.charAt(0) != '0') {
                        // For example, "9876543210" is looked up by "9876", while the full number
                        // is what the panel displays.
                        sub = number.substring(0, 4);
                        getDataFromDB(sub,number);
                    }else {
                        showError(view);
                    }
                } else if (number.length() > 4 && number.length() < 10) {
                    showError(view);
                }else if (number.length() < 4) {
                    showError(view);
                }else if (number.length() > 10) {
                    showError(view);
                }

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linerDetails.setVisibility(View.GONE);
                txtMobileNumber.setText("");

            }
        });
    }

    /**
     * The result panel is hidden first so an earlier lookup's details are not left showing behind
     * the error.
     */
    private void showError(View view) {
        linerDetails.setVisibility(View.GONE);
        new AlertDialog.Builder(this).setTitle("Confirm").setMessage("Please enter a valid mobile Number").setPositiveButton
                ("OK", new CancelDialog()).show();
    }

    /**
     * sub is the prefix used as the query key and number is only the display text. Columns 3 and 4
     * of the first row hold the operator and circle. With no rows, the panel and its texts are
     * left as they were.
     */
    private void getDataFromDB(String sub,String number) {
        Cursor cursor = null;

        try {
            cursor = databaseSearch.get_details(sub,countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor.getCount() > 0) {
            linerDetails.setVisibility(View.VISIBLE);
            cursor.moveToFirst();
            // The operator name is trimmed and compared case-insensitively, the first matching
            // branch picks the logo, and a name that matches nothing gets the landline image.
            if(cursor.getString(3).trim().equalsIgnoreCase("AIRTEL") || cursor.getString(3).trim().equalsIgnoreCase("Airtel")){
                localImageView.setImageResource(R.drawable.airtel_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("VODAFONE")){
                localImageView.setImageResource(R.drawable.img_vodafone_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("AIRCEL")){
                localImageView.setImageResource(R.drawable.aircel_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("RELIANCE CDMA") || cursor.getString(3).trim().equalsIgnoreCase("RELIANCE GSM")){
                localImageView.setImageResource(R.drawable.rel_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("CELLONE GSM") || cursor.getString(3).trim().equalsIgnoreCase("BSNL")){
                localImageView.setImageResource(R.drawable.cellone);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("LOOP MOBILE")){
                localImageView.setImageResource(R.drawable.loop_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("TATA INDICOM")){
                localImageView.setImageResource(R.drawable.datacom_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("DATACOM") || cursor.getString(3).trim().equalsIgnoreCase("VIDEOCON")){
                localImageView.setImageResource(R.drawable.videocon_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("ETISALAT")){
                localImageView.setImageResource(R.drawable.rel_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("DOLPHIN")){
                localImageView.setImageResource(R.drawable.dolphin);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("RELIANCE GSM")){
                localImageView.setImageResource(R.drawable.rel_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("UNINOR")){
                localImageView.setImageResource(R.drawable.uni_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("STEL")){
                localImageView.setImageResource(R.drawable.stel);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("MTS CDMA") || cursor.getString(3).trim().equalsIgnoreCase("MTS")){
                localImageView.setImageResource(R.drawable.mts_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("TATA DOCOMO")){
                localImageView.setImageResource(R.drawable.datacom_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("CELLONE GSM")){
                localImageView.setImageResource(R.drawable.bsnl_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("SPICE")){
                localImageView.setImageResource(R.drawable.spice);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("VIRGIN")){
                localImageView.setImageResource(R.drawable.virgin_j);
            }else if(cursor.getString(3).trim().equalsIgnoreCase("Vodafone")){
                localImageView.setImageResource(R.drawable.img_vodafone_j);
            }else {
                localImageView.setImageResource(R.drawable.landline);
            }
            tvNumber.setText( "MobileNumber : " + number );
            textViewCallScreen.setText( "Circle : " +cursor.getString(4) );
            tvOperator.setText("Operator : " + cursor.getString(3));
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }

    @Override
    protected void onDestroy() {
        // The database helper opened in onCreate is closed here before the superclass teardown.
        databaseSearch.close();
        super.onDestroy();
    }
    public class ClickCountry implements AdapterView.OnItemSelectedListener {
        /**
         * Only the listed names set a dial code; choosing any other country leaves countryCode at
         * its previous value.
         */
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int pos, long id) {
            // The first test reads the name from countryList, while the others compare the spinner
            // item's toString(), which is its display name.
            if (countryList.get(pos).name.equalsIgnoreCase("India (\u092d\u093e\u0930\u0924)")) {
                countryCode = "91";
            } else if (country_code.getSelectedItem().toString().equalsIgnoreCase("Iran (\u202b\u0627\u06cc\u0631\u0627\u0646\u202c\u200e)")) {
                countryCode = "98";
            } else if (country_code.getSelectedItem().toString().equalsIgnoreCase("Italy (Italia)")) {
                countryCode = "39";
            } else if (country_code.getSelectedItem().toString().equalsIgnoreCase("Pakistan (\u202b\u067e\u0627\u06a9\u0633\u062a\u0627\u0646\u202c\u200e)")) {
                countryCode = "92";
            } else if (country_code.getSelectedItem().toString().equalsIgnoreCase("United Kingdom")) {
                countryCode = "44";
            } else if (country_code.getSelectedItem().toString().equalsIgnoreCase("Colombia")) {
                countryCode = "57";
            } else if (country_code.getSelectedItem().toString().equalsIgnoreCase("Malaysia")) {
                countryCode = "60";
            }


            new StringBuilder().append("You selected ")
                    .append(country_code.getSelectedItem().toString());
        }

        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * The dialog's OK button only cancels it, leaving the entered number in place for editing.
     */
    class CancelDialog implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog,
                            int which) {
            dialog.cancel();
        }

    }
}
