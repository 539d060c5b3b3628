package com.luojilab.netsupport.netcore.datasource;

import android.support.annotation.NonNull;

import com.drasazo.creator.AppDelegate;
import com.luojilab.netsupport.downloader.HttpClientHolder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit of the netsupport requests. Requests go to the app's base URL, a setting
 * (AppDelegate.getEnvironment().getBaseUrl()); the Retrofit is rebuilt when that setting changes.
 * Uses the shared OkHttp client of HttpClientHolder when the app set one.
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static OkHttpClient retrofitClient;

    private RetrofitClient() {
    }

    public static <T> T create(@NonNull Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * Synchronized so the comparison and the rebuild happen as one step across threads.
     */
    private static synchronized Retrofit retrofit() {
        String baseUrl = AppDelegate.getEnvironment().getBaseUrl();
        OkHttpClient client = HttpClientHolder.getClient();
        if (client == null) {
            // With no shared client, the last client is reused, so the Retrofit is not rebuilt on
            // every call.
            client = retrofitClient != null ? retrofitClient : new OkHttpClient();
        }
        // The client is compared by identity: a new shared client rebuilds the Retrofit even if
        // its settings match. The base URL must not be null.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl) || client != retrofitClient) {
            // Retrofit requires the base URL to end in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
            retrofitClient = client;
        }
        return retrofit;
    }
}
