/*
 * Lets the user drag an activity's content off to the right from the left edge to close it.
 * attachToActivity must run first; until contentView is set, touch and layout behave as in a plain
 * FrameLayout. A ViewDragHelper captures the content only for a left-edge touch, and its callback
 * keeps contentLeft and scrollPercent. onLayout uses these to place the content, and computeScroll
 * and drawChild use them to darken the uncovered strip. On release the content settles back to 0
 * or slides past the width through a posted animation runnable, and the activity finishes once
 * scrollPercent reaches 1.
 */
package com.quarizo.libbase.widget.slidinlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it to the right from the left edge. When the
 * content is let go past the threshold it slides out and the activity finishes.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Edge flag of the left edge (the only edge that is tracked). */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /** Share of the width past which a release finishes the activity. */
    private static final float DEFAULT_SCROLL_THRESHOLD = 0.3f;
    /**
     * Only its top byte, the alpha, is scaled by scrimOpacity in drawChild; the colour bits are
     * kept.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    public interface SwipeListener {
        /**
         * @param state         one of STATE_IDLE, STATE_DRAGGING, STATE_SETTLING
         * @param scrollPercent how far the content is out, 0..1
         */
        void onScrollStateChange(int state, float scrollPercent);

        /** A drag started at the given edge. */
        void onEdgeTouch(int edgeFlag);

        /** The content passed the threshold for the first time in this drag. */
        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<>();
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    /**
     * True while onLayout runs, so requestLayout calls raised by laying out the content are
     * swallowed instead of scheduling another pass.
     */
    private boolean inLayout;
    /**
     * Content's current x offset, kept so that any relayout leaves the content where the drag put
     * it.
     */
    private int contentLeft;
    private float scrollPercent;
    private float scrimOpacity;
    /**
     * Keeps onScrollOverThreshold to one call per crossing; cleared at capture and whenever the
     * content falls back under the threshold.
     */
    private boolean overThresholdReported;
    private float scrollThreshold = DEFAULT_SCROLL_THRESHOLD;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        setWillNotDraw(false);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }

    public void setScrollThreshold(float threshold) {
        // Both ends are excluded: 0 and 1 throw, while 0.5 means a release with no velocity past
        // half the width closes the page.
        if (threshold <= 0f || threshold >= 1f) {
            throw new IllegalArgumentException("Threshold value should be between 0 and 1.0");
        }
        scrollThreshold = threshold;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Moves the activity's decor child (its whole content) into this layout and puts this layout in
     * its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        // The child leaves the decor first, since a view can have only one parent, and this layout
        // takes its old place.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is gone.
     */
    public void scrollToFinishActivity() {
        // Not attached or not laid out yet: finish at once with no slide.
        if (contentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        // One pixel past the width, e.g. 1081 for a 1080-wide content, so scrollPercent ends above
        // 1 and onViewPositionChanged finishes the activity.
        int left = contentView.getWidth() + 1;
        notifyEdgeTouch(EDGE_LEFT);
        if (dragHelper.smoothSlideViewTo(contentView, left, 0)) {
            settle();
        }
        invalidate();
    }

    /**
     * Moves the settling content one animation frame at a time until it comes to rest, also when
     * nothing is drawn.
     */
    private void settle() {
        // Removes any pending step first so only one chain of steps drives the helper.
        removeCallbacks(settleStep);
        ViewCompat.postOnAnimation(this, settleStep);
    }

    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            // Advances the helper's scroller one step and returns true while the content is still
            // moving.
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    private void finishActivity() {
        // The isFinishing check keeps repeated calls from finishing twice; the zero transition
        // drops the window animation.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private void notifyEdgeTouch(int edge) {
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onEdgeTouch(edge);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Multi-touch events can leave the helper without a pointer; ignore the event.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        if (contentView != null) {
            // Placed at contentLeft and top 0 at its measured size, instead of where FrameLayout
            // would put it.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(),
                    contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawContent = child == contentView;
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // Drawn only while dragging or settling and with some opacity left.
        if (drawContent && scrimOpacity > 0 && dragHelper.getViewDragState() != STATE_IDLE) {
            // Darkens the uncovered strip left of the content.
            int baseAlpha = (SCRIM_COLOR & 0xff000000) >>> 24;
            // For example, scrimOpacity 0.75 turns base alpha 0x99 (153) into 114, keeping the low
            // 24 colour bits.
            int alpha = (int) (baseAlpha * scrimOpacity);
            int color = alpha << 24 | (SCRIM_COLOR & 0xffffff);
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; here it only refreshes the scrim, e.g.
        // scrollPercent 0.4 gives opacity 0.6.
        scrimOpacity = 1 - scrollPercent;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A drag is captured only when the pointer went down in the left edge zone on the
            // content; any other touch is left to the children.
            boolean edgeTouched = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edgeTouched && child == contentView) {
                overThresholdReported = false;
                notifyEdgeTouch(EDGE_LEFT);
                return true;
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag over the content, including
            // over clickable children.
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width, e.g. -20 becomes 0 and 1200 becomes 1080
            // for a 1080-wide content.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = Math.abs((float) left / (contentView.getWidth() == 0 ? 1 : contentView.getWidth()));
            invalidate();
            // Reported only during a live drag, so a settle past the threshold stays silent.
            if (scrollPercent < scrollThreshold) {
                overThresholdReported = false;
            } else if (!overThresholdReported
                    && dragHelper.getViewDragState() == STATE_DRAGGING) {
                overThresholdReported = true;
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    l.onScrollOverThreshold();
                }
            }
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onScrollStateChange(dragHelper.getViewDragState(), scrollPercent);
            }
            // Reached when a settle runs one pixel past the width, as set by onViewReleased and
            // scrollToFinishActivity.
            if (scrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // A fling to the right or a release past the threshold closes the page.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > scrollThreshold) ? width + 1 : 0;
            if (dragHelper.settleCapturedViewAt(left, 0)) {
                settle();
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
