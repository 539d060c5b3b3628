/*
 * Extends ViewPager so that a scrolling parent cannot take a gesture until the finger has moved
 * far enough to reveal its direction. On each down event it records the start point and blocks
 * parent interception; on move, once either axis exceeds the slop, it hands the gesture back to
 * the parent only when vertical distance exceeds horizontal. Every event is still passed to
 * ViewPager afterwards, so paging works as usual. behaviorUpdating is written by setUpdating and
 * printed, but no touch decision reads it.
 */
package com.quarizo.juvenile.business.player.v2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SizeUtils;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class DdViewPager extends ViewPager {
    static DDIncementalChange $ddIncementalChange;

    boolean behaviorUpdating = false;
    /**
     * Movement threshold of 4dp in pixels, for example 8 at a density of 2.
     */
    private int touchSlop = SizeUtils.dp2px(4);
    private float startX;
    private float startY;

    public void setUpdating(boolean behaviorUpdating) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1599850907, new Object[]{behaviorUpdating})) {
            $ddIncementalChange
                    .accessDispatch(this, -1599850907, new Object[]{behaviorUpdating});
            return;
        }
        this.behaviorUpdating = behaviorUpdating;
        System.out.println("DdViewPager setUpdatingL = " + this.behaviorUpdating);
    }

    public DdViewPager(@NonNull Context context) {
        this(context, null);
    }

    public DdViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, 2075560917, new Object[]{ev})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, 2075560917, new Object[]{ev});
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("DdViewPager MotionEvent.ACTION_DOWN");
                System.out.println("DdViewPager MotionEvent.ACTION_DOWN = " + behaviorUpdating);
                // The start point is the baseline for the move distances below, and the parent is
                // blocked at the start of every gesture.
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("DdViewPager MotionEvent.ACTION_MOVE");
                float X = ev.getX();
                float Y = ev.getY();
                // Distances are truncated to whole pixels, so a move of 10.7px counts as 10.
                int disX = Math.abs((int) (X - startX));
                int disY = Math.abs((int) (Y - startY));
                // Either axis must move more than the slop before a direction is chosen. Until
                // then the parent stays blocked.
                if (disX > touchSlop || disY > touchSlop) {
                    System.out.println("是否为水平滑动 ： " + (Math.abs(disX) >= Math.abs(disY)));
                    // With an 8px slop, disX 3 and disY 12 releases the parent, while disX 12 and
                    // disY 3 keeps it blocked; once released, nothing blocks it again until the
                    // next down event.
                    if (Math.abs(disX) < Math.abs(disY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("DdViewPager MotionEvent.ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                System.out.println("DdViewPager MotionEvent.ACTION_CANCEL");
                break;
        }
        // Runs after the bookkeeping above whatever the action, so ViewPager sees every event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if ($ddIncementalChange != null && $ddIncementalChange
                .isNeedPatch(this, -1447998406, new Object[]{ev})) {
            return (boolean) $ddIncementalChange
                    .accessDispatch(this, -1447998406, new Object[]{ev});
        }
        System.out.println("DdViewPager onTouchEvent ");
        // Adds only logging; touch handling is left to ViewPager.
        return super.onTouchEvent(ev);
    }
}
