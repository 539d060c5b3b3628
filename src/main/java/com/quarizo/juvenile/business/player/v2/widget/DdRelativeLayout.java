/*
 * Lets children keep horizontal drags inside a RelativeLayout. At press it blocks every ancestor
 * from intercepting. Once a move passes a 4dp slop with more vertical than horizontal travel, it
 * unblocks them so an enclosing scroller can take the vertical drag. Events are only observed and
 * logged, never consumed here.
 */
package com.quarizo.juvenile.business.player.v2.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;

public class DdRelativeLayout extends RelativeLayout {
    private float startX, startY;
    private int touchSlop;

    public DdRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public DdRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = SizeUtils.dp2px(4);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("DdRelativeLayout MotionEvent.ACTION_DOWN");
                startX = event.getX();
                startY = event.getY();
                // Repeated on every press, because a parent clears this request when a new gesture
                // begins.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                System.out.println("DdRelativeLayout MotionEvent.ACTION_MOVE");
                float endX = event.getX();
                float endY = event.getY();
                int disX = Math.abs((int) (endX - startX));
                int disY = Math.abs((int) (endY - startY));
                // Either axis must pass the 4dp slop before the parent may intercept, so a nearly
                // pure vertical drag is handed to the parent.
                if (disX > touchSlop || disY > touchSlop) {
                    System.out.println("是否为水平滑动 ： " + (Math.abs(disX) >= Math.abs(disY)));
                    // A tie or a mostly horizontal move leaves the block in place for the rest of
                    // the gesture. With an 8px slop, 3px across and 12px down releases it.
                    if (Math.abs(disX) < Math.abs(disY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("DdRelativeLayout MotionEvent.ACTION_UP");
                break;
            case MotionEvent.ACTION_CANCEL:
                System.out.println("DdRelativeLayout MotionEvent.ACTION_CANCEL");
                break;
            default:
                break;
        }
        // The return value comes from ordinary RelativeLayout dispatch.
        return super.dispatchTouchEvent(event);
    }

}
