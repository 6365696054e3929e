/*
 * Loads video categories and language lists from singleton API classes that call back into this
 * activity through OnGetCategories and OnGetLanguage, then shows the categories in a three-column
 * grid with ad cells mixed in. onCreate starts both requests. onGetLanguages stores the video
 * language list in MainAppController with an "All" entry first, and onGetCategories refills
 * dataItems and rebuilds the grid through setAdapter. Tapping a cell opens WatchVideoListActivity
 * with that cell's category id and name. The language request runs only when a network is
 * connected; otherwise an alert closes the screen.
 */
package com.teldaren.network.calldetails;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.Adapter.CategoriesAdapter;
import com.teldaren.network.calldetails.Model.category_model.CategoryModel;
import com.teldaren.network.calldetails.Model.category_model.DataItem;
import com.teldaren.network.calldetails.Model.getLanguage.LangData;
import com.teldaren.network.calldetails.Model.getLanguage.LangItem;
import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.splah.ApiGetCategoryVideos;
import com.teldaren.network.calldetails.splah.ApiGetLanguages;
import com.teldaren.network.calldetails.splah.OnGetCategories;
import com.teldaren.network.calldetails.splah.OnGetLanguage;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

public class WatchVideoActivity extends AppCompatActivity implements OnGetCategories, OnGetLanguage {
ImageView imgBack;
    Intent intent;
    RecyclerView recycleViewWatchVideo;
    SpinKitView spin_kit;
    CategoriesAdapter categoriesAdapter;
    ArrayList<DataItem> dataItems=new ArrayList<>();
    LinearLayout linerBannerAds,linerBannerAds2;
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
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_watch_video);
        recycleViewWatchVideo=findViewById(R.id.recycleViewWatchVideo);
        spin_kit=findViewById(R.id.spin_kit);
        imgBack=findViewById(R.id.imgBack);
        linerBannerAds=findViewById(R.id.linerBannerAds);
        linerBannerAds2=findViewById(R.id.linerBannerAds2);
        AdsUtils.nativeBannerAds(WatchVideoActivity.this,linerBannerAds);
        AdsUtils.banner(WatchVideoActivity.this,linerBannerAds2);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Requests write-storage permission with request code 1 when it is not held; the boolean
        // result is not used here.
        isStoragePermissionGranted();
        getLanguages();
        // The spinner stays visible until onGetCategories hides it.
        spin_kit.setVisibility(View.VISIBLE);
        // The category request is sent whether or not isInternetOn reports a connection.
        ApiGetCategoryVideos.getInstance().setListener(WatchVideoActivity.this,"");

    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this one instead of running the default back
        // handling.
        intent = new Intent(WatchVideoActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Returns true when the permission is already held or the platform is below API 23; otherwise
     * it starts the system request and returns false before the user has answered.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    public void getLanguages() {
        if (isInternetOn()) {
            ApiGetLanguages.getInstance().setListener(this);
        } else {
            showNetworkAlert();
        }
    }
    /**
     * The OK button finishes the activity; any exception while building or showing the dialog is
     * logged instead of thrown.
     */
    public void showNetworkAlert() {
        try {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.check_internet)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }).show();
        }catch (Exception e){
            Log.d("BadTokenException:::",e.getMessage()+"");
        }
    }
    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network or any exception gives false.
     */
    public boolean isInternetOn() {

        // get Connectivity Manager object to check connection
        boolean connected = false;
        try {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // Check for network connections
            NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
        }catch (Exception e){}
        return connected;

    }

    @Override
    public void onGetLanguages(LangData data) {
        // The same "All" instance is inserted at index 0 of all four lists.
        LangItem obj=new LangItem();
        obj.setName("All");
        ArrayList<LangItem> temp=data.getVideoCategories();
        ArrayList<LangItem> temp2=data.getDpCategories();
        ArrayList<LangItem> temp3=data.getJokeCategories();
        ArrayList<LangItem> temp4=data.getTextCategories();
        // Vlanguages is cleared before the refill, so a repeated callback replaces its contents
        // instead of appending; it receives only the video list.
        MainAppController.getInstance().Vlanguages.clear();
        temp.add(0,obj);
        temp2.add(0,obj);
        temp3.add(0,obj);
        temp4.add(0,obj);
        MainAppController.getInstance().Vlanguages.addAll(temp);
        Log.e("onGetLanguages: " , temp.toString()+" ");
        Log.e("onGetLanguages: " , temp2.toString()+" ");
        Log.e("onGetLanguages: " , temp3.toString()+" ");
        Log.e("onGetLanguages: " , temp4.toString()+" ");
    }

    @Override
    public void onGetCategories(CategoryModel categories) {
        spin_kit.setVisibility(View.GONE);
        // dataItems is emptied before the new categories are added, so it holds only the latest
        // response.
        if (dataItems != null && dataItems.size() > 0){
            dataItems.clear();
        }
        dataItems.addAll(categories.getData());
        Log.e("onGetCategories: ",dataItems.size()+" " );
        setAdapter();

    }
    /**
     * Builds the list the grid shows from copies of each category, with isAds "0" on normal cells
     * and "1" on inserted ad cells, which carry the icon, name and id of the item they precede.
     */
    public void setAdapter(){
        //Add native AD
        ArrayList<DataItem> dataItemsCopy = new ArrayList<>();
        // Example: 25 categories get ad cells before indexes 12 and 24, giving 27 cells in all; an
        // index of 0 never gets one.
        for (int i = 0;i<dataItems.size();i++){
            if (i%12 == 0 && i !=0){//an ad entry goes before every 12th item
                DataItem obj = new DataItem();
                DataItem obj2 = new DataItem();
                obj.setIcon(dataItems.get(i).getIcon());
                obj.setIsAds("1");
                obj.setName(dataItems.get(i).getName());
                obj.setId(dataItems.get(i).getId());

                obj2.setIcon(dataItems.get(i).getIcon());
                obj2.setIsAds("0");
                obj2.setName(dataItems.get(i).getName());
                obj2.setId(dataItems.get(i).getId());

                dataItemsCopy.add(obj);dataItemsCopy.add(obj2);
            }else{
                DataItem obj = new DataItem();
                obj.setIcon(dataItems.get(i).getIcon());
                obj.setIsAds("0");
                obj.setName(dataItems.get(i).getName());
                obj.setId(dataItems.get(i).getId());
                dataItemsCopy.add(obj);
            }
        }
        // Three columns; the adapter is created only on the first call and reattached on later
        // ones.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycleViewWatchVideo.setLayoutManager(layoutManager);
        if (categoriesAdapter == null) {
            categoriesAdapter = new CategoriesAdapter(dataItemsCopy, this);
            recycleViewWatchVideo.setAdapter(categoriesAdapter);
        } else {
            recycleViewWatchVideo.setAdapter(categoriesAdapter);
        }
        // The click listener is set again on every call and captures this call's dataItemsCopy.
        categoriesAdapter.setOnItemClickListener(new CategoriesAdapter.OnItemClicked() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("ButtonName", "video_categoriesAdapter");
                Intent intent = new Intent(WatchVideoActivity.this, WatchVideoListActivity.class);
                // The click position indexes dataItemsCopy, the list the grid shows (ad entries
                // included).
                intent.putExtra("CategoryId", dataItemsCopy.get(position).getId());
                intent.putExtra("CategoryName", dataItemsCopy.get(position).getName());
                startActivity(intent);
            }
        });
    }
}
