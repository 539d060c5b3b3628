/*
 * Draws a divider after list items and reserves matching space for it. getItemOffsets adds the
 * divider's intrinsic height below each item (vertical) or its intrinsic width to the right
 * (horizontal), and onDraw paints the drawable into that reserved strip for each attached child.
 * The divider comes from the theme's listDivider attribute unless setDivider replaces it. The
 * orientation must be LinearLayout.VERTICAL or HORIZONTAL.
 */
package com.luojilab.netsupport.autopoint.widget.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Paints a list divider.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The one theme attribute looked up in the constructor; index 0 of the resulting TypedArray is
     * the list divider.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Scratch rectangle reused for every child while drawing, so no Rect is allocated per frame.
     */
    private final Rect bounds = new Rect();
    /**
     * While this is false, the last adapter item gets neither an offset nor a drawn divider.
     */
    private boolean showLastDivider;
    private int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation {@link android.widget.LinearLayout#HORIZONTAL} or {@link android.widget.LinearLayout#VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDivider(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers span only the inner width and are clipped
        // so they never paint into the padding; otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (!showLastDivider && isLastItem(parent, child)) {
                // don't draw a divider for the last item in a list
                continue;
            }

            // The divider sits at the bottom of the child's decorated bounds, inside the extra
            // bottom offset from getItemOffsets. Adding translationY keeps it attached to a child
            // that is moving in an animation. Example: a decorated bottom of 200 with a 2px
            // divider draws from 198 to 200.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        // Restores the canvas state saved above, which removes the padding clip.
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (!showLastDivider && isLastItem(parent, child)) {
                // don't draw a divider for the last item in a list
                continue;
            }

            // Same placement as the vertical case, along x: the divider fills the rightmost
            // intrinsic-width pixels of the decorated bounds.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            final int right = bounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item reserves no space, which matches onDraw skipping it.
        if (isLastItem(parent, view) && ! showLastDivider) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    private boolean isLastItem(RecyclerView recyclerView, View view) {
        // An item is last when its adapter position equals itemCount - 1.
        final int position = recyclerView.getChildAdapterPosition(view);
        final int numberOfItems = recyclerView.getAdapter().getItemCount();
        return position == numberOfItems - 1;
    }
}
