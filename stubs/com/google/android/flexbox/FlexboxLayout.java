// Stand-in for Google's flexbox-layout 1.x (com.google.android.flexbox.FlexboxLayout; the served
// 3.x is built on androidx): a ViewGroup that puts its children in rows, left to right, and
// (flexWrap wrap, the default here) starts a new row when the next child doesn't fit. Reads the
// flexWrap / flexDirection attributes of the app namespace; column directions are laid out as rows.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Offers no justifyContent, alignItems or alignContent, which the library's FlexboxLayout has.
 */
public class FlexboxLayout extends ViewGroup {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    /**
     * Defaults to WRAP here, unlike the library's FlexboxLayout, which starts with NOWRAP when no
     * flexWrap attribute is given.
     */
    private int flexWrap = FlexWrap.WRAP;
    private int flexDirection = FlexDirection.ROW;
    private List<int[]> positions;

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            flexWrap = attrs.getAttributeIntValue(APP_NS, "flexWrap", FlexWrap.WRAP);
            flexDirection = attrs.getAttributeIntValue(APP_NS, "flexDirection", FlexDirection.ROW);
        }
    }

    public void setFlexWrap(@FlexWrap int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexDirection(@FlexDirection int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int[] widths = new int[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            widths[i] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            heights[i] = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        positions = FlexLines.place(widths, heights, maxWidth, flexWrap != FlexWrap.NOWRAP,
                flexDirection == FlexDirection.ROW_REVERSE);
        int contentWidth = 0;
        for (int i = 0; i < count; i++) {
            contentWidth = Math.max(contentWidth, positions.get(i)[0] + widths[i]);
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(FlexLines.height(positions, heights) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (positions == null) {
            return;
        }
        for (int i = 0; i < getChildCount() && i < positions.size(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + positions.get(i)[0] + lp.leftMargin;
            int top = getPaddingTop() + positions.get(i)[1] + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get plain MarginLayoutParams, so flex child attributes such as layout_flexGrow
        // or layout_order are dropped, unlike the library, which gives them its own
        // FlexboxLayout.LayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
