/*
 * setListener stores the callback and type, then start builds ApiInterface from ApiClient's
 * Retrofit and enqueues getCategories(type). Only one callback is kept, so each setListener call
 * replaces the caller that later responses reach.
 */
package com.teldaren.network.calldetails.splah;

import com.teldaren.network.calldetails.Model.category_model.CategoryModel;
import com.teldaren.network.calldetails.Utils.ApiClient;
import com.teldaren.network.calldetails.Utils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Process-wide singleton that loads the video categories, built like ApiGetVideos.
 */
public class ApiGetCategoryVideos {
    public OnGetCategories callback;
    private String type;
    static ApiGetCategoryVideos instance;

    public static ApiGetCategoryVideos getInstance() {
        if (instance == null)
            instance = new ApiGetCategoryVideos();
        return instance;
    }

    public void setListener(OnGetCategories callback, String type) {
        this.callback = callback;
        this.type = type;
        start();
    }

    public void start() {
        Retrofit retrofit = ApiClient.getClient();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<CategoryModel> call = apiInterface.getCategories(type);
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                try {
                    // The body is null for a non-2xx response and is passed on as is. Anything the
                    // callback throws is caught and printed.
                    callback.onGetCategories(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                // On a network failure the callback is never called.
                t.printStackTrace();
            }
        });
    }
}
