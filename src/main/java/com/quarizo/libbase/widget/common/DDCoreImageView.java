/*
 * Image view that loads remote, local or resource images through Glide-based helpers, using a
 * corner radius and four per-corner opt-out flags read from XML. Most loaders first stop if the
 * hosting activity is destroyed or finishing. They build a rounded-corner transform only when the
 * radius is nonzero, then pass the view, placeholder, error image and transform to DdImageUtils.
 * Short overloads funnel into a few full-argument methods, supplying a grey placeholder and
 * reusing it as the error image. Avatar loaders use a circle crop instead of the corner settings.
 */
package com.quarizo.libbase.widget.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarizo.libbase.R;
import com.quarizo.libbase.utils.glide.DdImageUtils;
import com.quarizo.libbase.utils.glide.GlideRequests;
import com.quarizo.libbase.utils.glide.GlideTransforms;
import com.quarizo.libwidget.BitmapBlurTransform;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DDCoreImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Radius in whole pixels; 0 means no rounding transform is built, and setCornerRadius can
     * change it later.
     */
    private int cornerRadius;

    /**
     * Per-corner flags handed to the rounded transform through setExceptCorners; only the
     * constructor sets them.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom;

    /**
     * Chains through the two-argument constructor to the three-argument one, so attributes are
     * always read, with null attrs giving the defaults.
     */
    public DDCoreImageView(Context context) {
        this(context, null);
    }

    public DDCoreImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDCoreImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets a theme style supply the radius and flags when the layout does
        // not.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DDCoreImageView, defStyleAttr, 0);
        // The dimension is converted to pixels and truncated to an int; a missing attribute gives
        // 0, which disables rounding.
        cornerRadius = a.getDimensionPixelOffset(R.styleable.DDCoreImageView_corner_radius, 0);
        exceptLeftTop = a.getBoolean(R.styleable.DDCoreImageView_except_left_top, false);
        exceptRightTop = a.getBoolean(R.styleable.DDCoreImageView_except_right_top, false);
        exceptLeftBottom = a.getBoolean(R.styleable.DDCoreImageView_except_left_bottom, false);
        exceptRightBotoom = a.getBoolean(R.styleable.DDCoreImageView_except_right_bottom, false);
        // Every value is already copied into fields, so the TypedArray can be recycled here as
        // required.
        a.recycle();
    }

    /**
     * 加载图片
     *
     * @param url 地址
     */
    public void setImageUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11335, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Delegates with the grey tag color, which ends up as both placeholder and error image.
        setImgUrlWithHolder(R.color.dd_base_bg_tag_grey, url);
    }

    /**
     * 加载图片
     *
     * @param uri 地址
     */
    public void setLocalImage(Uri uri, Uri imgUri) {
        if (PatchProxy.proxy(new Object[]{uri, imgUri}, this, changeQuickRedirect, false, 11336,
                new Class[]{Uri.class, Uri.class}, void.class).isSupported) {
            return;
        }

        // The first uri is passed as localSource and the second as defaultSource, with the grey
        // placeholder.
        setLocalImgUrlWithHolder(R.color.dd_base_bg_tag_grey, uri, imgUri);
    }

    /**
     * 模糊图片
     *
     * @param url   地址
     * @param resId 占位图
     */
    public void setBlurImageUrlWithHolder(String url, final int resId) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(resId)}, this, changeQuickRedirect, false, 11337,
                new Class[]{String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Skips the load when the context is an activity that is destroyed or finishing; a context
        // that is not an Activity always proceeds.
        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }
        // Loads as a bitmap and caches all data on disk, with resId shown as the placeholder while
        // loading.
        GlideRequests.with(getContext()).asBitmap().load(url).placeholder(resId).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model, Target<Bitmap> target, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11347,
                                new Class[]{GlideException.class, Object.class, Target.class, boolean.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // On failure the placeholder resource becomes the image; returning false
                        // leaves Glide's normal failure handling in place.
                        setImageResource(resId);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11348,
                                new Class[]{Bitmap.class, Object.class, Target.class, DataSource.class, boolean.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Shows a blurred copy of the decoded bitmap; returning true tells Glide
                        // the resource is handled, so the target is not set with the unblurred
                        // bitmap.
                        BitmapBlurTransform bbt = new BitmapBlurTransform(resource);
                        setImageBitmap(bbt.blur(200));
                        return true;
                    }

                }).into(this);

    }

    public void setImageResourceWithGlide(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 11338,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Resource ids also go through Glide, with a light grey color as the placeholder.
        DdImageUtils.INSTANCE.loadResourceWithPlaceholder(getContext(), this, resId, R.color.color_F2F2F2);
    }

    public void setImgUrlWithHolder(int place, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), url}, this, changeQuickRedirect, false, 11339,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The placeholder doubles as the error image.
        setImgUrlWithHolder(place, place, url);
    }

    public void setImgUrlWithHolder(int place, int error, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), new Integer(error), url}, this,
                changeQuickRedirect, false, 11340, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Same destroyed-or-finishing activity guard as the blur loader.
        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }

        // A fresh transform is built on each call, so a later setCornerRadius affects only loads
        // started after it.
        GlideTransforms.RoundedCornerTransform transformations = null;
        if (cornerRadius != 0) {
            transformations = new GlideTransforms.RoundedCornerTransform(cornerRadius);
            transformations.setExceptCorners(exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom);

        }
        // Only a url ending in lowercase gif takes this path; null or empty urls and any other
        // suffix, uppercase GIF included, go to the static loader.
        if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {

            DdImageUtils.INSTANCE.loadCoreViewSized(getContext(), this, url, place, error, transformations);
        } else {

            // Non-gif urls use the sized loader, whereas setOriginImageUrlWithHolder uses the
            // full-size one.
            DdImageUtils.INSTANCE.loadTransformedSized(getContext(), this, url, place, error, transformations);
        }

    }

    public void setLocalImgUrlWithHolder(int place, Uri localSource, Uri defaultSource) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), localSource, defaultSource}, this, changeQuickRedirect,
                false, 11341, new Class[]{Integer.TYPE, Uri.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }

        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }
        // Same optional corner transform as the url path; it stays null when the radius is 0.
        GlideTransforms.RoundedCornerTransform transformations = null;
        if (cornerRadius != 0) {
            transformations = new GlideTransforms.RoundedCornerTransform(cornerRadius);
            transformations.setExceptCorners(exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom);

        }

        DdImageUtils.INSTANCE.loadUriPair(getContext(), this, localSource, defaultSource,
                place, transformations);

    }

    /**
     * Has no patch hook and passes no corner transform, so cornerRadius and the corner flags do
     * not apply here; the placeholder is a Drawable, not a resource id.
     */
    public void setImgUrlWithHolder(Drawable place, String url) {
        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }
        DdImageUtils.INSTANCE.loadWithDrawablePlaceholder(getContext(), this, url, place);
    }

    public void setAvatar(int place, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), url}, this, changeQuickRedirect, false, 11342,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }
        // The circle crop takes the place of the corner settings, which this method ignores.
        DdImageUtils.INSTANCE.loadTransformed(getContext(), this, url, place, new CircleCrop());
    }

    public void setAvatarGif(int place, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), url}, this, changeQuickRedirect, false, 11343,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }
        // Same as setAvatar but through loadCoreView, the helper used by the gif url paths.
        DdImageUtils.INSTANCE.loadCoreView(getContext(), this, url, place, new CircleCrop());
    }

    /**
     * Takes pixels and affects only loads started afterwards; 0 turns rounding off.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setOriginImageUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 11344, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // The origin loaders mirror setImageUrl and its overloads and differ only for non-gif
        // urls.
        setOriginImgUrlWithHolder(R.color.dd_base_bg_tag_grey, url);
    }

    public void setOriginImgUrlWithHolder(int place, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), url}, this, changeQuickRedirect, false, 11345,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setOriginImageUrlWithHolder(place, place, url);
    }

    public void setOriginImageUrlWithHolder(int place, int error, String url) {
        if (PatchProxy.proxy(new Object[]{new Integer(place), new Integer(error), url}, this,
                changeQuickRedirect, false, 11346, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        if (getContext() instanceof Activity && (((Activity) getContext()).isDestroyed() ||
                ((Activity) getContext()).isFinishing())) {
            return;
        }

        GlideTransforms.RoundedCornerTransform transformations = null;
        if (cornerRadius != 0) {
            transformations = new GlideTransforms.RoundedCornerTransform(cornerRadius);
            transformations.setExceptCorners(exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom);

        }
        if (!TextUtils.isEmpty(url) && url.endsWith("gif")) {

            DdImageUtils.INSTANCE.loadCoreViewSized(getContext(), this, url, place, error, transformations);
        } else {

            // The full-size loader here is the only difference from setImgUrlWithHolder.
            DdImageUtils.INSTANCE.loadTransformedFullSize(getContext(), this, url, place, error, transformations);
        }

    }

}
