/*
 * Marker subclass of LinearLayout with no behavior of its own;
 * NestedScrollWithScrollToPositionView counts only children of this type as blocks when measuring
 * scroll offsets, so each section must be wrapped in one.
 */
package com.quarizo.complive.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NestedScrollBlockView extends LinearLayout {
    public NestedScrollBlockView(Context context) {
        super(context);
    }

    public NestedScrollBlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollBlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
