package com.teldaren.network.calldetails.Utils;

import androidx.core.content.ContextCompat;

import com.teldaren.network.calldetails.MainAppController;
import com.teldaren.network.calldetails.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the video API; the base URL is the api_base_url string resource.
 */
public class ApiClient {
    private static Retrofit retrofit = null;

    /**
     * Built on the first call, then the same instance is returned. MainAppController.getInstance()
     * must be available by then.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            // Replies are delivered on the main thread, where the listeners touch the views.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainAppController.getInstance().getString(R.string.api_base_url))
                    .callbackExecutor(ContextCompat.getMainExecutor(MainAppController.getInstance()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
