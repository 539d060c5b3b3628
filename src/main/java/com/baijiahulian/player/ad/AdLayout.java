/*
 * Builds an ad overlay in code: a full-size image, a top-end pill holding the countdown text and a
 * skip button, and a bottom-end detail button. A presenter supplies URLs and ad type while the
 * controller drives this view through the AdView calls; taps and image load results go out through
 * AdImageListener. setAdImagePresenter must be called before loadAdImage or an image tap, since
 * both use the presenter without a null check. Hiding the counter pill also hides the skip button,
 * which is its child.
 */
package com.baijiahulian.player.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.player.R;
import com.baijiahulian.player.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 可以控制加载广告图片，点击跳转，广告计时的view
 */

public class AdLayout extends FrameLayout implements AdContract.AdView {

    private ImageView ivContent;
    private TextView tvCounter;

    /**
     * Holds tvCounter and skipButton, so its visibility governs both.
     */
    private LinearLayout counterLayout;
    private TextView skipButton;
    private TextView detailButton;

    private AdImageListener imageListener;
    /**
     * Package-visible; set through setAdImagePresenter.
     */
    AdContract.AdPresenter adPresenter;

    public void setAdImagePresenter(AdContract.AdPresenter adPresenter) {
        this.adPresenter = adPresenter;
    }

    @Override
    public void setCountdown(long time) {
        if (tvCounter != null) {
            if (time <= 0) {
                counterLayout.setVisibility(GONE);
                tvCounter.setText("00秒");
            } else {
                counterLayout.setVisibility(VISIBLE);
                if (time > 0 && time < 10) {
                    tvCounter.setText("" + "0" + String.valueOf(time) + "秒");
                } else {
                    tvCounter.setText("" + String.valueOf(time) + "秒");
                }
            }
        }
    }

    @Override
    public void onAdFinished() {
        if (imageListener != null) {
            imageListener.onAdFinished();
        }
    }

