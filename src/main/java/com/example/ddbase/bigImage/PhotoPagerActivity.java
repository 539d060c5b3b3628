/*
 * Shows a full-screen pager of images passed in an ImagePreviewData extra, with a page counter, an
 * original-size label and buttons to open or share the current image. The static helpers build the
 * data and start the activity. onCreate reads the data back, fills PreviewPagerAdapter and keeps
 * currentPosition in step with page changes. Clicks use currentPosition to pick the item, look for
 * a cached file and otherwise fall back to a cache path built from a URL. A Handler updates the
 * label with progress and completion.
 */
package com.example.ddbase.bigImage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.example.ddbase.CommonConstant;
import com.example.ddbase.BaseResources;
import com.example.ddbase.baseui.BaseActivity;
import com.example.ddbase.bigImage.adapter.PreviewPagerAdapter;
import com.example.ddbase.bigImage.bean.ImagePreviewData;
import com.example.ddbase.databinding.PhotoPagerBinding;
import com.example.ddbase.utils.ListUtils;
import com.luojilab.share.ShareDialogActivity;
import com.luojilab.share.core.ShareData;
import com.orhanobut.logger.c;
import com.vondear.rxtools.i;

import java.io.File;
import java.util.List;

import okhttp3.b_2;
import okhttp3.m;

/**
 * 图片放大功能
 */
public class PhotoPagerActivity extends BaseActivity  {

    /**
     * Intent extra key under which startActivity stores the ImagePreviewData and onCreate reads
     * it.
     */
    public static final String DATA = "data";

    private PhotoPagerBinding binding;
    private PreviewPagerAdapter adapter;
    private ImagePreviewData previewData;
    /**
     * Index of the shown page. It is set from the data in onCreate and on each page change, and
     * read by the click listener.
     */
    private int currentPosition;

