/*
 * A RelativeLayout that lets the user drag its LiveAdView child anywhere inside the layout's
 * padding, using ViewDragHelper. onFinishInflate chooses that child, and onLayout records its
 * laid-out position on every pass. The intercept and touch handlers hand events to the helper,
 * whose callback decides which view it may capture and clamps each move. computeScroll keeps any
 * settling animation running frame by frame.
 */
package com.quarizo.feature.live.component.ad;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Desc 拖拽的父布局
 **/
public class DragAdLayoutView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with sensitivity 1f, which keeps the platform's normal touch
     * slop.
     */
    ViewDragHelper dragHelper;
    /**
     * The only child the helper will capture; it is assigned in onFinishInflate.
     */
    View autoBackView;
    /**
     * The left and top of autoBackView as laid out, refreshed after every layout pass.
     */
    int autoBackViewOriginLeft;
    int autoBackViewOriginTop;

    /**
     * There is no one-argument constructor, so the view can only be built with an AttributeSet, as
     * from XML.
     */
    public DragAdLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // 捕获View
                return child == autoBackView; // 只捕获autoBackView, 其他的View无法"拖动"
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) { // 返回的值决定了View在Y轴上的位置
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(top), new Integer(dy)}, this, changeQuickRedirect, false, 4985, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Example: height 1000, padding top 20, padding bottom 30 and child height 200
                // give the range [20, 770]. A top of 5 becomes 20, 900 becomes 770, and 400 stays
                // 400.
                final int topBound = getPaddingTop();
                final int bottomBound = getHeight() - child.getHeight() - getPaddingBottom();
                return top < topBound ? topBound : Math.min(top, bottomBound);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {  // 返回的值决定了View在X轴上的位置
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(dx)}, this, changeQuickRedirect, false, 4986, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Same clamp horizontally. Width 720, no padding and child width 240 allow a left
                // between 0 and 480.
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - child.getWidth() - getPaddingRight();
                return left < leftBound ? leftBound : Math.min(left, rightBound);
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {    // 当拖拽结束的时候调用
                if (PatchProxy.proxy(new Object[]{child, new Float(xvel), new Float(yvel)}, this, changeQuickRedirect, false, 4987, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // No settle is started, so the ad stays where it was dropped. invalidate only asks
                // for a redraw, which in turn calls computeScroll.
                if (child == autoBackView) {  // 如果是autoBackView
                    invalidate();
                }
            }

            // Left-edge tracking is enabled below, but nothing is captured here, so an edge swipe
            // does not move any view.
            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            }

            @Override
            public int getViewVerticalDragRange(View child) {    // 垂直方向可拖拽的范围
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 4988, new Class[]{View.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // A positive range tells ViewDragHelper the child can move on this axis, which it
                // needs in order to intercept drags that start over a clickable child.
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {    // 水平方向可拖拽的范围
                PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 4989, new Class[]{View.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return getMeasuredWidth() - child.getMeasuredWidth();
            }
        });
        // Enables left-edge tracking only; it has no effect because onEdgeDragStarted is empty.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4980, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The helper decides whether to intercept, which happens once a drag on autoBackView
        // passes the touch slop.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 4981, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        dragHelper.processTouchEvent(ev);   // 处理Touch Event事件
        // Returning true consumes the gesture from ACTION_DOWN onward, so later move and up events
        // keep arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // continueSettling(true) moves any running settle animation one step, and invalidate
        // schedules the next step until it returns false.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // If there are several LiveAdView children, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LiveAdView) {
                autoBackView = getChildAt(i);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 4984, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super lays the children out first, so the positions read next are current. A drag moves
        // the view only by offsets, so a later layout pass puts it back where the layout rules
        // place it.
        super.onLayout(changed, l, t, r, b);
        autoBackViewOriginLeft = autoBackView.getLeft();
        autoBackViewOriginTop = autoBackView.getTop();
    }
}
