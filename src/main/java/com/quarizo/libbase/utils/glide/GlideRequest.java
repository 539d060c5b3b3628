/*
 * Wraps Glide's RequestBuilder so that every fluent option and load call returns GlideRequest,
 * which keeps chained calls typed to this class. Each override except transforms and load(URL)
 * first boxes its arguments into an Object array with a matching Class array and hands them, with
 * the shared static changeQuickRedirect, to PatchProxy.proxy. When the returned PatchProxyResult
 * reports isSupported, its result is returned and the parent is never called. Otherwise the call
 * falls through to the RequestBuilder implementation, and the parent's return is cast back to
 * GlideRequest. transforms and load(URL) skip the dispatch and always call the parent directly.
 */
package com.quarizo.libbase.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.URL;

/**
 * 返回 GlideRequest 类型的 RequestBuilder，
 * 每个方法先交给 Robust 补丁分派，未命中时调用父类实现
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * One static value is shared by every instance, whatever its TranscodeType. Every dispatching
     * method passes it to PatchProxy.proxy, so a change here affects all of them at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copy constructor that starts a request with a new transcode class from an existing builder's
     * state. getDownloadOnlyRequest uses it to turn this builder into a File-typed request.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Builds a fresh request bound to a Glide instance, a RequestManager and a Context. It is
     * package-private, so only code in this package can create one this way.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> getDownloadOnlyRequest() {
        // There are no parameters, so both the argument array and the Class array are empty. The
        // integer literal differs in each method of this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10977, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            // The supported result bypasses the parent entirely and is cast without a type
            // argument, so its TranscodeType is not checked here.
            return (GlideRequest) result.result;
        }
        // The new File-typed request copies this builder's state, and DOWNLOAD_ONLY_OPTIONS is
        // then applied through this class's apply override. A patch on apply therefore also
        // affects this path.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The float is boxed into a Float for the Object array, while the Class array records the
        // primitive float.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(sizeMultiplier)}, this, changeQuickRedirect, false, 10978, new Class[]{float.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The @FloatRange bound of 0 to 1 is only an annotation, and no check runs in this method
        // before delegating.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
        // The flag is boxed as a Byte holding 1 for true and 0 for false, while the Class array
        // still declares boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10980, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The cast relies on the parent returning this builder or a copy made by clone, and either
        // keeps the runtime class GlideRequest.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // The strategy object goes into the argument array as is, and its declared type is
        // recorded as DiskCacheStrategy.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 10982, new Class[]{DiskCacheStrategy.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        // The fall-through path hands the Priority straight to the parent without any check here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 10983, new Class[]{Priority.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // This overload and the int overload below share a name but use different Class arrays and
        // integer literals. That lets the dispatch tell them apart.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 10984, new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The resource id is boxed into an Integer, while the Class array records the primitive
        // int.class. This keeps it distinct from the Drawable overload above.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 10985, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        // A null drawable is allowed by the annotation and is placed into the argument array as a
        // null element.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 10988, new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }

        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        // This mirrors the placeholder int overload, with the Integer box and int.class pairing.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 10989, new Class[]{int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // The same Byte 1 or 0 boxing as skipMemoryCache is used here for the flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10991, new Class[]{boolean.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Width comes before height in the argument array, matching the order of the two int.class
        // entries. For override(200, 100), the array is {200, 100}.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(overrideWidth), new Integer(overrideHeight)}, this, changeQuickRedirect, false, 10992, new Class[]{int.class, int.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The Key goes into the argument array unchanged. The parent decides how it takes part in
        // caching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{signature}, this, changeQuickRedirect, false, 10994, new Class[]{Key.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y is erased at runtime, so the value's type is recorded as Object.class whatever Y
        // actually is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 10995, new Class[]{Option.class, Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // The Class argument is itself an element of the argument array, and its declared type is
        // Class.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 10996, new Class[]{Class.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        // The strategy is forwarded unchanged to PatchProxy and, on fall-through, to the parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, changeQuickRedirect, false, 11002, new Class[]{DownsampleStrategy.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        // The call takes no arguments, so the dispatch sends empty arrays. The crop itself is
        // configured by the parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11004, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        // This follows the same empty-array dispatch as centerCrop, with its own integer literal.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11005, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        // centerCrop, fitCenter and centerInside each dispatch separately, so a patch on one
        // leaves the other two unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11006, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        // With no patch result, the parent's dontAnimate is used and its return is cast back to
        // GlideRequest.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11008, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // The Class array records the raw Transformation.class, because the Bitmap type argument
        // is not visible at runtime.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false,
                11012, new Class[]{Transformation.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @Deprecated
    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // No PatchProxy dispatch happens here, so the varargs array always goes straight to the
        // parent.
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // The dispatch sends empty arrays, and the parent is reached only when the result is not
        // supported.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 11018, new Class[0], GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Options are declared as BaseRequestOptions.class, so any subclass of options is
        // dispatched under the same entry.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this,
                changeQuickRedirect, false, 11019, new Class[]{BaseRequestOptions.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The transition options go to the dispatch unchanged, and their declared type is
        // TransitionOptions.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transitionOptions}, this,
                changeQuickRedirect, false, 11020, new Class[]{TransitionOptions.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // In Glide, listener replaces any listeners already set, while addListener below appends
        // to them. Each has its own dispatch entry.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this,
                changeQuickRedirect, false, 11021, new Class[]{RequestListener.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // A null listener is placed into the argument array as a null element and, on
        // fall-through, passed to the parent unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this,
                changeQuickRedirect, false, 11022, new Class[]{RequestListener.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail request may be null and is forwarded unchanged. Its declared type is
        // recorded as RequestBuilder.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbnailRequest}, this,
                changeQuickRedirect, false, 11023, new Class[]{RequestBuilder.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);

    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object obj) {
        // This generic overload declares Object.class, which keeps its dispatch separate from the
        // typed load overloads below, even if the argument is a String or File.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this,
                changeQuickRedirect, false, 11027, new Class[]{Object.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(obj);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        // The Bitmap overload records Bitmap.class and has its own integer literal.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this,
                changeQuickRedirect, false, 11028, new Class[]{Bitmap.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        // The Drawable overload follows the same pattern, with Drawable.class in the Class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this,
                changeQuickRedirect, false, 11029, new Class[]{Drawable.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        // The String goes into the argument array unchanged, and the parent interprets it on
        // fall-through.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this,
                changeQuickRedirect, false, 11030, new Class[]{String.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        // A null Uri is allowed and is placed into the argument array as a null element.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this,
                changeQuickRedirect, false, 11031, new Class[]{Uri.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        // The File overload records File.class in the Class array before falling through to the
        // parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this,
                changeQuickRedirect, false, 11032, new Class[]{File.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer id) {
        // The id is already a boxed Integer and goes into the argument array as is. Integer.class
        // in the Class array distinguishes it from the int-typed placeholder and fallback entries.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this,
                changeQuickRedirect, false, 11033, new Class[]{Integer.class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(id);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        // No PatchProxy dispatch happens here, so a URL always goes straight to the parent.
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
        // The byte array becomes a single element of the Object array, so its contents are not
        // spread into separate arguments.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, this,
                changeQuickRedirect, false, 11034, new Class[]{byte[].class},
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest<TranscodeType>) super.load(bytes);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Clone also dispatches first, so a supported result replaces the copy the parent would
        // have made.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 11035, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The parent's clone keeps the runtime class, so the cast back to GlideRequest holds on
        // this path.
        return (GlideRequest<TranscodeType>) super.clone();

    }
}