    @Override
    public void showSkipButton() {
        if (skipButton != null) {
            skipButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideSkipButton() {
        if (skipButton != null) {
            skipButton.setVisibility(GONE);
        }
    }

    @Override
    public void showDetailButton() {
        if (detailButton != null) {
            detailButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideDetailButton() {
        if (detailButton != null) {
            detailButton.setVisibility(GONE);
        }
    }

    /**
     * Receives image results, taps and the end-of-ad signal; every callback is skipped while it is
     * null.
     */
    public void setOnAdImageLoadListener(AdImageListener listener) {
        this.imageListener = listener;
    }

    public AdLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Children are added image first, so the counter pill and detail button draw above the image.
     * Margins and padding are given in dp and converted with Utils.dip2px.
     */
    private void initViews() {
        // 广告图
        ivContent = new ImageView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivContent.setLayoutParams(params);
        addView(ivContent);

        // 计数器
        counterLayout = new LinearLayout(getContext());
        LayoutParams counterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        counterParams.setMargins(0, Utils.dip2px(getContext(), 20), Utils.dip2px(getContext(), 15), 0);
        counterParams.gravity = Gravity.TOP | Gravity.END;
        counterLayout.setPadding(Utils.dip2px(getContext(), 12), Utils.dip2px(getContext(), 4), Utils.dip2px(getContext(), 12), Utils.dip2px(getContext(), 4));
        counterLayout.setOrientation(LinearLayout.HORIZONTAL);
        counterLayout.setBackgroundResource(R.drawable.bjplayer_shape_ad_counter_bg);
        counterLayout.setLayoutParams(counterParams);

        //时间计数
        tvCounter = new TextView(getContext());
        LinearLayout.LayoutParams tvCounterParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvCounter.setLayoutParams(tvCounterParams);
        tvCounter.setGravity(Gravity.CENTER);
        tvCounter.setTextSize(12);
        tvCounter.setTextColor(getContext().getResources().getColor(android.R.color.white));
        counterLayout.addView(tvCounter);

        //跳过广告
        skipButton = new TextView(getContext());
        LinearLayout.LayoutParams skipParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipParams.setMargins(Utils.dip2px(getContext(), 5), 0, 0, 0);
        skipButton.setLines(1);
        skipButton.setLayoutParams(skipParams);
        skipButton.setTextSize(12);
        skipButton.setTextColor(getContext().getResources().getColor(android.R.color.white));
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setText("跳过广告");
        counterLayout.addView(skipButton);
        // Skip starts hidden; the controller shows it once the skip time is reached.
        skipButton.setVisibility(GONE);

        // The pill starts hidden until setCountdown receives a positive value.
        counterLayout.setVisibility(GONE);
        addView(counterLayout);

        // 了解详情
        detailButton = new TextView(getContext());
        LayoutParams detailParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        detailParams.setMargins(Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 15));
        detailParams.gravity = Gravity.END | Gravity.BOTTOM;
        detailButton.setLayoutParams(detailParams);
        detailButton.setTextSize(12);
        detailButton.setPadding(Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 10), Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 10));
        detailButton.setTextColor(getContext().getResources().getColor(android.R.color.white));
        detailButton.setBackgroundResource(R.drawable.bjplayer_shape_ad_detail);
        detailButton.setText("了解详情 >");
        // Starts hidden; the controller's startCountdown shows it when the current entry has a
        // jump URL.
        detailButton.setVisibility(GONE);
        addView(detailButton);


        // A tap sends the jump URL for the current position, which may be empty; positions other
        // than 1 and 2 produce no callback.
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageListener != null) {
                    if (adPresenter.getAdPosition() == 1) {
                        imageListener.onJumpClick(adPresenter.getStartJumpUrl());
                    } else if (adPresenter.getAdPosition() == 2) {
                        imageListener.onJumpClick(adPresenter.getEndJumpUrl());
                    }
                }
            }
        });

        // What skipping does, such as finishing the ad, is left to the listener.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageListener != null) {
                    imageListener.onSkipClick();
                }
            }
        });
    }

    /**
     * Writes the bare number, with no padding or suffix, and clears the text for zero or less;
     * unlike setCountdown it leaves visibility alone.
     */
    private void setTime(long time) {
        if (tvCounter != null) {
            if (time <= 0) {
                tvCounter.setText("");
            } else {
                tvCounter.setText("" + String.valueOf(time));
            }
        }
    }

    /**
     * Type 1 ads have no image here: the listener is told the image loaded and nothing is fetched.
     */
    public void loadAdImage() {
        if (adPresenter.getAdType() == 1) {
            if (imageListener != null)
                imageListener.onImageLoaded();
            return;
        }

        String url = "";
        if (adPresenter.getAdPosition() == 1) {
            url = adPresenter.getStartImageUrl();
        } else if (adPresenter.getAdPosition() == 2) {
            url = adPresenter.getEndImageUrl();
        }

        // A missing URL, or a position other than 1 or 2, reports an error instead of starting a
        // load.
        if (TextUtils.isEmpty(url)) {
            if (imageListener != null)
                imageListener.onImageError("不合法的图片地址");
            return;
        }

        // Both listener methods return false, so Glide still puts the drawable into ivContent, or
        // runs its own failure handling, after notifying the listener.
        Glide.with(getContext())
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The raw RequestListener hands over an Object; with Glide's default load
                        // type it is a Drawable, hence the cast.
                        return handleResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        if (imageListener != null)
                            imageListener.onImageError(e.getMessage());
                        return false;
                    }

                    public boolean handleResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageListener != null)
                            imageListener.onImageLoaded();
                        return false;
                    }
                })
                .into(ivContent);
    }


    public ImageView getIvContent() {
        return ivContent;
    }

    /**
     * Replaces only the field: the new view is not added to this layout and has no tap listener,
     * yet loadAdImage will load into it.
     */
    public void setIvContent(ImageView ivContent) {
        this.ivContent = ivContent;
    }

    public TextView getTvCounter() {
        return tvCounter;
    }

    /**
     * After a swap, setCountdown writes text to the new view while still toggling visibility on
     * counterLayout.
     */
    public void setTvCounter(TextView tvCounter) {
        this.tvCounter = tvCounter;
    }


    /**
     * Callbacks from this view to its host; the controller's final tick reaches onAdFinished
     * through this layout.
     */
    public interface AdImageListener {
        void onImageError(String message);

        void onJumpClick(String url);

        void onImageLoaded();

        void onAdFinished();

        void onSkipClick();
    }
}
