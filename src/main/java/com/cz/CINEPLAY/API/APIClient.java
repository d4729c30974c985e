package com.cz.CINEPLAY.API;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients: one on the portal, one on the device API address that the portal answers
 * (mobileUrl). Callers write {@code APIClient.getBaseClient().create(APIInterface.class)}.
 */
public class APIClient {
    /**
     * The portal's address: a setting (system property "cineplay.portal"), never a fixed address.
     */
    public static String PORTAL_URL = System.getProperty("cineplay.portal", "http://localhost:8080/");

    public static Retrofit getBaseClient() {
        return dynamicClient(PORTAL_URL);
    }

    public static Retrofit dynamicClient(String baseUrl) {
        // Callbacks run on the main thread, as Retrofit does on a device.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
