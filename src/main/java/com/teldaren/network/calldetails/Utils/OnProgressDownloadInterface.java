package com.teldaren.network.calldetails.Utils;

/**
 * Follows one download of Downloader; both calls arrive on the main thread.
 */
public interface OnProgressDownloadInterface {
    void onProgress(int currentProgress);

    /**
     * Sent after success and failure alike, but never after cancelTask.
     */
    void onFinish();
}
