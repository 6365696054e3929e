/*
 * Retrofit service for the video section's endpoints. Each method returns an unstarted Call whose
 * query parameters are appended to the base URL set in ApiClient.
 */
package com.teldaren.network.calldetails.Utils;

import com.teldaren.network.calldetails.Model.category_model.CategoryModel;
import com.teldaren.network.calldetails.Model.getLanguage.LangData;
import com.teldaren.network.calldetails.Model.video_list.VideoListModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calls of the video API.
 */
public interface ApiInterface {

    /**
     * Retrofit leaves out a query parameter whose value is null, so key, package_name, search,
     * type or language_id can be omitted by passing null. category and page are ints, so they are
     * always sent.
     */
    @GET("videos")
    Call<VideoListModel> getVideos(@Query("key") String key, @Query("package_name") String packageName, @Query("category") int category, @Query("page") int page, @Query("search") String search, @Query("type") String type, @Query("language_id") String languageId);

    /**
     * The type value is sent as the only filter of the category list.
     */
    @GET("categories")
    Call<CategoryModel> getCategories(@Query("type") String type);

    @GET("languages")
    Call<LangData> getLanguages();
}
