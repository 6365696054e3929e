/*
 * Fetches one page of videos through Retrofit and hands the parsed list to a listener. Callers use
 * the single instance, and setListener stores the query values and immediately starts the request.
 * The callback field is read only when the response arrives. If a second setListener runs before
 * the first reply, that reply is delivered to the newer listener.
 */
package com.teldaren.network.calldetails.splah;

import com.teldaren.network.calldetails.Model.video_list.VideoListModel;
import com.teldaren.network.calldetails.Utils.ApiClient;
import com.teldaren.network.calldetails.Utils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiGetVideos {
    public OnGetVideo callback;
    private int category;
    private String type, search;
    private int page;
    private String language_id;
    static ApiGetVideos instance;

    public static ApiGetVideos getInstance() {
        if (instance == null)
            instance = new ApiGetVideos();
        return instance;
    }

    /**
     * Parameters are kept in fields so start() can be called again to repeat the same query.
     */
    public void setListener(OnGetVideo callback, int category, String type, String search, int page, String language_id) {
        this.callback = callback;
        this.category = category;
        this.type = type;
        this.search = search;
        this.page = page;
        this.language_id = language_id;
        start();
    }

    public void start() {
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Arguments follow the interface's order, and the two fixed strings are sent unchanged
        // with every request.
        Call<VideoListModel> call = apiInterface.getVideos("E)[i;p9&PMpx", "com.way2status.allstatus", category, page, search, type, language_id);
        call.enqueue(new Callback<VideoListModel>() {
            @Override
            public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
                try {
                    // A non-2xx response has no body, so the listener receives null. Exceptions
                    // thrown by the listener are caught here, but not in onFailure.
                    callback.onGetVideoList(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoListModel> call, Throwable t) {
                // On network failure the listener receives null, as for a response without a body.
                t.printStackTrace();
                callback.onGetVideoList(null);
            }
        });
    }
}