    private boolean destroyed;
    private String source = "default";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation; finish plays the matching exit animation.
        overridePendingTransition(BaseResources.Anim.common_push_up_in, 0);
        removeToolbar();
        hideToolbar();
        setContentView(BaseResources.Layout.common_activity_large_image_preview);
        initStatusAndNavigationBar(0,null);
        binding = (PhotoPagerBinding) getDataBinding();
        // Read back as Serializable, because startActivity puts the object under DATA. A missing
        // extra gives null, which leads to the error branch below.
        previewData = (ImagePreviewData) getIntent().getSerializableExtra(DATA);
        adapter = new PreviewPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        if (previewData != null && !ListUtils.isEmpty(previewData.items)) {
            source = previewData.source;
            currentPosition = previewData.position;
            adapter.setData(previewData.items);
            // Clamps the start page into range: position 5 with 3 items, or -1, opens page 0.
            int pos = previewData.position < adapter.getCount()
                    && previewData.position >= 0 ? previewData.position : 0;
            // The counter is one-based, so pos 0 of 3 reads "1/3".
            String cursor = pos + 1 + "/" + adapter.getCount();
            binding.viewPager.setCurrentItem(pos);
            ImagePreviewData.ImageItem imageItem = previewData.items.get(pos);
            showPage(imageItem, pos);
            binding.tvIndicator.setText(cursor);
            // Registered after setCurrentItem, so the first page is handled by the showPage call
            // above and not by this listener.
            binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    currentPosition = position;
                    ImagePreviewData.ImageItem imageItem = previewData.items.get(position);
                    showPage(imageItem, position);
                }
            });
        } else {
            // The click listeners below are still attached, but each click rechecks the data and
            // position, so they do nothing in this case.
            showMessage("数据异常!");
        }

        binding.ivDownload.setOnClickListener(clickListener);
        binding.tvOrigin.setOnClickListener(clickListener);
        binding.ivShare.setOnClickListener(clickListener);


    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards against missing data and against a currentPosition outside the list. Until
            // the first page change, currentPosition comes straight from the intent.
            if (previewData != null
                    && !ListUtils.isEmpty(previewData.items)
                    && currentPosition >= 0
                    && currentPosition < previewData.items.size()) {
                int id = v.getId();
                ImagePreviewData.ImageItem item = previewData.items.get(currentPosition);
                if (id == BaseResources.Id.iv_download) {
                    // Lookup order: the cached file for the original URL, then the one for the
                    // display URL, then the cache path of whichever is a URL, preferring the
                    // original.
                    File file = findCachedFile(item.originUrl);
                    if (file != null && file.exists()) {
                        ImageFileUtils.openFile(PhotoPagerActivity.this, file);
                    } else {
                        file = findCachedFile(item.url);
                        if (file != null && file.exists()) {
                            ImageFileUtils.openFile(PhotoPagerActivity.this, file);
                        } else {
                            String url = ImageFileUtils.isUrl(item.originUrl)
                                    ? item.originUrl
                                    : item.url;
                            String path = ImageFileUtils.toCachePath(url);
                            ImageFileUtils.openFile(PhotoPagerActivity.this, ImageFileUtils.toFile(path));
                        }
                    }

                } else if (id == BaseResources.Id.iv_share) {
                    // Sharing checks only the cached display-URL file. It then falls back to the
                    // cache path of the original or display URL, and shows a tip if neither is a
                    // URL.
                    File file = findCachedFile(item.url);
                    if (file != null && file.exists()) {
                        c.b("file 3: " + file.getTotalSpace());
                        shareFile(file.getAbsolutePath());
                    } else {
                        if (ImageFileUtils.isUrl(item.originUrl)) {
                            shareFile(ImageFileUtils.toCachePath(item.originUrl));
                        } else if (ImageFileUtils.isUrl(item.url)) {
                            shareFile(ImageFileUtils.toCachePath(item.url));
                        } else {
                            showMessage(getString(BaseResources.Strings.preview_image_share_tip));
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        destroyed = true;

        super.onDestroy();
    }

    @Override
    public void finish() {
        // The exit animation is set just after super.finish() so that it applies to this close.
        super.finish();
        overridePendingTransition(0, BaseResources.Anim.common_push_up_out);
    }

    /**
     * Single-image entry: one item holding the display URL, the original URL and the size used by
     * the original-size label.
     */
    public static void toPreviewImageActivity(Context context, String bigUrl, String oriUrl, int imageSize) {
        ImagePreviewData data = new ImagePreviewData();
        data.addItem(bigUrl, oriUrl, imageSize);
        startActivity(context, data);
    }

    /**
     * Each URL becomes one item. pos is clamped later in onCreate if it is out of range.
     */
    public static void toPreviewImageActivity(Context context, List<String> urls, int pos, String source) {
        ImagePreviewData data = new ImagePreviewData();
        data.position = pos;
        data.source = source;
        String url;
        for (int i = 0; i < urls.size(); i++) {
            url = urls.get(i);
            data.addItem(url);
        }
        startActivity(context, data);
    }

    /**
     * All entry points end here. The data travels in the Intent under DATA.
     */
    public static void startActivity(Context context, ImagePreviewData data) {
        Intent intent = new Intent(context, PhotoPagerActivity.class);
        intent.putExtra(PhotoPagerActivity.DATA, data);
        context.startActivity(intent);
    }

    /**
     * Refreshes the counter and the original-size label for the page at pos.
     */
    private void showPage(ImagePreviewData.ImageItem item, int pos) {
        String cursor = pos + 1 + "/" + adapter.getCount();
        binding.tvIndicator.setText(cursor);
        updateOriginLabel(item, pos);
        binding.tvOrigin.setVisibility(View.GONE);
    }

    private void updateOriginLabel(ImagePreviewData.ImageItem item, int pos) {
        // No size label when originUrl is already a URL; otherwise the label shows only for a
        // nonzero size.
        if (ImageFileUtils.isUrl(item.originUrl)) {
            binding.tvOrigin.setVisibility(View.GONE);
        } else {
            boolean visible = item.size != 0;
            binding.tvOrigin.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Size in K: 512000 gives 500 and the K text. 2048000 gives 2000, so the M text shows
            // 2000/1024 formatted as "1.95".
            float k = item.size / 0x0400;
            String text = k < 1000
                    ? getString(BaseResources.Strings.lc_see_origin_img_k, (int) k)
                    : getString(BaseResources.Strings.lc_see_origin_img_m, String.format("%.2f", k / 1024));
            binding.tvOrigin.setText(text);
        }
    }

    /**
     * Builds a file under juvenileDir, named from the URL with a .QrCode suffix, and returns it
     * only if it exists. An empty or null URL gives null.
     */
    private File findCachedFile(String url) {
        File cache = null;

        if (!TextUtils.isEmpty(url)) {
            m httpUrl = m.e(url);
            final String cacheName = b_2.a(httpUrl);
            File cacheFile = i.c(CommonConstant.PathConstants.juvenileDir + cacheName + ".QrCode");
            if (cacheFile.exists()) {
                cache = cacheFile;
            }
        }

        return cache;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    binding.tvOrigin.setText(Integer.toString(msg.arg1) + "%");
                    break;

                case 101:
                    showDone(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Shows the done text and tells the adapter that page index is done. It then fades the label
     * out over 300 ms and hides it at the end, leaving its alpha at 0.
     */
    private void showDone(int index) {
        binding.tvOrigin.setText(getString(BaseResources.Strings.preview_image_done));
        adapter.markDone(index);

        ObjectAnimator animator = ObjectAnimator
                .ofFloat(binding.tvOrigin, "alpha", 1f, 0f)
                .setDuration(300);
        animator.start();
        // Added right after start() on the same thread, which is still in time to receive
        // onAnimationEnd.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.tvOrigin.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    private void shareFile(String filePath) {
        // An empty or null path does nothing. Otherwise the path and the fixed values on ShareData
        // go to ShareDialogActivity under the share_data extra.
        if (!TextUtils.isEmpty(filePath)) {
            ShareData shareData = new ShareData();
            shareData.f = 263;
            shareData.d = filePath;
            shareData.l = true;
            shareData.j = 2;

            Intent intent = new Intent(this, ShareDialogActivity.class);
            intent.putExtra("share_data", shareData);
            startActivity(intent);
        }
    }
}
