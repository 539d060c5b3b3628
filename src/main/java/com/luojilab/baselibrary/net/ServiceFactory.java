package com.luojilab.baselibrary.net;

import com.drasazo.creator.AppDelegate;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services of the base libraries on a given OkHttp client, against the app's base URL
 * (the environment setting, AppDelegate.getEnvironment().getBaseUrl()).
 */
public class ServiceFactory {

    private ServiceFactory() {
    }

    public static <T> T create(OkHttpClient client, Class<T> service) {
        // Reads the environment on every call, so a switched environment applies to services
        // created afterwards.
        return create(client, service, AppDelegate.getEnvironment().getBaseUrl());
    }

    /**
     * baseUrl must end in "/", or Retrofit.Builder.baseUrl throws.
     */
    public static <T> T create(OkHttpClient client, Class<T> service, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client == null ? new OkHttpClient() : client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
