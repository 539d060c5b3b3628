/*
 * Measures a RecyclerView so that, when a dimension is not fixed by the parent, the view wraps its
 * content. onMeasure measures every adapter item through the recycler and sums their sizes along
 * the scroll axis, taking the cross-axis size from the first item. measureChild fills the shared
 * childSize buffer with each item's size, including margins and item decorations, and then hands
 * the view back to the recycler. A dimension whose spec is EXACTLY keeps the parent's size.
 */
package com.baijiahulian.player.playerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrappingRecyclerViewLayoutManager extends LinearLayoutManager {

    public WrappingRecyclerViewLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    public WrappingRecyclerViewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        int width = 0;
        int height = 0;
        // Every item is measured on each pass, not only the visible ones. Vertical example:
        // decorated heights 40, 50 and 60 give a height of 150, and the width is the first item's
        // width; with no items both stay 0.
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler,
                    i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    childSize);
            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        // Only an EXACTLY spec overrides the computed size; AT_MOST and UNSPECIFIED both use the
        // content size worked out above.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }

    /**
     * Reused output buffer: index 0 holds the width and index 1 the height, and each measureChild
     * call overwrites both.
     */
    private int[] childSize = new int[2];

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] dimensions) {
        View child = recycler.getViewForPosition(position);

        if (child == null) {
            return;
        }

        // The cast assumes RecyclerView.LayoutParams, which supplies the margins added below.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        child.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(),
                        params.width),
                ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        params.height));

        Rect decorated = new Rect();
        // Adds the insets that item decorations reserve around the child, so dividers count toward
        // the wrapped size.
        calculateItemDecorationsForChild(child, decorated);

        dimensions[0] = child.getMeasuredWidth() + params.leftMargin + params.rightMargin + decorated.left + decorated.right;
        dimensions[1] = child.getMeasuredHeight() + params.bottomMargin + params.topMargin + decorated.bottom + decorated.top;

        // Returns the measured view to the recycler pool so layout can reuse it.
        recycler.recycleView(child);
    }
}
