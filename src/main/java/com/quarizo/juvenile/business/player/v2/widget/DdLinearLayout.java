/*
 * Watches touches passing to its children without consuming any. On press it asks its ancestors
 * not to intercept, so children keep horizontal drags. Once a move passes a 4dp slop with more
 * vertical than horizontal travel, it lets the ancestors intercept again. Every event still goes
 * through normal dispatch and is printed to standard output.
 */
package com.quarizo.juvenile.business.player.v2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;

public class DdLinearLayout extends LinearLayout {
    private float startX, startY;
    private int touchSlop;

    public DdLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public DdLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Slop in pixels, for example 8px at density 2.
        touchSlop = SizeUtils.dp2px(4);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("DdLinearLayout MotionEvent.ACTION_DOWN");
                startX = event.getX();
                startY = event.getY();
                // The request propagates up the ancestor chain and is repeated on each press,
                // because a parent clears it when a new gesture begins.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("DdLinearLayout MotionEvent.ACTION_MOVE");
                float endX = event.getX();
                float endY = event.getY();
                int disX = Math.abs((int) (endX - startX));
                int disY = Math.abs((int) (endY - startY));
                // Either axis passing the 4dp slop is enough, so a purely vertical drag with almost
                // no sideways motion still gives the gesture back.
                if (disX > touchSlop || disY > touchSlop) {
                    System.out.println("是否为水平滑动 ： " + (Math.abs(disX) >= Math.abs(disY)));
                    // With an 8px slop, moving 5px across and 20px down releases the parent.
                    // Moving 30px across and 10px down, or an exact tie, keeps it blocked for the
                    // rest of the gesture.
                    if (Math.abs(disX) < Math.abs(disY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("DdLinearLayout MotionEvent.ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                System.out.println("DdLinearLayout MotionEvent.ACTION_UP");
                break;
            default:
                break;
        }
        // Only observes; the result is whatever ordinary LinearLayout dispatch returns.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("DdViewPager onTouchEvent ");
        return super.onTouchEvent(event);
    }

}
