/*
 * An ExpandableListView that routes every non-null adapter through ExpandableAdapterWrapper.wrap
 * with this view; unlike the list and grid variants, it reads no selector resource.
 */
package com.luojilab.netsupport.autopoint.widget.expandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class DDExpandableListView extends ExpandableListView {
    public DDExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DDExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Null is forwarded unwrapped so the adapter can still be cleared.
        if (adapter == null) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(ExpandableAdapterWrapper.wrap(this, adapter));
        }
    }
}
