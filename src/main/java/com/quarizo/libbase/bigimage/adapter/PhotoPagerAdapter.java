/*
 * Full-screen image pager for PhotoPagerActivity. Each page is inflated from
 * common_large_image_item and shows one BigImageItemData URL, either as an animated GIF in a
 * PhotoView or, for any other URL, as a downloaded file in a zoomable SubsamplingScaleImageView
 * fitted to the screen width. Pages come from the list passed to setImageItems rather than from
 * the base class list, which stays null. A spinner shows on each page until Glide reports the load
 * as finished or failed, and tapping a still image asks the activity to close. When showQrImage is
 * set, each page also preloads its QR image into Glide's cache.
 */
package com.quarizo.libbase.bigimage.adapter;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quarizo.libbase.R;
import com.quarizo.libbase.bigimage.PhotoPagerActivity;
import com.quarizo.libbase.bigimage.bean.BigImageItemData;
import com.quarizo.libbase.utils.glide.GlideRequests;
import com.github.chrisbanes.photoview.PhotoView;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.List;

public class PhotoPagerAdapter extends GenericPagerAdapter<BigImageItemData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set at construction; when true, bindItemView preloads each item's qrImageUrl.
     */
    private boolean showQrImage;
    private PhotoPagerActivity activity;

    /**
     * The list the pages are built from; the base class items list is always null here, so
     * getCount and bindItemView read this one instead.
     */
    private List<BigImageItemData> imageItems;

    public PhotoPagerAdapter(PhotoPagerActivity activity, boolean showQrImage) {
        super(activity, null);
        this.activity = activity;
        this.showQrImage = showQrImage;
    }

    public void setImageItems(List<BigImageItemData> imageItems) {
        if (PatchProxy.proxy(new Object[]{imageItems}, this, changeQuickRedirect, false, 9697, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        this.imageItems = imageItems;
        // Tells the pager that the page count may have changed; pages already built stay in the
        // base cache under their positions.
        notifyDataSetChanged();
    }


    @Override
    public View createItemView(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 9698,
                new Class[]{Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with no parent, because instantiateItem in the base class adds the view to the
        // container itself.
        View view = AutoPointInflater.from(activity).inflate(R.layout.common_large_image_item, null, false); //使用自定义的inflater
        ViewHolder holder = new ViewHolder();
        holder.largeImageView = (SubsamplingScaleImageView) view.findViewById(R.id.largeImageView);
        holder.gifView = (PhotoView) view.findViewById(R.id.ivGifPPT);
        holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        view.setTag(holder);
        bindItemView(position, holder);
        return view;
    }

    private void bindItemView(int position, final ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{position, holder}, this, changeQuickRedirect, false, 9700,
                new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs once per position, because the base class caches the built view; the item must
        // exist at this index, or get throws.
        final BigImageItemData data = imageItems.get(position);
        holder.progressBar.setVisibility(View.VISIBLE);

        // The suffix test is case-sensitive and checks the very end of the URL, so a.gif takes the
        // GIF path while a.GIF or a.gif?w=1 is loaded as a still image.
        if (data.imageUrl.endsWith("gif")) {
            loadGifImage(data.imageUrl, holder);
        } else {
            loadLargeImage(data.imageUrl, holder);
        }

        holder.largeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is reported to AutoPointHelper first, and trackViewOnClick runs on
                // both exit paths, so Sensors tracking records the tap whether the patch or this
                // body handles it.
                AutoPointHelper.getInstance().trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9706, new Class[]{View.class},
                        Void.TYPE).isSupported) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The view's context is cast to PhotoPagerActivity; if it is some other context,
                // the cast throws and is only printed, so the tap does nothing.
                try {
                    ((PhotoPagerActivity) v.getContext()).wannaFinish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (showQrImage) {
            // preload fetches the image into Glide's cache without a target, so a later load of
            // the same URL can be served from the cache.
            GlideRequests.getRequestManager(activity).load(data.qrImageUrl).preload();
        }
    }

    private void loadLargeImage(String url, final ViewHolder holder) {

        if (PatchProxy.proxy(new Object[]{url, holder}, this, changeQuickRedirect, false, 9701,
                new Class[]{String.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only one of the two image views is visible on a page at a time; the GIF path swaps them
        // the other way.
        holder.largeImageView.setVisibility(View.VISIBLE);
        holder.gifView.setVisibility(View.GONE);

        // downloadOnly makes Glide deliver the downloaded File rather than a decoded bitmap, and
        // the subsampling view then decodes the image itself from the file URI.
        Glide.with(holder.largeImageView).downloadOnly()
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{exception, model, target,
                                        new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 9708,
                                new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE},
                                Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (Boolean) proxy.result;
                        }
                        holder.progressBar.setVisibility(View.GONE);
                        // On failure the bundled error picture is swapped in, so the page does not
                        // stay blank.
                        holder.largeImageView.setImage(ImageSource.resource(R.mipmap.bg_player_error));
                        // Returning false lets Glide go on to notify the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resource, model, target, dataSource,
                                        new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 9709,
                                new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE},
                                Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (Boolean) proxy.result;
                        }
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showImageFile((File) resource, transition);
                    }

                    public void showImageFile(@NonNull File resource, @Nullable Transition transition) {
                        if (PatchProxy
                                .proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 9707,
                                        new Class[]{File.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On a 1080-pixel-wide screen, a 2160-pixel-wide image gets a scale of 0.5
                        // and a max scale of 2.5. The page opens at 0.5 and can zoom to five times
                        // its fitted size.
                        float scale = computeFitScale(resource);

                        holder.largeImageView.setMaxScale(scale + 2.0f);
                        holder.largeImageView
                                .setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale,
                                        new PointF(0, 0), 0));
                    }
                });
    }


    private void loadGifImage(String url, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{url, holder}, this, changeQuickRedirect, false, 9702,
                new Class[]{String.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        holder.largeImageView.setVisibility(View.GONE);
        holder.gifView.setVisibility(View.VISIBLE);
        // asGif decodes to a GifDrawable for the PhotoView, DiskCacheStrategy.ALL keeps both the
        // source and the decoded data on disk, and the error drawable replaces the GIF if loading
        // fails.
        GlideRequests.getRequestManager(activity)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.bg_player_error)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource
                            dataSource, boolean isFirstResource) {
                        // The listener is raw-typed, so the resource is cast to GifDrawable, which
                        // asGif guarantees on success.
                        return onGifResourceReady((GifDrawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{exception, model, target,
                                        new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 9710,
                                new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE},
                                Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (Boolean) proxy.result;
                        }
                        // On failure the spinner is hidden here, and the GIF view gets its error
                        // drawable from the request itself.
                        holder.progressBar.setVisibility(View.GONE);
                        holder.largeImageView.setImage(ImageSource.resource(R.mipmap.bg_player_error));
                        return false;
                    }

                    public boolean onGifResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                                      DataSource dataSource,
                                                      boolean isFirstResource) {
                        PatchProxyResult proxy = PatchProxy.proxy(
                                new Object[]{resource, model, target, dataSource,
                                        new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 9711,
                                new Class[]{GifDrawable.class, Object.class, Target.class, DataSource.class,
                                        Boolean.TYPE},
                                Boolean.TYPE);
                        if (proxy.isSupported) {
                            return (Boolean) proxy.result;
                        }
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.gifView);

    }

    /**
     * 计算图片按屏幕宽度显示的缩放比
     */
    private float computeFitScale(File srcF) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{srcF}, this, changeQuickRedirect, false, 9703,
                new Class[]{File.class}, Float.TYPE);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }

        // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels, so even
        // very large images are measured cheaply.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcF.getAbsolutePath(), options);// 此时返回bm为空
        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();
        // 计算缩放比
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        float sW = 1.0f;
        // Each branch sets screen width over image width. The only case left at the default 1.0
        // that differs from that ratio is an image narrower than the screen and exactly as tall.
        // On a 1080×1920 screen, 3240×5000 gives 0.333, 540×1000 gives 2.0 and 540×1920 gives 1.0.
        if (bitmapWidth > width && bitmapHeight > height) {
            //都大于屏幕，宽按比例缩小
            sW = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth < width && bitmapHeight < height) {
            //都小于屏幕，宽按比例放大
            sW = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth <= width && bitmapHeight > height) {
            //宽小于屏幕，高大于屏幕，宽按比例放大
            sW = width * 1.0f / bitmapWidth;
        } else if (bitmapWidth > width && bitmapHeight <= height) {
            //宽大于屏幕，高小于屏幕，宽按比例缩小
            sW = width * 1.0f / bitmapWidth;
        }

        return sW;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 9705, new Class[]{},
                Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        // The base class items list is null here, so the count comes from imageItems; before
        // setImageItems is called, the pager shows no pages.
        return imageItems != null ? imageItems.size() : 0;
    }

    /**
     * Holds the three child views of one page; the private constructor limits creation to this
     * adapter.
     */
    public class ViewHolder {
        public SubsamplingScaleImageView largeImageView;
        public PhotoView gifView;
        public ProgressBar progressBar;

        private ViewHolder() {
        }
    }

    /**
     * Finishes the hosting activity outright, with the same tracking calls on both exit paths as
     * the image click handler.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            AutoPointHelper.getInstance().trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9712, new Class[]{View.class},
                    Void.TYPE).isSupported) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            activity.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
