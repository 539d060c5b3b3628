/*
 * Item decoration that draws a plain coloured line after each visible child of a linear
 * RecyclerView and reserves space for it. Only the size is taken from the theme's listDivider
 * drawable; the drawable itself is replaced by a solid GradientDrawable. onDraw dispatches to
 * drawVertical or drawHorizontal by orientation, and getItemOffsets reserves the matching bottom
 * or right gap. That keeps the drawn line inside space the layout has left free.
 */
package com.quarizo.libbase.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.libbase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Theme attribute read in the constructor, only to learn a divider thickness.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * After construction this holds a square GradientDrawable, so its intrinsic width and height
     * are equal.
     */
    public Drawable divider;
    private int orientation;


    public DividerItemDecoration(Context context, int orientation) {
        // The theme must define listDivider, because its intrinsic height is read straight after.
        // The TypedArray is recycled once that value has been taken.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        GradientDrawable line = new GradientDrawable();
        line.setColor(ContextCompat.getColor(context, R.color.dd_base_bg_line));
        // Sets both sides to the theme divider's height. For example, a 2px theme divider gives a
        // 2x2 line, which the draw methods then stretch.
        line.setSize(divider.getIntrinsicHeight(), divider.getIntrinsicHeight());
        divider = line;
        a.recycle();
        setOrientation(orientation);
    }


    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 9818, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only LinearLayoutManager's HORIZONTAL or VERTICAL is accepted; any other value throws
        // before the field changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 9819, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    /**
     * Draws below each attached child, starting at its bottom plus its bottom margin and as tall
     * as the divider. The line is inset 30px from each padded side: a 1080px-wide list with no
     * padding gets bounds from 30 to 1050.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 9820, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // getChildCount covers only the children currently laid out, so off-screen items get no
        // line.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final android.support.v7.widget.RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left+30, top, right-30, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws to the right of each child, spanning the list's padded height. Its width uses the
     * intrinsic height, which equals the width for the square drawable.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 9821, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final android.support.v7.widget.RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, new Integer(itemPosition), parent}, this, changeQuickRedirect, false, 9822, new Class[]{Rect.class, Integer.TYPE, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Uses the intrinsic width, which matches the height that drawHorizontal uses because
            // the drawable is square.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
