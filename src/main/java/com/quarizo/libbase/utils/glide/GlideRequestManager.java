/*
 * Glide request manager whose builders come back typed as GlideRequest and whose stored default
 * options are always a CustomRequestOptions. Most methods first hand their arguments to
 * PatchProxy.proxy with the shared patchRedirect. When the result reports isSupported, its result
 * replaces the normal body; otherwise the superclass builder is cast or a new GlideRequest is
 * made. Every load overload and every one-letter method forwards to a loadDrawable overload or an
 * as-method, so a change to the normal path belongs there.
 */
package com.quarizo.libbase.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager {
    /**
     * Being static, one value serves every instance; it is passed to each PatchProxy.proxy call
     * below, whose isSupported answer decides whether a method's normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Overriding as() makes RequestManager's own builders return GlideRequest, because its
     * asBitmap, asDrawable, asGif, asFile and downloadOnly all start from as().
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asResource(resourceClass);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType>
    asResource(@NonNull Class<ResourceType> resourceClass) {
        // The argument array and the matching parameter types describe this call to PatchProxy.
        // When isSupported is true, the returned object is cast unchecked to GlideRequest and
        // replaces the normal one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, patchRedirect, false, 11036, new Class[]{Class.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // On the normal path this makes a fresh builder for resourceClass, bound to this
            // manager and to the glide and context fields inherited from RequestManager.
            return new GlideRequest<>(glide, this, resourceClass, context);
        }

    }

    /**
     * Returns the asBitmap builder under the plain RequestBuilder type, so the result still passes
     * asBitmap's patch check.
     */
    @CheckResult
    @NonNull
    public RequestBuilder c() {
        return asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11040, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // RequestManager builds this through the overridden as(Bitmap.class), so the cast
            // holds, and that step also meets asResource's patch check.
            return (GlideRequest<Bitmap>) super.asBitmap();
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder d() {
        return asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11041, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<GifDrawable>) super.asGif();
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder e() {
        return asDrawable();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11042, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<Drawable>) super.asDrawable();
        }

    }

    /**
     * Each a overload and each load override forwards to the loadDrawable with the same argument
     * type, which holds the only patch check for that type.
     */
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Bitmap bitmap) {
        return loadDrawable(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return loadDrawable(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 11043, new Class[]{Bitmap.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // Tracing load(bitmap): the check here runs first, then super.load calls this object's
            // asDrawable (its own check), then as(Drawable.class) goes through asResource (a third
            // check), and the new GlideRequest finally receives the bitmap.
            return (GlideRequest<Drawable>) super.load(bitmap);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, patchRedirect, false, 11044, new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<Drawable>) super.load(drawable);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable String string) {
        return loadDrawable(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return loadDrawable(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, patchRedirect, false, 11045, new Class[]{String.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // The string may be a url, a file path or a Uri string; Glide chooses the loader, and
            // this class does not inspect the value.
            return (GlideRequest<Drawable>) super.load(string);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Uri uri) {
        return loadDrawable(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return loadDrawable(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, patchRedirect, false, 11046, new Class[]{Uri.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<Drawable>) super.load(uri);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable File file) {
        return loadDrawable(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return loadDrawable(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, patchRedirect, false, 11047, new Class[]{File.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<Drawable>) super.load(file);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadDrawable(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadDrawable(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@DrawableRes @Nullable @RawRes Integer resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceId}, this, patchRedirect, false, 11048, new Class[]{Integer.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<Drawable>) super.load(resourceId);
        }

    }

    @Deprecated
    @CheckResult
    public RequestBuilder a(@Nullable URL url) {
        return loadDrawable(url);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return loadDrawable(url);
    }

    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> loadDrawable(@Nullable URL url) {
        // Unlike the other overloads, no PatchProxy check runs here, so a URL always takes the
        // superclass load.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable byte[] bytes) {
        return loadDrawable(bytes);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return loadDrawable(bytes);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this, patchRedirect, false, 11049, new Class[]{byte[].class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<Drawable>) super.load(bytes);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Object object) {
        return loadDrawable(object);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object object) {
        return loadDrawable(object);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 11050, new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // The Object overload takes models without a dedicated overload, and Glide picks their
            // loader by the model's runtime class.
            return (GlideRequest<Drawable>) super.load(object);
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder f() {
        return asFile();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11051, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return (GlideRequest<File>) super.asFile();
        }

    }

    @CheckResult
    @NonNull
    public RequestBuilder g() {
        return asFileDownload();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFileDownload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11053, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // Unlike asFile, this uses the superclass's downloadOnly builder; both produce File
            // results through the overridden as().
            return (GlideRequest<File>) super.downloadOnly();
        }

    }

    /**
     * Whatever options arrive, the stored ones end up a CustomRequestOptions. A plain
     * RequestOptions is applied onto a fresh CustomRequestOptions, leaving the caller's object
     * unchanged, while a CustomRequestOptions is stored as given.
     */
    @Override
    protected synchronized void setRequestOptions(@NonNull RequestOptions options) {
        // A supported patch result skips the whole body, so on that path no options are stored at
        // all.
        if (PatchProxy.proxy(new Object[]{options}, this, patchRedirect, false, 11054, new Class[]{RequestOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (options instanceof CustomRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new CustomRequestOptions().apply(options));
        }

    }

    /**
     * Loads a url (or path) as a drawable request; the same as load(String).
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return loadDrawable(string);
    }
}
