package com.quarizo.libwidget.paging;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's pull-to-refresh layout: a SmartRefreshLayout that comes with the app's GIF refresh
 * header, so a page only adds its listeners (see bizwidget's init/initConfig).
 */
public class IGCSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Both shorter constructors end in the three-argument one, so every instance gets the header
     * whichever constructor is used.
     */
    public IGCSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public IGCSmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IGCSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRefreshHeader(new PullToRefreshHeader(context));
        // The rebound duration is in milliseconds, so the bounce back after a pull takes 50 ms.
        setReboundDuration(50);
    }
}
