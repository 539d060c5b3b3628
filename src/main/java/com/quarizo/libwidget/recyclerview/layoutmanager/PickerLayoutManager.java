package com.quarizo.libwidget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wheel picker on a RecyclerView: the list is sized to show itemCount rows (the first row's
 * height sets the row height), rows snap to the middle, rows shrink (down to scale) and, with
 * isAlpha, fade the further they are from the middle, and the row that settles in the middle is
 * reported through {@link OnSelectedViewListener}.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    private final RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final int orientation;
    private final int itemCount;
    private final float scale;
    private final boolean isAlpha;
    private int itemWidth;
    private int itemHeight;
    private OnSelectedViewListener onSelectedViewListener;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int itemCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.orientation = orientation;
        this.itemCount = itemCount;
        this.scale = scale;
        this.isAlpha = isAlpha;
    }

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(context, null, orientation, reverseLayout, 0, 1f, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    /**
     * With a row count the size comes from {@link #onMeasure} alone, not from the laid-out
     * children (which include the padding that centres the first and last rows).
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return itemCount == 0 && super.isAutoMeasureEnabled();
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        // With a row count, the list is exactly that many rows tall (or wide), measured from the
        // first row, which is measured within the list's own specs (the list has no size yet).
        if (state.getItemCount() != 0 && itemCount != 0) {
            View view = recycler.getViewForPosition(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                            getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec),
                            getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, canScrollVertically()));
            itemWidth = view.getMeasuredWidth();
            itemHeight = view.getMeasuredHeight();
            if (orientation == HORIZONTAL) {
                int padding = (itemCount - 1) / 2 * itemWidth;
                if (recyclerView != null) {
                    recyclerView.setClipToPadding(false);
                    recyclerView.setPadding(padding, 0, padding, 0);
                }
                setMeasuredDimension(itemWidth * itemCount, itemHeight);
            } else {
                int padding = (itemCount - 1) / 2 * itemHeight;
                if (recyclerView != null) {
                    recyclerView.setClipToPadding(false);
                    recyclerView.setPadding(0, padding, 0, padding);
                }
                setMeasuredDimension(itemWidth, itemHeight * itemCount);
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getItemCount() < 0 || state.isPreLayout()) {
            return;
        }
        transformChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifySelected();
        }
    }

    /**
     * Reports the row now in the middle, if any.
     */
    public void notifySelected() {
        if (onSelectedViewListener == null) {
            return;
        }
        View view = snapHelper.findSnapView(this);
        if (view != null) {
            onSelectedViewListener.onSelectedView(view, getPosition(view));
        }
    }

    private void transformChildren() {
        float mid = orientation == HORIZONTAL ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childMid = orientation == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float fraction = mid == 0 ? 0 : Math.min(1f, Math.abs(mid - childMid) / mid);
            float s = 1f - fraction * (1f - scale);
            child.setScaleX(s);
            child.setScaleY(s);
            if (isAlpha) {
                child.setAlpha(1f - fraction * 0.7f);
            }
        }
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        this.onSelectedViewListener = listener;
    }

    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }
}
