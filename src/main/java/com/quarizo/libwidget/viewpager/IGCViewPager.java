package com.quarizo.libwidget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off (pages still change through setCurrentItem), and
 * which drops the stray "pointerIndex out of range" errors that zoomable pages cause on
 * multi-touch instead of crashing.
 */
public class IGCViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public IGCViewPager(Context context) {
        super(context);
    }

    public IGCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False stops the user from swiping between pages.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, touches are neither intercepted nor consumed, so child views still get
        // them.
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
