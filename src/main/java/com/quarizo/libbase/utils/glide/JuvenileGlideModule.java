/*
 * Configures Glide at the application level. After PatchProxy gets the first chance to handle the
 * call, it keeps the base options and then sets a disk cache in the app's internal cache directory
 * under the folder name image.
 */
package com.quarizo.libbase.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@GlideModule
public class JuvenileGlideModule extends AppGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super.applyOptions runs before setDiskCache, so the disk cache set afterwards is the one the
     * builder holds. The size 250 * 1024 * 1024 comes to 262,144,000 bytes, well inside int range.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // A supported PatchProxy result returns before the base options or the disk cache are
        // applied.
        if (PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 11055, new Class[]{Context.class, GlideBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Apply options to the builder here.
        super.applyOptions(context, builder);



        //disk cache 250mb
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context,"image",250 * 1024 * 1024));
    }



}
