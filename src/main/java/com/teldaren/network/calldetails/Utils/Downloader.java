/*
 * Keeps one static map from video id to its running DownloadTask thread, and one Handler on the
 * main looper through which each thread reports progress and its end. startAction registers the
 * task, tells the start listener, then starts the thread. The end runnable drops the map entry,
 * calls onFinish and, on success with a nonzero share type, shares the file. cancelTask drops the
 * entry itself and sets the task's cancelled flag, which the copy loop and every posted runnable
 * check, so a cancelled task reports nothing more.
 */
package com.teldaren.network.calldetails.Utils;

import android.os.Handler;
import android.os.Looper;

import com.teldaren.network.calldetails.MainAppController;
import com.teldaren.network.calldetails.Model.video_list.ModelVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Downloads videos into Utility.createFile, one background thread per video id. A download is
 * written to "<file>.part" and renamed when complete, so the video's file only exists once whole.
 */
public class Downloader {

    public interface OnDownloadingStartListener {
        void onDownloadStart(ModelVideo modelVideo);
    }

    private static final HashMap<String, DownloadTask> downloadingTasksMap = new HashMap<>();
    /**
     * Posting through the main looper puts every onProgress and onFinish call on the main thread,
     * whatever thread runs the copy.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static OnDownloadingStartListener onDownloadingStartListener;

    public static void setOnDownloadingStartListener(OnDownloadingStartListener listener) {
        onDownloadingStartListener = listener;
    }

    /**
     * Hands out the map itself, so callers see entries appear and vanish as tasks start and end.
     */
    public static HashMap<String, DownloadTask> getDownloadingTasksMap() {
        return downloadingTasksMap;
    }

    public static DownloadTask getDownloadingTask(String id) {
        return downloadingTasksMap.get(id);
    }

    public static boolean isDownloadRunning(String id) {
        return downloadingTasksMap.containsKey(id);
    }

    /** Starts the download; the listener hears of it before the first byte arrives. */
    public static void startAction(ModelVideo modelVideo, int shareType) {
        DownloadTask task = new DownloadTask(modelVideo, shareType);
        // The entry goes in before the listener is told and before the thread starts, so
        // isDownloadRunning already answers true inside onDownloadStart.
        downloadingTasksMap.put(String.valueOf(modelVideo.getId()), task);
        if (onDownloadingStartListener != null) {
            onDownloadingStartListener.onDownloadStart(modelVideo);
        }
        task.start();
    }

    /** Stops the download and removes its part file; its interface hears nothing more. */
    public static void cancelTask(String id) {
        DownloadTask task = downloadingTasksMap.remove(id);
        if (task != null) {
            // The copy loop checks this flag before each read and stops. done then stays false, so
            // run deletes the part file as well.
            task.cancelled = true;
            task.partFile.delete();
        }
    }

    public static class DownloadTask extends Thread {
        private final ModelVideo modelVideo;
        private final int shareType;
        private final File destFile;
        private final File partFile;
        /**
         * Volatile because the caller's thread writes it while the download thread and the
         * main-thread runnables read it.
         */
        private volatile boolean cancelled = false;
        private OnProgressDownloadInterface onProgressDownloadInterface;

        DownloadTask(ModelVideo modelVideo, int shareType) {
            this.modelVideo = modelVideo;
            this.shareType = shareType;
            this.destFile = Utility.createFile(modelVideo);
            this.partFile = new File(destFile.getPath() + ".part");
        }

        public void setOnProgressDownloadInterface(OnProgressDownloadInterface onProgressDownloadInterface) {
            this.onProgressDownloadInterface = onProgressDownloadInterface;
        }

        @Override
        public void run() {
            boolean done = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(modelVideo.getVideo()).openConnection();
                // Is -1 when the server sends no length. Then total > 0 fails, so no progress is
                // posted, only the finish.
                long total = connection.getContentLengthLong();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(partFile);
                byte[] buffer = new byte[8192];
                long read = 0;
                int lastPercent = -1;
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Posts only when the whole percent changes. With total 200000, 8192 bytes
                    // give 819200 / 200000 = 4, and 16384 bytes give 8. Doing the multiply in long
                    // keeps read * 100 from overflowing on large files.
                    if (total > 0 && (int) (read * 100 / total) != lastPercent) {
                        lastPercent = (int) (read * 100 / total);
                        postProgress(lastPercent);
                    }
                }
                out.close();
                in.close();
                connection.disconnect();
                // A cancelled run and a failed rename both leave done false.
                done = !cancelled && partFile.renameTo(destFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception, a cancel or a failed rename all remove the partial file, so only a
            // complete file ever reaches destFile.
            if (!done) {
                partFile.delete();
            }
            final boolean success = done;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A cancelled task has already left the map and is not reported.
                    if (cancelled) {
                        return;
                    }
                    // This also runs when the download failed, and onFinish carries no result.
                    downloadingTasksMap.remove(String.valueOf(modelVideo.getId()));
                    if (onProgressDownloadInterface != null) {
                        onProgressDownloadInterface.onFinish();
                    }
                    if (success && shareType != 0) {
                        Utility.shareVideo(MainAppController.getInstance(), shareType, modelVideo);
                    }
                }
            });
        }

        private void postProgress(final int percent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancel is checked again at delivery, because posts queued before cancelTask
                    // may still run after it.
                    if (!cancelled && onProgressDownloadInterface != null) {
                        onProgressDownloadInterface.onProgress(percent);
                    }
                }
            });
        }
    }
}
