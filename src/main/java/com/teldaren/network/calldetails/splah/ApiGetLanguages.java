/*
 * setListener stores the callback, then start enqueues getLanguages on an ApiInterface built from
 * ApiClient's Retrofit. A later setListener call replaces the callback that pending responses will
 * reach.
 */
package com.teldaren.network.calldetails.splah;

import com.teldaren.network.calldetails.Model.getLanguage.LangData;
import com.teldaren.network.calldetails.Utils.ApiClient;
import com.teldaren.network.calldetails.Utils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Process-wide singleton that loads the language lists, built like ApiGetVideos.
 */
public class ApiGetLanguages {
    public OnGetLanguage callback;
    static ApiGetLanguages instance;

    public static ApiGetLanguages getInstance() {
        // Created on the first call and kept in the static field from then on.
        if (instance == null)
            instance = new ApiGetLanguages();
        return instance;
    }

    public void setListener(OnGetLanguage callback) {
        this.callback = callback;
        start();
    }

    public void start() {
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<LangData> call = apiInterface.getLanguages();
        call.enqueue(new Callback<LangData>() {
            @Override
            public void onResponse(Call<LangData> call, Response<LangData> response) {
                try {
                    // A non-2xx response gives a null body, which is passed on unchanged.
                    // Exceptions from the callback are caught and printed.
                    callback.onGetLanguages(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LangData> call, Throwable t) {
                // A failure is only printed, so the callback hears nothing.
                t.printStackTrace();
            }
        });
    }
}
