/*
 * Glide module that makes Glide prefer ARGB_8888 bitmaps and lets CustomImageSizeModel objects be
 * loaded as input streams through CustomImageSizeUrlLoaderFactory. Glide calls applyOptions and
 * registerComponents on it. Each of them first asks the static $ddIncementalChange hook whether it
 * claims the call, and only runs its own body when it does not.
 */
package com.quarizo.libbase.widget.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.io.InputStream;

/**
 * 根据实际需求设置不同清晰度的图片
 */
public class CustomImageSizeGlideModule implements GlideModule {
    /*package*/ static DDIncementalChange $ddIncementalChange;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1814798117, new Object[]{context, builder})) {
            $ddIncementalChange.accessDispatch(this, -1814798117, context, builder);
        } else {
            // ARGB_8888 keeps alpha and full color at 4 bytes per pixel, which costs twice the
            // memory of RGB_565.
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        }
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1167737295, new Object[]{context, registry})) {
            $ddIncementalChange.accessDispatch(this, -1167737295, context, registry);
        } else {
            // Lets a model compute its own URL for the target width and height before the stream
            // is fetched.
            registry.register(CustomImageSizeModel.class, InputStream.class, new CustomImageSizeUrlLoaderFactory());
        }
    }
}
