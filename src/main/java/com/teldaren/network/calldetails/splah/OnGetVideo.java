/*
 * ApiGetVideos calls this with the video list, or null when the request fails or returns no body.
 */
package com.teldaren.network.calldetails.splah;

import com.teldaren.network.calldetails.Model.video_list.VideoListModel;

public interface OnGetVideo {
    void onGetVideoList(VideoListModel videoListModel);
}
