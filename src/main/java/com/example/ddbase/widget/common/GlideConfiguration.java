/*
 * Glide module that prefers ARGB_8888 decoding and sends every GlideUrl request through an OkHttp
 * client instead of Glide's built-in network stack.
 */
package com.example.ddbase.widget.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import okhttp3.OkHttpClient;

/**
 * OkHttp NetWork
 */

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        //image也用okhttp加载
        OkHttpClient localHttpClient = new OkHttpClient.Builder()
                .a(10, TimeUnit.MINUTES)
                .b(10, TimeUnit.MINUTES)
                .c(true)
                .build();
        // OkHttpUrlLoader.Factory replaces the registered GlideUrl loader; the client is built
        // afresh on each registerComponents call and is held by nothing else, so its builder
        // settings affect only Glide's requests.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(localHttpClient));
    }
}
