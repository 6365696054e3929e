/*
 * Fetches pages of one category through the ApiGetVideos singleton, with itself as the OnGetVideo
 * listener, and shows them in a RecyclerView. The adapter asks for the next page through the
 * overridden Load. onCreate requests page 1. Each onGetVideoList call appends to dataItems and
 * refreshes, or ends paging when a page is empty. A tap passes the same list and the position to
 * FilpVideoActivity through the static fields Utility.dataItems and SelectedVideo.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldaren.network.calldetails.Adapter.VideoListAdapter;
import com.teldaren.network.calldetails.Model.video_list.ModelVideo;
import com.teldaren.network.calldetails.Model.video_list.VideoListModel;
import com.teldaren.network.calldetails.Utils.AdsUtils;
import com.teldaren.network.calldetails.Utils.Utility;
import com.teldaren.network.calldetails.splah.ApiGetVideos;
import com.teldaren.network.calldetails.splah.OnGetVideo;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

/**
 * Shows the videos of one category (int extra "CategoryId"), one page more each time the last row
 * is bound; a tap opens the flip player at that video.
 */
public class WatchVideoListActivity extends AppCompatActivity implements OnGetVideo {
    /**
     * Set to the tapped position just before FilpVideoActivity starts. Being static, it is not
     * tied to this instance.
     */
    public static int SelectedVideo;
    ImageView imgBack;
    TextView txtTitle;
    RecyclerView recycleViewVideoList;
    SpinKitView spin_kit;
    VideoListAdapter videoListAdapter;
    /**
     * One list object is shared with the adapter and, after a tap, with Utility.dataItems, so
     * pages appended later show in both.
     */
    ArrayList<ModelVideo> dataItems = new ArrayList<>();
    LinearLayout linerBannerAds;
    int categoryId;
    /**
     * Load increments before asking, so the first Load requests page 2.
     */
    int page = 1;
    // A page is out, or an empty page has come: Load() asks for no more.
    boolean isLoading = false, isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_watch_video_list);
        recycleViewVideoList=findViewById(R.id.recycleViewVideoList);
        spin_kit=findViewById(R.id.spin_kit);
        imgBack=findViewById(R.id.imgBack);
        txtTitle=findViewById(R.id.txtTitle);
        linerBannerAds=findViewById(R.id.linerBannerAds);
        AdsUtils.banner(WatchVideoListActivity.this,linerBannerAds);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Without the extra, category 0 is requested.
        categoryId = getIntent().getIntExtra("CategoryId", 0);
        txtTitle.setText(getIntent().getStringExtra("CategoryName"));

        recycleViewVideoList.setLayoutManager(new LinearLayoutManager(this));
        videoListAdapter = new VideoListAdapter(dataItems, this) {
            @Override
            public void Load() {
                // isLoading is cleared only in onGetVideoList, which keeps repeated binds of the
                // last row from sending the same page twice.
                if (!isLoading && !isLastPage) {
                    isLoading = true;
                    page++;
                    ApiGetVideos.getInstance().setListener(WatchVideoListActivity.this, categoryId, "", "", page, "");
                }
            }
        };
        recycleViewVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClicked() {
            @Override
            public void onClick(int position) {
                // Assigns the reference, not a copy.
                Utility.dataItems = dataItems;
                SelectedVideo = position;
                Intent intent = new Intent(WatchVideoListActivity.this, FilpVideoActivity.class);
                startActivity(intent);
            }
        });

        spin_kit.setVisibility(View.VISIBLE);
        // Set for page 1 too, so a Load before its answer does not ask for page 2.
        isLoading = true;
        ApiGetVideos.getInstance().setListener(WatchVideoListActivity.this, categoryId, "", "", page, "");
    }

    @Override
    public void onGetVideoList(VideoListModel videoListModel) {
        spin_kit.setVisibility(View.GONE);
        isLoading = false;
        // A null model and an empty page both end paging for good. The spinner is hidden either
        // way.
        if (videoListModel == null || videoListModel.getData().isEmpty()) {
            isLastPage = true;
            return;
        }
        dataItems.addAll(videoListModel.getData());
        videoListAdapter.notifyDataSetChanged();
    }
}
