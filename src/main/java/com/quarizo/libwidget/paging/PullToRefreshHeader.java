/*
 * Refresh header for a SmartRefreshLayout that shows a 50dp animated GIF centred in a row at least
 * 80dp tall. The GIF is stopped when built, started when the user releases the pull, and stopped
 * again when the refresh finishes, so it animates only while refreshing. Horizontal drag is
 * reported as unsupported, and the remaining callbacks ignore their arguments. The Translate
 * spinner style makes the header move with the content instead of being stretched.
 */
package com.quarizo.libwidget.paging;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.quarizo.libwidget.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PullToRefreshHeader extends LinearLayout implements RefreshHeader {

    private GifDrawable mGifDrawable;
    private GifImageView mGifImageView;

    public PullToRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public PullToRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullToRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.setGravity(Gravity.CENTER);
        mGifImageView = new GifImageView(this.getContext());
        mGifImageView.setImageResource(R.drawable.pull_to_refresh_loading);
        // The cast holds only if the resource decodes to a GIF; any other drawable throws
        // ClassCastException here.
        mGifDrawable = (GifDrawable) mGifImageView.getDrawable();
        this.addView(mGifImageView);
        // Sizing must follow addView: a freshly created view has no layout params until the parent
        // gives it defaults.
        mGifImageView.getLayoutParams().width = DensityUtil.dp2px(50.0F);
        mGifImageView.getLayoutParams().height = DensityUtil.dp2px(50.0F);
        // Reassigning the edited params requests a new layout so the 50dp size takes effect.
        mGifImageView.setLayoutParams(mGifImageView.getLayoutParams());
        // An 80dp minimum leaves 15dp above and below the 50dp GIF.
        this.setMinimumHeight(DensityUtil.dp2px(80.0F));
        // Stopped so the frame stays still while the user is only dragging.
        mGifDrawable.stop();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Releasing the pull is what starts the animation.
        mGifDrawable.start();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 asks for no extra delay before the layout retracts the header.
        mGifDrawable.stop();
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }
}
