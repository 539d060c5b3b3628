/*
 * Lazily builds a single Retrofit client with a Gson converter and a base URL read once from
 * ApiConfig, then hands out RNSupportApiService proxies that run on it.
 */
package com.luojilab.ddrncore.api;

import android.support.annotation.NonNull;

import com.luojilab.ddrncore.config.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RNSupportApiClient {

  private static RNSupportApiClient instance;
  private Retrofit retrofit;

  @NonNull
  public static RNSupportApiClient getInstance() {
    // The second null check inside the lock stops two threads that both saw null from each
    // building a client.
    if (null == instance) {
      synchronized (RNSupportApiClient.class) {
        if (null == instance) {
          instance = new RNSupportApiClient();
        }
      }
    }
    return instance;
  }

  private RNSupportApiClient() {
    // The base URL is fixed here, so a later change in ApiConfig does not reach an already built
    // client.
    this.retrofit = new Retrofit.Builder().baseUrl(ApiConfig.getInstance().getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  @NonNull
  public RNSupportApiService getService() {
    // Each call makes a new proxy over the shared Retrofit instance, so callers may keep or
    // discard it.
    return retrofit.create(RNSupportApiService.class);
  }
}
