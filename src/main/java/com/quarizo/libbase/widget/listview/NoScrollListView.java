/*
 * A ListView that measures itself tall enough for every row, so it does not scroll within a
 * bounded height.
 */
package com.quarizo.libbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public int lastScrollPosition=0;

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以AT_MOST和最大可用高度测量，使所有条目完全展开
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift by 2 leaves the largest size a MeasureSpec can carry, since its top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }
}
