/*
 * A RelativeLayout that claims every touch reaching it, so touches on its empty areas do not pass
 * to views beneath it.
 */
package com.quarizo.bizwidget.demandplayer.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class ScreenRelative extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenRelative(Context context) {
        super(context);
    }

    public ScreenRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true for every event, ACTION_DOWN included, keeps the whole gesture here, while
     * children that handle a touch still get it first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
