/*
 * Sets up a linear layout manager whose smooth scroll moves a target item to the top of the list.
 * The pace can be set per pixel by a speed factor. Each call to smoothScrollToPosition builds a
 * new inner scroller and starts it. That scroller reads speedFactor from the outer instance when
 * it works out its per-pixel time.
 */
package com.quarizo.ddcourse.ui.detail.widgets.sticker;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {
    private float speedFactor;
    /**
     * Holds the scroller from the most recent smoothScrollToPosition call; each call replaces it.
     */
    RecyclerView.SmoothScroller smoothScroller;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // A fresh scroller is needed for each call, because it is bound to the RecyclerView's
        // context and to a single target position.
        smoothScroller = new SpeedScroller(recyclerView.getContext());

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    protected LinearLayoutManagerWithSmoothScroller(){
        super(null);
    }

    /**
     * 按速度系数滚动，并将目标项对齐到顶部
     */
    private class SpeedScroller extends LinearSmoothScroller {

        public SpeedScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        //This returns the milliseconds it takes to
        //scroll one pixel.
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // A speedFactor of zero or less keeps the library's default pace, and the field starts
            // at zero.
            if (speedFactor <= 0) {
                return super.calculateSpeedPerPixel(displayMetrics);
            }
            // The value is in milliseconds per pixel and scales inversely with density; for
            // example, speedFactor 2 on a density-2 screen gives 1 ms per pixel.
            return speedFactor/displayMetrics.density;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target item's top edge with the top of the list, rather than scrolling
            // only until it becomes visible.
            return SNAP_TO_START;
        }
    }
}
