/*
 * Runs a looping banner on an IGCViewPager. setPages copies the data, installs a fresh
 * BannerPagerAdapter, rebuilds the dot row and jumps to the middle of a virtual range of count ×
 * LOOP_FACTOR items, so the user can swipe either way. Page callbacks from the pager are mapped to
 * real positions before they reach the dots and the added listeners. Auto-play is one Runnable on
 * a main-thread Handler that reposts itself. start, setPages, touch handling and detach each
 * remove it first, so a second copy is not queued alongside it.
 */
package com.quarizo.libwidget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarizo.libwidget.banner.holder.MZHolderCreator;
import com.quarizo.libwidget.banner.holder.MZViewHolder;
import com.quarizo.libwidget.viewpager.IGCViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: a pager of pages built by an {@link MZHolderCreator}, a row of dots at the
 * bottom, endless looping when there is more than one page, and auto-play every few seconds
 * between {@link #start()} and {@link #pause()}. A touch holds the auto-play until it ends.
 * Positions given to listeners and holders are always real item positions (0..size-1).
 */
public class MZBannerView<T> extends RelativeLayout {

    /** How many times the items repeat in the looped pager, so it can scroll "forever". */
    private static final int LOOP_FACTOR = 500;
    /**
     * The delay is in milliseconds, as Handler.postDelayed takes it.
     */
    private static final int DEFAULT_DELAY = 3000;

    private final IGCViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<ViewPager.OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    /**
     * The banner keeps its own copy, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<T> mDatas = new ArrayList<>();

    private MZHolderCreator<? extends MZViewHolder> mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private boolean mIsCanLoop = true;
    private boolean mIsAutoPlay = false;
    private boolean mIndicatorVisible = true;
    private int mDelayedTime = DEFAULT_DELAY;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Both conditions are checked on every tick, so pause or a one-page list ends the
            // chain without a separate removal.
            if (!mIsAutoPlay || getRealCount() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // Past the last item the pager jumps to the start item without animation. With 3
            // looping pages the count is 1500, so a tick at item 1499 goes to 750; with looping
            // off, a tick at item 2 of 3 goes back to 0.
            if (next >= mViewPager.getAdapter().getCount()) {
                next = getStartItem();
                mViewPager.setCurrentItem(next, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new IGCViewPager(context);
        // The pager is added before the dots, so the dot row draws on top of the pages.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toRealPosition(position);
                for (ViewPager.OnPageChangeListener l : mPageChangeListeners) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                updateIndicator(real);
                for (ViewPager.OnPageChangeListener l : mPageChangeListeners) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : mPageChangeListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Replaces the pages. The creator is asked for a holder for every page the pager builds.
     */
    public void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder> holderCreator) {
        // The pending tick is removed before the data changes so it cannot run against a
        // half-built adapter.
        mHandler.removeCallbacks(mLoopRunnable);
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = holderCreator;
        // A new adapter is set rather than notifying the old one, so every page is created again
        // from the new data.
        mViewPager.setAdapter(new BannerPagerAdapter());
        buildIndicators();
        if (getRealCount() > 0) {
            // For example, 4 pages give a start item of 1000, which maps to real position 0.
            mViewPager.setCurrentItem(getStartItem(), false);
            updateIndicator(0);
        }
        // Auto-play carries over across page changes once it has been started.
        if (mIsAutoPlay) {
            start();
        }
    }

    /** Starts (or restarts) auto-play; it does nothing while there is at most one page. */
    public void start() {
        mIsAutoPlay = true;
        mHandler.removeCallbacks(mLoopRunnable);
        // The flag stays true even with one page, so a later setPages with more pages starts the
        // loop by itself.
        if (getRealCount() > 1) {
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    /** Stops auto-play. */
    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    /** False stops the user from swiping between pages. */
    public void setPagingEnabled(boolean enabled) {
        mViewPager.setPagingEnabled(enabled);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    /** The listener receives real item positions. */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            mPageChangeListeners.add(listener);
        }
    }

    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    public void setCanLoop(boolean canLoop) {
        if (mIsCanLoop == canLoop) {
            return;
        }
        // The real position is read before the adapter is replaced so the page shown can be
        // restored afterwards.
        int real = getCurrentPosition();
        mIsCanLoop = canLoop;
        if (mViewPager.getAdapter() != null) {
            mViewPager.setAdapter(new BannerPagerAdapter());
            if (getRealCount() > 0) {
                // For example, with 4 pages showing real 2, turning looping on lands on item 1002
                // and turning it off lands on item 2.
                mViewPager.setCurrentItem(getStartItem() + real, false);
            }
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        // With one page the dots stay hidden even when visible is true.
        mIndicatorContainer.setVisibility(visible && getRealCount() > 1 ? VISIBLE : GONE);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** Real position of the page shown now. */
    public int getCurrentPosition() {
        return toRealPosition(mViewPager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds auto-play; lifting it resumes where it was on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsAutoPlay && getRealCount() > 1) {
                    mHandler.removeCallbacks(mLoopRunnable);
                    mHandler.postDelayed(mLoopRunnable, mDelayedTime);
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so swiping and page clicks still work while auto-play is
        // held.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the ticks but keeps mIsAutoPlay, so attaching again restarts auto-play.
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoPlay) {
            start();
        }
    }

    private boolean isLooping() {
        // A single page never loops, so the adapter count then equals the item count.
        return mIsCanLoop && getRealCount() > 1;
    }

    private int getRealCount() {
        return mDatas.size();
    }

    /** First looped item that shows real position 0, in the middle of the looped range. */
    private int getStartItem() {
        if (!isLooping()) {
            return 0;
        }
        int middle = getRealCount() * LOOP_FACTOR / 2;
        // With LOOP_FACTOR 500 the middle is count × 250, already a multiple of count, so nothing
        // is subtracted. With an odd factor such as 5 and 3 pages, middle 7 is rounded down to 6
        // so that it still shows real 0.
        return middle - middle % getRealCount();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // An empty list maps every position to 0 instead of dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        int count = getRealCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, params);
        }
        // The dots are built without a background; updateIndicator gives each one its colour.
        mIndicatorContainer.setVisibility(mIndicatorVisible && count > 1 ? VISIBLE : GONE);
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A fresh oval drawable is made for each dot on every page change. The selected dot is
            // white and the others are white with 0x80 alpha.
            dot.setColor(i == realPosition ? Color.WHITE : 0x80FFFFFF);
            mIndicatorContainer.getChildAt(i).setBackground(dot);
            mIndicatorContainer.getChildAt(i).setSelected(i == realPosition);
        }
    }

    private int dp(float value) {
        // The cast truncates, so a fractional pixel size is rounded down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With looping off, or with one page, the adapter count equals the item count.
            return isLooping() ? getRealCount() * LOOP_FACTOR : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // A new holder and view are made for every page the pager instantiates; holders are
            // not recycled.
            MZViewHolder<T> holder = (MZViewHolder<T>) mHolderCreator.createViewHolder();
            final View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        // real was fixed when the page was created, so every looped copy of an
                        // item reports the same position.
                        mBannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Tap on a banner page; position is the real item position.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
