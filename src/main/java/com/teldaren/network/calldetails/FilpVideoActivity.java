/*
 * Shows a vertically swiped pager of videos taken from the shared list in Utility.dataItems, and
 * binds each selected page when it appears. Binding points the activity's view fields at that
 * page's widgets. It plays the downloaded copy if one exists and otherwise streams the remote
 * address, and it wires the share and download buttons to Downloader. It also restarts a coin
 * timer, which credits 10 points to stored preferences once a page has stayed selected long
 * enough. Because the fields are overwritten on every selection, pause, back, destroy and all
 * click handlers act on whichever page was bound last.
 */
package com.teldaren.network.calldetails;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.transition.Fade;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teldaren.network.calldetails.Model.video_list.ModelVideo;
import com.teldaren.network.calldetails.Utils.Downloader;
import com.teldaren.network.calldetails.Utils.OnProgressDownloadInterface;
import com.teldaren.network.calldetails.Utils.PrefMethods;
import com.teldaren.network.calldetails.Utils.Utility;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.prabhat1707.verticalpager.VerticalViewPager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class FilpVideoActivity extends AppCompatActivity {
    /**
     * Pages are looked up here by their Integer tag, so tags must stay equal to adapter positions.
     */
    public VerticalViewPager mViewPager;
    /**
     * Same list object as Utility.dataItems, shared with the adapter; it must be filled before
     * this activity starts, since onCreate reads its size and items without a null check.
     */
    ArrayList<ModelVideo> dataItems;
    ImageView imgBack;
    String name;
    String urlVideo;

    ImageView fbShare, instaShare, videoDetailIvWhatsapp, videoDetailIvShare;
    TextView video_detail_tv_name;
    TextView video_detail_tv_viewcount;
    VideoView videoView;
    ImageView imageViewThumbDetails;
    ImageView imgPlayIco;
    ImageView imgCancelDownload;
    ImageView iv_download;
    FrameLayout layoutProgress;
    CircularProgressBar progressBarDownload;

    /**
     * Root view of the page bound by the latest initData call; initProgressDownload compares
     * against it to tell whether a page is still current.
     */
    View view;
    /**
     * Starts at 0, which equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the first portrait
     * reading from the listener switches it to portrait.
     */
    public int savedOrientation;
    ArrayList<View> viewArrayList;
    CircleProgressBar mPointProgreesbar;
    CountDownTimer mCountDownTimer;
    Handler mPointHandler = new Handler();
    OrientationEventListener listener;

    int dow = 0;
    /**
     * Counts timer ticks for the current page; initData resets it to 0 so each page's progress
     * starts empty.
     */
    int iPro = 0;
    /**
     * Shared debounce flag for all share and download buttons on every page; set on click and
     * cleared later by startDownloadActionHandler.
     */
    public boolean isDownloadActionClicked = false;

    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the layout inflation below.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setExitTransition(new Fade(Fade.OUT));
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        setContentView(R.layout.activity_filp_video);
        imgBack = findViewById(R.id.imgBack);
        viewArrayList = new ArrayList<>();
        mViewPager = findViewById(R.id.yviewpager);
        dataItems = Utility.dataItems;
        // Only checks connectivity; when offline it shows a dialog, but setup continues underneath
        // it.
        getVideoDetail();
        mPointProgreesbar = findViewById(R.id.mPointProgreesbar);
        video_detail_tv_name = findViewById(R.id.tvVideoName);
        video_detail_tv_viewcount = findViewById(R.id.tvViews);
        final VideoPagerAdapter videoPagerAdapter = new VideoPagerAdapter(FilpVideoActivity.this, dataItems);
        mViewPager.setAdapter(videoPagerAdapter);
        // Keeps one page on each side alive, so a neighbour already exists and carries its tag by
        // the time a swipe selects it.
        mViewPager.setOffscreenPageLimit(1);
        // The delay gives the pager time to instantiate its pages before initData looks them up
        // by position. WatchVideoListActivity.SelectedVideo picks the opening
        // page.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(WatchVideoListActivity.SelectedVideo);
                initData(WatchVideoListActivity.SelectedVideo);

            }
        }, 100);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                try {
                    // Pauses the previous page's player before initData repoints videoView; the
                    // try covers videoView still being null before the first bind.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every selected page rebinds its views and restarts the point timer.
                initData(position);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });


    }

    // Fills the point progress over 15 seconds, then awards 10 coins.
    public void SetPoint() {
        // Cancelling first guarantees a single timer, so two delayed starts cannot award coins
        // twice.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Runs for 15000 ms with a tick requested every 1000 ms; onFinish always runs at the end
        // even if fewer ticks arrived.
        mCountDownTimer = new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                iPro++;
                // Integer percent of 15 ticks; for example, the seventh tick gives 7 * 100 / 15 =
                // 46, and onFinish then jumps the bar to 100.
                mPointProgreesbar.setProgress((iPro * 100) / 15);
            }

            public void onFinish() {
                iPro++;
                mPointProgreesbar.setProgress(100);
                Toast.makeText(FilpVideoActivity.this, "You get 10 coins.", Toast.LENGTH_SHORT).show();
                dow = 3;
                // Both stored values are strings parsed as int and raised by 10; parseInt throws
                // if a stored value is not a whole number.
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 10));
                PrefMethods.editor("videotemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("videotemp")) + 10));
            }
        };
        mCountDownTimer.start();
    }

    public void initData(int position) {
        // Each page view is tagged with its position in instantiateItem.
        view = mViewPager.findViewWithTag(position);

        try {
            // Clears tick and state counters so a newly selected page starts its progress from
            // zero.
            iPro = 0;
            dow = 0;

            mPointProgreesbar.setProgress(0);
            mPointProgreesbar.setLineCount(30);
            mPointProgreesbar.setLineWidth(4f);
            mPointProgreesbar.setProgressStrokeWidth(4f);
            mPointProgreesbar.setProgressBackgroundColor(Color.WHITE);
            mPointProgreesbar.setProgressEndColor(Color.parseColor("#2e3959"));
            mPointProgreesbar.setProgressStartColor(Color.parseColor("#2e3959"));
            // The 3 second delay means a page must stay selected that long before the 15 second
            // count starts. Each initData call posts its own delayed start, but SetPoint cancels
            // any running timer, so only one timer counts at a time; back and destroy drop the
            // pending starts.
            mPointHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    SetPoint();
                }
            }, 3000);


        } catch (Exception e) {

            e.printStackTrace();
        }
        // These lookups assume the page for this position is instantiated; findViewWithTag returns
        // null otherwise, and these lines sit outside the try.
        videoView = view.findViewById(R.id.video_view);
        imageViewThumbDetails = view.findViewById(R.id.imageViewThumbDetails);
        fbShare = view.findViewById(R.id.video_detail_iv_fb);
        instaShare = view.findViewById(R.id.video_detail_iv_insta);
        videoDetailIvWhatsapp = view.findViewById(R.id.video_detail_iv_whatsapp);
        videoDetailIvShare = view.findViewById(R.id.video_detail_iv_share);
        imgPlayIco = view.findViewById(R.id.imgPlayIco);
        imgCancelDownload = view.findViewById(R.id.imgCancelDownload);
        iv_download = view.findViewById(R.id.video_detail_iv_download);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        progressBarDownload = view.findViewById(R.id.progressBarDownload);
        videoView.setForegroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        // Title and view count are shown in activity-level views, not inside the page, so they are
        // overwritten on every selection.
        video_detail_tv_name.setText(dataItems.get(position).getName());
        video_detail_tv_viewcount.setText("Views: " + dataItems.get(position).getViewCounter());

        // Glide loads the thumbnail as a bitmap, and the thumbnail covers the player until
        // onPrepared hides it.
        Glide.with(this).asBitmap().load(dataItems.get(position).getThumb()).into(imageViewThumbDetails);
        imgPlayIco.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        if (dataItems != null) {

            urlVideo = dataItems.get(position).getVideo();
            name = dataItems.get(position).getName();

            // If a download for this item is already running, the overlay is shown again so
            // progress stays visible after swiping back.
            if (Downloader.isDownloadRunning(String.valueOf(dataItems.get(position).getId()))) {
                layoutProgress.setVisibility(View.VISIBLE);
            }
            File destFile = Utility.createFile(dataItems.get(position));
            Uri uri;
            // Streams from the network while a download is running or while the local file is
            // missing or empty; playback reads the local file only when it is complete and not
            // being written.
            if (Downloader.isDownloadRunning(String.valueOf(dataItems.get(position).getId())) || destFile == null || !destFile.exists() || destFile.length() <= 0) {
                // Takes the text after the last slash; this part and the prefix below assume the
                // video value contains a slash.
                String fileName = dataItems.get(position).getVideo().substring(dataItems.get(position).getVideo().lastIndexOf('/') + 1);
                String videoUrl;
                try {
                    // Only the last path segment is encoded; for example, a value ending in
                    // /videos/my clip.mp4 yields my+clip.mp4 from URLEncoder, which the replace
                    // turns into my%20clip.mp4.
                    videoUrl = dataItems.get(position).getVideo().substring(0, dataItems.get(position).getVideo().lastIndexOf("/")) + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();

                    // UTF-8 is always supported, but if encoding fails the raw value is used
                    // unchanged.
                    videoUrl = dataItems.get(position).getVideo();
                }
                uri = Uri.parse(videoUrl);
                Log.d("myVideoPathDecoded", videoUrl);
            } else {
                uri = Uri.fromFile(destFile);
            }
            videoView.setVideoURI(uri);
            MediaController mediaController = new MediaController(FilpVideoActivity.this);
            mediaController.setAnchorView(videoView);

            videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));

            // Playback starts as soon as the player is prepared, so each selected page autoplays.
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    imageViewThumbDetails.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            // A new listener is created and enabled on every initData call; the previous one is
            // disabled first.
            if (listener != null) {
                listener.disable();
            }
            listener = new OrientationEventListener(getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Degrees from the sensor; the unknown reading of -1 also counts as portrait
                    // because it is below 45.
                    boolean portrait = isPortrait(orientation);

                    // Only a change between portrait and landscape triggers a request. Starting
                    // from 0 (landscape), a reading of 90 does nothing, while a reading of 10
                    // stores portrait and requests USER orientation. A later reading of 90 then
                    // stores landscape and requests USER again.
                    if (!portrait && savedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        savedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

                    } else if (portrait && savedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        savedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };
            if (listener.canDetectOrientation()) {
                listener.enable();
            }

            // On completion the thumbnail and play icon return, and tapping the thumbnail restarts
            // playback through its click listener.
            videoView.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {
                    imageViewThumbDetails.setVisibility(View.VISIBLE);
                    imgPlayIco.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.INVISIBLE);
                }
            });


            // Rewires the buttons to this page's item; without it, the buttons on the new page
            // would keep no listener.
            setDownload(dataItems.get(position));

        }
    }

    /**
     * The delay is in milliseconds. Until it runs, isDownloadActionClicked blocks every share and
     * download button, so a double tap does not start two actions.
     */
    public void startDownloadActionHandler(int milliseconds) {
        // The handler is created on the calling thread, which is the UI thread for these button
        // clicks, so the flag is cleared on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownloadActionClicked = false;
            }
        }, milliseconds);
    }

    /**
     * In landscape, back first forces portrait and stays on the screen. Only a back press in
     * portrait leaves. The point timer and its pending start are cancelled either way, so no coins
     * are awarded after back is pressed.
     */
    public void onBackPressed() {
        mPointHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Forcing portrait does not finish; the orientation listener can later request USER again
        // when the device tilts.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            finish();
        }


    }

    /**
     * Creates one inflated page per position and tags it so initData can find it; it binds no data
     * itself.
     */
    public class VideoPagerAdapter extends PagerAdapter {
        ArrayList<ModelVideo> arrayList;
        private Context context;
        private LayoutInflater inflater;

        public VideoPagerAdapter(Context context, ArrayList<ModelVideo> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object obj) {
            // The object returned by instantiateItem is the page view itself, so it can be removed
            // directly.
            container.removeView((View) obj);
        }

        @Override
        public int getCount() {
            // Page count follows the shared list; changing that list without notifying the adapter
            // leaves the pager out of step.
            return arrayList.size();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            View view = null;
            try {
                // Inflated with attachToRoot false and added by hand, since PagerAdapter needs the
                // view returned as well as attached.
                view = inflater.inflate(R.layout.rewards_activity_video_detail_adapter, container, false);
                container.addView(view);
                // Autoboxed Integer tag; findViewWithTag matches it with equals against the
                // Integer boxed from the position in initData.
                view.setTag(position);
                viewArrayList.add(view);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("instantiateItem: ", e.toString());
            }
            // Returns null if inflation failed; isViewFromObject would then match no view for that
            // page.
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page key and page view are the same object.
            return view.equals(object);
        }
    }


    public void downloadFile(final int shareType, final ModelVideo modelVideo) {

        // A running download for the same item blocks any new share or download and only shows a
        // toast.
        if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
            showToast("Please wait until video download");
            return;
        }

        File destFile = Utility.createFile(modelVideo);


        // Existence alone decides here, unlike playback, which also requires a non-empty file.
        if (destFile != null && destFile.exists()) {
            Utility.shareVideo(FilpVideoActivity.this, shareType, modelVideo);
        } else {
            Utility.showAppRaterOnDownload(FilpVideoActivity.this);
            // The share type is passed to Downloader, and initProgressDownload attaches to the
            // task through the start listener registered in setDownload.
            Downloader.startAction(modelVideo, shareType);
            layoutProgress.setVisibility(View.VISIBLE);
            progressBarDownload.setProgress(0);
        }
    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setDownload(final ModelVideo modelVideo) {
        File destFile = Utility.createFile(modelVideo);
        // The check icon marks an existing local file; otherwise the download icon is shown.
        if (destFile != null && destFile.exists()) {

            iv_download.setImageResource(R.drawable.ic_baseline_check_24);
        } else {
            Log.d("tag", "on finish called 2 ");
            iv_download.setImageResource(R.drawable.ic_download);
        }
        iv_download.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        // Setting a listener replaces the previous one, so rebinding the same page never stacks
        // handlers.
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    // Download uses share type 0 with a 500 ms lock, while each share button
                    // passes its own type and locks for 2000 ms.
                    downloadFile(0, modelVideo);
                    startDownloadActionHandler(500);
                }

            }
        });

        videoDetailIvWhatsapp.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        videoDetailIvWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(1, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        fbShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(3, modelVideo);
                    startDownloadActionHandler(2000);
                }

            }
        });

        instaShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(2, modelVideo);
                    startDownloadActionHandler(2000);
                }

            }
        });

        videoDetailIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownloadActionClicked) {
                    isDownloadActionClicked = true;
                    downloadFile(6, modelVideo);
                    startDownloadActionHandler(2000);
                }
            }
        });

        imgCancelDownload.setBackgroundResource(Utility.getClickableBGBorderLessIfGreaterThen21(this));
        imgCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel acts only while a task for this item is running; otherwise the tap does
                // nothing.
                if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId()))) {
                    Downloader.cancelTask(String.valueOf(modelVideo.getId()));
                    layoutProgress.setVisibility(View.GONE);
                    progressBarDownload.setProgress(0);
                    File destFile = Utility.createFile(modelVideo);

                    if (destFile != null && destFile.exists()) {
                        // Removes the partly written file so a later check does not treat it as
                        // finished.
                        destFile.delete();
                    }
                    // Rebinding resets the icon to download and reattaches listeners for the same
                    // item.
                    setDownload(modelVideo);
                }
            }
        });

        imageViewThumbDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (videoView.isPlaying()) {
                    videoView.pause();
                }

                // Stops any current playback, then prepares the source again from the start using
                // the same choice between local file and remote address as initData.
                videoView.stopPlayback();
                imageViewThumbDetails.setVisibility(View.GONE);
                imgPlayIco.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);

                File destFile = Utility.createFile(modelVideo);
                Uri uri;
                if (Downloader.isDownloadRunning(String.valueOf(modelVideo.getId())) || destFile == null || !destFile.exists() || destFile.length() <= 0) {
                    String fileName = modelVideo.getVideo().substring(modelVideo.getVideo().lastIndexOf('/') + 1);
                    String videoUrl;
                    try {
                        videoUrl = modelVideo.getVideo().substring(0, modelVideo.getVideo().lastIndexOf("/")) + "/" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();

                        videoUrl = modelVideo.getVideo();
                    }
                    uri = Uri.parse(videoUrl);
                    Log.d("myVideoPathDecoded", videoUrl);
                } else {
                    uri = Uri.fromFile(destFile);
                }

                videoView.setVideoURI(uri);

                videoView.setDrawingCacheBackgroundColor(getResources().getColor(R.color.colorPrimary));

                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        videoView.start();
                    }
                });
            }
        });

        // Registers a start callback with Downloader so a download begun from this page attaches
        // its progress listener; onDestroy clears it by passing null.
        Downloader.setOnDownloadingStartListener(new Downloader.OnDownloadingStartListener() {
            @Override
            public void onDownloadStart(ModelVideo model) {
                initProgressDownload(model);
            }
        });

        // Also attaches at once, which covers a download that was already running when the page
        // was bound.
        initProgressDownload(modelVideo);
    }

    public void initProgressDownload(final ModelVideo modelVideo) {
        // The callbacks keep this page's overlay and bar; another page may be bound by then.
        final View page = view;
        final FrameLayout pageProgress = layoutProgress;
        final CircularProgressBar pageProgressBar = progressBarDownload;

        // Attaches only when the task map holds an entry under this item's id as a string;
        // otherwise no progress is shown.
        if (Downloader.getDownloadingTasksMap() != null && Downloader.getDownloadingTasksMap().size() > 0 && Downloader.getDownloadingTasksMap().containsKey(String.valueOf(modelVideo.getId()))) {
            layoutProgress.setVisibility(View.VISIBLE);
            Downloader.getDownloadingTask(String.valueOf(modelVideo.getId())).setOnProgressDownloadInterface(new OnProgressDownloadInterface() {
                @Override
                public void onProgress(int currentProgress) {
                    // Progress is drawn only while the overlay is visible, so late updates after a
                    // cancel hid it are ignored.
                    if (pageProgress.getVisibility() == View.VISIBLE) {
                        pageProgressBar.setProgress(currentProgress);
                    }
                }

                @Override
                public void onFinish() {
                    // When the download finishes, the overlay is hidden and, while it is still the
                    // bound page, the page is rebound so the icon switches to the check.
                    pageProgress.setVisibility(View.GONE);
                    if (page == view) {
                        setDownload(modelVideo);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed timer starts and any running timer, so no coins are credited after
        // destroy.
        mPointHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Passing null removes the callback, so Downloader no longer calls into this activity's
        // views.
        Downloader.setOnDownloadingStartListener(null);
        // videoView and listener are null if no page was ever bound, so this is guarded.
        try {
            videoView.stopPlayback();
            listener.disable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void getVideoDetail() {
        // Connectivity is checked once at creation; losing the network later is not detected here.
        if (!isInternetOn()) {
            showNetworkAlert();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar home button follows the same back logic, including the landscape-to-portrait
        // step.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isInternetOn() {

        boolean isInternetOn = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // True only for an active network that reports connected; any exception leaves the
            // result false.
            isInternetOn = networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {

        }
        return isInternetOn;
    }

    public void showNetworkAlert() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.check_internet).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Confirming the dialog closes the activity, so an offline start ends here
                    // once the user taps OK.
                    finish();
                    dialog.dismiss();

                }
            }).show();
        } catch (Exception e) {
            // Showing the dialog can throw if the window is no longer valid; the error is only
            // logged.
            Log.d("BadTokenException:::", "" + e.getMessage());
        }

    }

    public void onPause() {
        super.onPause();
        try {
            // Pauses when the activity leaves the foreground; the try covers videoView being null
            // before the first page is bound.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPortrait(int orientation) {
        // Portrait means within 45 degrees of upright, for example 30 or 340; a reading of 90 or
        // 270 counts as landscape.
        return orientation < 45 || orientation > 315;
    }


}
