/*
 * Glide module that prefers ARGB_8888 decoding and registers CustomImageSizeLoaderFactory, so
 * CustomImageSizeModel instances are fetched as InputStreams through that factory's loader.
 */
package com.example.ddbase.widget.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class CustomImageSizeGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(CustomImageSizeModel.class, InputStream.class,
                new CustomImageSizeLoaderFactory());
    }
}
