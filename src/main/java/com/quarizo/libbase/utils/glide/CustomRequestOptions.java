/*
 * Makes Glide's RequestOptions builder calls yield this subclass. Each inherited builder method is
 * overridden to forward to a typed set or apply method. That typed method first asks PatchProxy
 * whether changeQuickRedirect takes over the call, and returns the dispatched result if so.
 * Otherwise it runs the matching super method and casts the result to CustomRequestOptions. Copies
 * made through clone(), e() or copyOptions() all end in super.clone(). Any virtual call the base
 * class makes to one of these public names lands back in the overrides, and from there in the
 * typed methods.
 */
package com.quarizo.libbase.utils.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Request options whose builder methods return this type.
 */
public final class CustomRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Static, so one value is shared by every instance. Each guarded method hands it to PatchProxy
     * together with a number, and that number is the same in the method's isSupport and
     * accessDispatch calls. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Base option overrides delegating to the typed methods below.

    @Override
    @CheckResult
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float multiplier) {
        // Forwarding through setAlpha leaves one place where the multiplier reaches
        // super.sizeMultiplier. The 0 to 1 FloatRange is only an annotation for lint, and no range
        // check happens here.
        return setAlpha(multiplier);
    }


    /**
     * The overrides keep the base return type RequestOptions. A caller that wants
     * CustomRequestOptions without a cast has to call setSkipMemoryCache and the other typed
     * methods directly.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions skipMemoryCache(boolean enabled) {
        return setSkipMemoryCache(enabled);
    }


    @Override
    @CheckResult
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return setDiskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    /**
     * Java picks this int overload for an int argument, which routes it to setPlaceholderResId. A
     * null Drawable can only match the Drawable overload, so it goes to setPlaceholder.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return setPlaceholderResId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fallback(@Nullable Drawable drawable) {
        return setFallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fallback(@DrawableRes int resourceId) {
        return setFallbackResId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions onlyRetrieveFromCache(boolean enabled) {
        return setOnlyRetrieveFromCache(enabled);
    }

    /**
     * Width and height pass through in that order, and no check is made on their values in this
     * class.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key key) {
        return setSignature(key);
    }

    /**
     * The type parameter Y ties the option to its value at compile time, and setOption keeps the
     * same Y.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> RequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class<?> resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return setDownsampleStrategy(strategy);
    }

    /**
     * centerCrop, fitCenter and centerInside each map to an apply method that calls the super
     * method of the same name. Swapping these targets would silently change how images are scaled.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerCrop() {
        return applyCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fitCenter() {
        return applyFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerInside() {
        return applyCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions dontAnimate() {
        return applyDontAnimate();
    }

    /**
     * A single Bitmap transformation goes to setTransformation, while the varargs transforms below
     * goes to setTransformations.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return setTransformation(transformation);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final RequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return setTransformations(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions dontTransform() {
        return applyNoTransformation();
    }

    /**
     * The raw BaseRequestOptions parameter is accepted by applyRequestOptions, which declares
     * BaseRequestOptions<?>.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull BaseRequestOptions options) {
        return applyRequestOptions(options);
    }

    @Override
    @NonNull
    public RequestOptions disallowHardwareConfig() {
        return applyDisallowHardware();
    }

    @Override
    @NonNull
    public RequestOptions lock() {
        return applyLocked();
    }

    /**
     * clone() and e() both return copyOptions(), so every copy goes through the one path that
     * calls super.clone().
     */
    @Override
    @CheckResult
    public RequestOptions clone() {
        return copyOptions();
    }

    @CheckResult
    public RequestOptions e() {
        return copyOptions();
    }

    

    @CheckResult
    @NonNull
    public CustomRequestOptions setAlpha(@FloatRange(from = 0.0d, to = 1.0d) float multiplier) {
        // When PatchProxy.isSupport reports that changeQuickRedirect handles this call,
        // accessDispatch runs with the same argument array, number and type descriptors, and its
        // result replaces the body. The float travels boxed as a Float and is described by
        // Float.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Float(multiplier)}, this, changeQuickRedirect, false, 10932, new Class[]{Float.TYPE}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{new Float(multiplier)}, this, changeQuickRedirect, false, 10932, new Class[]{Float.TYPE}, CustomRequestOptions.class);
        }
        // This must call super.sizeMultiplier rather than sizeMultiplier. The sizeMultiplier
        // override forwards here, so an unqualified call would recurse until the stack overflows.
        // The cast assumes the base method returns an instance of this class.
        return (CustomRequestOptions) super.sizeMultiplier(multiplier);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setSkipMemoryCache(boolean enabled) {
        // The flag goes into the argument array as a Byte, 1 for true and 0 for false, while the
        // declared parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10934, new Class[]{Boolean.TYPE}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10934, new Class[]{Boolean.TYPE}, CustomRequestOptions.class);
        }
        // The super-call rule from setAlpha holds for every typed method below. Naming the public
        // method instead of super would loop back through its override.
        return (CustomRequestOptions) super.skipMemoryCache(enabled);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        if (PatchProxy.isSupport(new Object[]{strategy}, this, changeQuickRedirect, false, 10936, new Class[]{DiskCacheStrategy.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{strategy}, this, changeQuickRedirect, false, 10936, new Class[]{DiskCacheStrategy.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setPriority(@NonNull Priority priority) {
        if (PatchProxy.isSupport(new Object[]{priority}, this, changeQuickRedirect, false, 10937, new Class[]{Priority.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{priority}, this, changeQuickRedirect, false, 10937, new Class[]{Priority.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 10938, new Class[]{Drawable.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 10938, new Class[]{Drawable.class}, CustomRequestOptions.class);
        }
        // A null drawable is handed to super.placeholder as it is, and this method adds no
        // handling of its own.
        return (CustomRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setPlaceholderResId(@DrawableRes int resourceId) {
        // The resource id is boxed as an Integer and described by Integer.TYPE, because the
        // descriptor array must use the primitive class to match the int parameter.
        if (PatchProxy.isSupport(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 10939, new Class[]{Integer.TYPE}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 10939, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setFallback(@Nullable Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 10942, new Class[]{Drawable.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 10942, new Class[]{Drawable.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setFallbackResId(@DrawableRes int resourceId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 10943, new Class[]{Integer.TYPE}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 10943, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setOnlyRetrieveFromCache(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10945, new Class[]{Boolean.TYPE}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10945, new Class[]{Boolean.TYPE}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.onlyRetrieveFromCache(enabled);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setOverrideSize(int width, int height) {
        // Two Integer entries in the order width, height line up with the two Integer.TYPE
        // descriptors. Reordering one array without the other would misdescribe the call.
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 10946, new Class[]{Integer.TYPE, Integer.TYPE}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 10946, new Class[]{Integer.TYPE, Integer.TYPE}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setSignature(@NonNull Key key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 10948, new Class[]{Key.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 10948, new Class[]{Key.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.signature(key);
    }

    @CheckResult
    public CustomRequestOptions copyOptions() {
        // An empty argument array paired with an empty type array describes a call that takes no
        // parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10949, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10949, new Class[0], CustomRequestOptions.class);
        }
        // The cast holds when the base clone keeps the runtime class, as Object.clone does.
        // Calling clone() here instead of super.clone() would re-enter the override, which
        // forwards back to copyOptions and recurses without end.
        return (CustomRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public <Y> CustomRequestOptions setOption(@NonNull Option<Y> option, @NonNull Y value) {
        // Y is erased at run time, so the value's type is given to PatchProxy as Object.class.
        if (PatchProxy.isSupport(new Object[]{option, value}, this, changeQuickRedirect, false, 10950, new Class[]{Option.class, Object.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{option, value}, this, changeQuickRedirect, false, 10950, new Class[]{Option.class, Object.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        if (PatchProxy.isSupport(new Object[]{resourceClass}, this, changeQuickRedirect, false, 10951, new Class[]{Class.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{resourceClass}, this, changeQuickRedirect, false, 10951, new Class[]{Class.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setDownsampleStrategy(@NonNull DownsampleStrategy strategy) {
        // The downsample strategy is forwarded unchanged. How it affects decoding is up to
        // super.downsample.
        if (PatchProxy.isSupport(new Object[]{strategy}, this, changeQuickRedirect, false, 10957, new Class[]{DownsampleStrategy.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{strategy}, this, changeQuickRedirect, false, 10957, new Class[]{DownsampleStrategy.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions applyCenterCrop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10959, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10959, new Class[0], CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions applyFitCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10960, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10960, new Class[0], CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions applyCenterInside() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10961, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10961, new Class[0], CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.centerInside();
    }


    /**
     * super.dontAnimate() is called after a blank line but is still the method's only effect when no patch
     * applies.
     */
    @CheckResult
    @NonNull
    public CustomRequestOptions applyDontAnimate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10963, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10963, new Class[0], CustomRequestOptions.class);
        }

        return (CustomRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        if (PatchProxy.isSupport(new Object[]{transformation}, this, changeQuickRedirect, false, 10967, new Class[]{Transformation.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{transformation}, this, changeQuickRedirect, false, 10967, new Class[]{Transformation.class}, CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @Deprecated
    @CheckResult
    @NonNull
    public final CustomRequestOptions setTransformations(@NonNull Transformation<Bitmap>... transformations) {

        // Unlike the other typed methods, this one has no PatchProxy check, so it always goes
        // straight to super.transforms.
        return (CustomRequestOptions) super.transforms(transformations);
    }


    @CheckResult
    @NonNull
    public CustomRequestOptions applyNoTransformation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10973, new Class[0], CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public CustomRequestOptions applyRequestOptions(@NonNull BaseRequestOptions<?> options) {
        // The descriptor is BaseRequestOptions.class, the erased class of the wildcard parameter.
        if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, false, 10974, new Class[]{BaseRequestOptions.class}, CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, false, 10974, new Class[]{BaseRequestOptions.class}, CustomRequestOptions.class);
        }
        // The given options reach super.apply unchanged, and the cast assumes the result is this
        // class.
        return (CustomRequestOptions) super.apply(options);
    }

    @NonNull
    public CustomRequestOptions applyDisallowHardware() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10975, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10975, new Class[0], CustomRequestOptions.class);
        }
        return (CustomRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    public CustomRequestOptions applyLocked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10976, new Class[0], CustomRequestOptions.class)) {
            return (CustomRequestOptions) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10976, new Class[0], CustomRequestOptions.class);
        }
        // The lock step goes through the same guarded path as the other typed methods, with the
        // result of super.lock cast back to this class.
        return (CustomRequestOptions) super.lock();
    }


}
