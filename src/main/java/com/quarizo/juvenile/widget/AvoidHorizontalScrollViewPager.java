/*
 * Turns off all of ViewPager's touch handling. Neither override calls super, and both return false
 * unless the static hook takes the call, so the pager neither consumes nor intercepts gestures.
 */
package com.quarizo.juvenile.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 不处理任何触摸事件的 ViewPager，页面只能通过代码切换
 */
public class AvoidHorizontalScrollViewPager extends ViewPager {

    static DDIncementalChange $ddIncementalChange;

    public AvoidHorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1447998406, new Object[]{event})) {

            return (boolean) $ddIncementalChange.accessDispatch(this, -1447998406, event);
        }

        // Returning false without calling super skips ViewPager's drag logic, so a swipe cannot
        // move between pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -407533570, new Object[]{ev})) {

            return (boolean) $ddIncementalChange.accessDispatch(this, -407533570, ev);
        }

        // Not intercepting leaves horizontal gestures to child views, which ViewPager would
        // otherwise take over once a drag starts.
        return false;
    }
}
