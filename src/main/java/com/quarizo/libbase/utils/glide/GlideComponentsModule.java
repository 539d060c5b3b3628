/*
 * Registers OssUrlLoaderFactory with Glide as the loader for String models read as an InputStream.
 * registerComponents first gives PatchProxy the chance to take the call. If it does not, the
 * factory is prepended to the registry.
 */
package com.quarizo.libbase.utils.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.quarizo.libbase.utils.glide.oss.OssUrlLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;

@GlideModule
public class GlideComponentsModule extends LibraryGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // When PatchProxy.proxy reports the call as supported, the method returns at once and
        // registers nothing.
        if (PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 10850, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            return;
        }
        // String models are loaded through the custom loader factory
        if (null != registry) {
            // prepend puts the factory ahead of any loaders already registered for String to
            // InputStream, so it is tried first.
            registry.prepend(String.class, InputStream.class, new OssUrlLoaderFactory());
        }

    }

}
