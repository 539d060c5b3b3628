/*
 * Glide module that sends Glide's GlideUrl network loads through an OkHttp client and makes Glide
 * prefer ARGB_8888 decoding. It does this in the same two Glide callbacks as
 * CustomImageSizeGlideModule. Each callback defers to the static $ddIncementalChange hook when the
 * hook is set and claims the call.
 */
package com.quarizo.libbase.widget.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideConfiguration implements GlideModule {
    /*package*/ static DDIncementalChange $ddIncementalChange;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1814798117, new Object[]{context, builder})) {
            $ddIncementalChange.accessDispatch(this, -1814798117, context, builder);
        } else {
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        }
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1167737295, new Object[]{context, registry})) {
            $ddIncementalChange.accessDispatch(this, -1167737295, context, registry);
        } else {
            // A new client is built on each registerComponents call. Builder methods a and b each
            // get ten minutes and c gets true.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .a(10, TimeUnit.MINUTES)
                    .b(10, TimeUnit.MINUTES)
                    .c(true)
                    .build();

            // Replaces Glide's default GlideUrl-to-InputStream loader, so every Glide URL fetch
            // goes through this client.
            registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }
}
