/*
 * Lets the user drag one child of a RelativeLayout freely with a ViewDragHelper. Touch events go
 * to the helper for both interception and handling. The callback decides which view is captured
 * and accepts any position, and computeScroll keeps redrawing while the helper is still settling.
 */
package com.example.ddbase.widget.dropview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragLayout extends RelativeLayout {

    View dragView;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dragHelper is already set here, because field initializers run before the constructor
        // body.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true consumes every event, so the helper receives the whole gesture after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void computeScroll() {
        if(dragHelper.continueSettling(true)){
            invalidate();
        };
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The third child is the draggable one; with fewer than three children this is null and no
        // view can be captured.
        dragView = getChildAt(2);
    }

    final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == dragView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // The helper uses these ranges for its touch slop check before a drag starts; for
            // example, a 1000 px tall layout with a 200 px child gives 800.
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getMeasuredWidth() - child.getMeasuredWidth();
        }
    };

    /**
     * Declared after dragCallback, so the callback already exists when create runs; moving this
     * line above it would pass null.
     */
    private final ViewDragHelper dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
}
