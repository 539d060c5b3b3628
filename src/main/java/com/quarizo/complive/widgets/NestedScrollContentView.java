/*
 * Marker subclass of LinearLayout with no behavior of its own;
 * NestedScrollWithScrollToPositionView reads block offsets only when its first child is of this
 * type, so the blocks must be its direct children.
 */
package com.quarizo.complive.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NestedScrollContentView extends LinearLayout {
    public NestedScrollContentView(Context context) {
        super(context);
    }

    public NestedScrollContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21.
     */
    public NestedScrollContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
