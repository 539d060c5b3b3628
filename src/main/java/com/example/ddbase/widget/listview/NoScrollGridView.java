/*
 * A grid that measures tall enough to show all its rows at once, for use inside another scrolling
 * container.
 */
package com.example.ddbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {


    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以AT_MOST和最大可用高度测量，使所有条目完全展开
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 still fits in the 30 size bits of a MeasureSpec, so the AT_MOST
        // bound never cuts a row off.
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }

}
