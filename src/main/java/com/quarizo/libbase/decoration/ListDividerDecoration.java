package com.quarizo.libbase.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A thin divider between the rows of a list, in the given orientation
 * (DividerItemDecoration.VERTICAL / HORIZONTAL), drawn with the theme's list divider.
 */
public class ListDividerDecoration extends DividerItemDecoration {

    /**
     * The orientation must be VERTICAL or HORIZONTAL, because the super constructor throws
     * IllegalArgumentException for any other value.
     */
    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
