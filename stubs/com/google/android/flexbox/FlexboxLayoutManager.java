// Stand-in for Google's flexbox-layout 1.x (com.google.android.flexbox.FlexboxLayoutManager; the
// served 3.x is built on androidx): a RecyclerView layout manager that lines items up in rows and
// (flexWrap wrap) starts a new row when the next item doesn't fit; the rows scroll vertically.
// Every item is laid out (no recycling), which suits the short tag lists it is used for.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Offers no justifyContent or alignItems, and no horizontal scrolling for column directions, all
 * of which the library's manager has.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int scrollOffset = 0;
    private int contentHeight = 0;

    public FlexboxLayoutManager(Context context) {
    }

    public FlexboxLayoutManager(Context context, @FlexDirection int flexDirection, @FlexWrap int flexWrap) {
        this.flexDirection = flexDirection;
        this.flexWrap = flexWrap;
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(@FlexDirection int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(@FlexWrap int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Plain RecyclerView.LayoutParams, unlike the library, whose manager gives items its own
        // LayoutParams carrying flex grow, shrink and align-self values.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = Integer.MAX_VALUE;
        }
        View[] views = new View[count];
        int[] widths = new int[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            views[i] = view;
            widths[i] = getDecoratedMeasuredWidth(view) + margins(view, true);
            heights[i] = getDecoratedMeasuredHeight(view) + margins(view, false);
        }
        List<int[]> positions = FlexLines.place(widths, heights, maxWidth, flexWrap != FlexWrap.NOWRAP,
                flexDirection == FlexDirection.ROW_REVERSE);
        contentHeight = FlexLines.height(positions, heights);
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - visibleHeight()));
        for (int i = 0; i < count; i++) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) views[i].getLayoutParams();
            int left = getPaddingLeft() + positions.get(i)[0] + lp.leftMargin;
            int top = getPaddingTop() + positions.get(i)[1] + lp.topMargin - scrollOffset;
            layoutDecorated(views[i], left, top, left + getDecoratedMeasuredWidth(views[i]),
                    top + getDecoratedMeasuredHeight(views[i]));
        }
    }

    private static int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > visibleHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - visibleHeight());
        int target = Math.max(0, Math.min(scrollOffset + dy, max));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
