package com.teldaren.network.calldetails.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.teldaren.network.calldetails.MainAppController;
import com.teldaren.network.calldetails.Model.video_list.ModelVideo;
import com.teldaren.network.calldetails.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Video helpers shared by the video list and the flip player.
 */
public class Utility {
    /** The list the flip player pages through; WatchVideoListActivity fills it before opening it. */
    public static ArrayList<ModelVideo> dataItems = new ArrayList<>();

    /** The video's file in the app's own storage (files/videos/<id>.mp4); it may not exist yet. */
    public static File createFile(ModelVideo modelVideo) {
        // Runs on every call so the download can open its part file here. A folder that is already
        // there is left as it is.
        File dir = new File(MainAppController.getInstance().getFilesDir(), "videos");
        dir.mkdirs();
        // The name depends only on the id, so one video id always maps to one file.
        return new File(dir, modelVideo.getId() + ".mp4");
    }

    /**
     * Shares the saved file: 1 WhatsApp, 2 Instagram, 3 Facebook, 6 any app through a chooser;
     * 0 only tells that the video is saved.
     */
    public static void shareVideo(Context context, int shareType, ModelVideo modelVideo) {
        if (shareType == 0) {
            Toast.makeText(context, R.string.video_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers this path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", createFile(modelVideo));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (shareType == 1) {
            intent.setPackage("com.whatsapp");
        } else if (shareType == 2) {
            intent.setPackage("com.instagram.android");
        } else if (shareType == 3) {
            intent.setPackage("com.facebook.katana");
        } else {
            // Every non-zero type other than 1 to 3, not just 6, ends up in the chooser.
            intent = Intent.createChooser(intent, context.getString(R.string.share_video));
        }
        // The downloader shares through the application context, which needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks once to rate the app; the answer is not needed, only that it was asked ("rateus"). */
    public static void showAppRaterOnDownload(final Activity activity) {
        // Only the stored value "0" lets the dialog show.
        if (!PrefMethods.getRateUs().equals("0")) {
            return;
        }
        // Stored before the dialog shows, so dismissing it without an answer still counts as
        // asked.
        PrefMethods.editor("rateus", "1");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us_title)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_us_later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** The theme's borderless selectable background from API 21 on, the bordered one before. */
    public static int getClickableBGBorderLessIfGreaterThen21(Context context) {
        // selectableItemBackgroundBorderless exists only from API 21.
        int attr = Build.VERSION.SDK_INT >= 21 ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, outValue, true);
        return outValue.resourceId;
    }
}
