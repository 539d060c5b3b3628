/*
 * A GridView that wraps any non-null adapter with AbsListAdapterWrapper, passing along this view
 * and the list selector drawable read from the inflating XML attributes.
 */
package com.luojilab.netsupport.autopoint.widget.abslistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DDGridView extends GridView {
    /**
     * Resource id of android:listSelector, or the platform list_selector_background when the
     * attribute is not set.
     */
    private int listSelectorRes;

    public DDGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readListSelector(attrs);

    }

    public DDGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readListSelector(attrs);

    }

    private void readListSelector(AttributeSet attrs) {
        // Both constructors dereference attrs here, so they need a non-null AttributeSet.
        listSelectorRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "listSelector", android.R.drawable.list_selector_background);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is forwarded unwrapped, so the adapter can still be cleared.
        if (adapter == null) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(AbsListAdapterWrapper.wrap(this, adapter, listSelectorRes));
        }


    }
}
