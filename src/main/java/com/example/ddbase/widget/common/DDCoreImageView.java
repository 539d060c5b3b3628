/*
 * An ImageView built on SelectableRoundedImageView that loads pictures from URLs or resource ids
 * through Glide or Picasso. setImageUrl funnels into loadImage, which sends non-empty URLs to
 * Glide as a CustomSizeUrl with a GlideTransformation. When the URL is null or empty, loadImage
 * falls back to Picasso for the error resource. The remaining methods each build at most one
 * Picasso or Glide request per call. findActivity is used only by loadImage.
 */
package com.example.ddbase.widget.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.ddbase.BaseResources;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import b.a.a.a.a_2;
import b.a.a.a.b_2;

/**
 * 基础图片加载控件
 * 默认配置是ARGB_8888，
 */
public class DDCoreImageView extends SelectableRoundedImageView {

    public DDCoreImageView(Context context) {
        super(context);
    }

    public DDCoreImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDCoreImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The book placeholder serves as the error image, and a null or empty URL shows it directly.
     */
    public void setImageUrl(String url) {
        loadImage(BaseResources.DrawableRes.ic_book_place_holder, url);
    }

    public void setBlureImageUrl(String url) {
        Picasso.with(getContext())
                .load(url)
                .transform(new a_2(getContext()))
                .into(this);
    }

    /**
     * Takes url first, unlike loadImage; a null or empty URL returns without touching the view, so
     * the previous image stays.
     */
    public void loadUrl(String url, int errorImageRes) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext())
                    .load(url)
                    .b(errorImageRes)
                    .a(errorImageRes)
                    .transform(new a_2(getContext()))
                    .into(this);
        }
    }

    public void loadImage(int errorImageRes, String url) {
        if (url != null && !url.isEmpty()) {
            // The Activity is looked up through any context wrappers; it may be null when the
            // view has no Activity context.
            Activity activity = findActivity(getContext());
            // Activity.isDestroyed() exists only from API 17, so only there is a load for a
            // destroyed Activity skipped; Glide rejects such loads with an exception.
            if (Build.VERSION.SDK_INT >= 17) {
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                CustomSizeUrl customSizeUrl = new CustomSizeUrl(url);
                Glide.with(getContext())
                        .a(new GlideTransformation(getContext()))
                        .a(customSizeUrl)
                        .h()
                        .a(errorImageRes)
                        .b(errorImageRes)
                        .into(this);
            } else {
                // Below API 17 the same request runs inside a try, and any exception is swallowed,
                // leaving the view as it was.
                try {
                    CustomSizeUrl customSizeUrl = new CustomSizeUrl(url);
                    Glide.with(getContext())
                            .a(new GlideTransformation(getContext()))
                            .a(customSizeUrl)
                            .h()
                            .a(errorImageRes)
                            .b(errorImageRes)
                            .into(this);
                } catch (Exception e) {

                }
            }
        } else {
            Picasso.with(getContext()).load(errorImageRes)
                    .config(Bitmap.Config.ARGB_8888).into(this);
        }
    }

    /**
     * Both branches decode as RGB_565, which stores 2 bytes per pixel and no alpha; a 100x100
     * image takes 20,000 bytes instead of 40,000 with ARGB_8888.
     */
    public void loadRgbImage(int errorImageRes, String url) {
        if (url != null && !url.isEmpty()) {
            Picasso.with(getContext()).load(url)
                    .b(errorImageRes)
                    .a(errorImageRes)
                    .config(Bitmap.Config.RGB_565).into(this);
        } else {
            Picasso.with(getContext()).load(errorImageRes)
                    .config(Bitmap.Config.RGB_565).into(this);
        }
    }

    /**
     * 设置圆角
     *
     * @param imgUrl
     */
    public void setRoundedCornersWithUrl(String imgUrl) {
        // Unlike loadRoundedImage, the error resource here is always the fixed notification icon
        // rather than a caller-supplied one.
        b_2 transformation = new b_2(30, 0);
        Picasso.with(getContext())
                .load(imgUrl)
                .a(BaseResources.DrawableRes.module_dedao_ddplayer_notiy_icon)
                .b(BaseResources.DrawableRes.module_dedao_ddplayer_notiy_icon)
                .transform(transformation)
                .into(this);
    }

    public void loadRoundedImage(String imgUrl, int errorImageRes) {
        b_2 transformation = new b_2(30, 0);
        Picasso.with(getContext()).load(imgUrl)
                .b(errorImageRes)
                .a(errorImageRes)
                .transform(transformation).into(this);
    }

    /**
     * The id is boxed to Integer so Glide loads it as a resource; SOURCE caches only the original
     * data, not decoded results.
     */
    public void setGifWithRes(int imgRes) {
        Glide.with(getContext()).load(Integer.valueOf(imgRes))
                .i()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(this);
    }

    public void setImgWithRes(int imgRes) {
        Picasso.with(getContext()).load(imgRes).into(this);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; e.g. a
     * ContextThemeWrapper around an Activity returns that Activity on the second pass, while an
     * application context ends the loop with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
