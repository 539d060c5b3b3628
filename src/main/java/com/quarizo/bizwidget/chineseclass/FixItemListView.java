/*
 * ListView that sets its own height to show at most a fixed number of rows, for use inside a
 * scrolling parent. setAdapter and setFixItemCount both recompute the height, so they may be
 * called in either order.
 */
package com.quarizo.bizwidget.chineseclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.blankj.utilcode.util.SizeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于在scrollView中的listview显示高度
 */

public class FixItemListView extends ListView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row cap. While it is 0, no height is set and the view keeps its existing layout params.
     */
    private int mMaxItemCount;

    public FixItemListView(Context context) {
        super(context);
    }

    public FixItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 198, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        resetListViewHeight();
    }

    public void setFixItemCount(int lineCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(lineCount)}, this, changeQuickRedirect, false, 199, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mMaxItemCount = lineCount;
        resetListViewHeight();
    }

    private void resetListViewHeight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListAdapter listAdapter = getAdapter();
        // Nothing changes without an adapter, a cap or rows, so an empty adapter leaves the
        // current height as it is.
        if (listAdapter == null || mMaxItemCount == 0 || listAdapter.getCount() == 0) {
            return;
        }
        // The height is taken from the first row alone and applied to every row. measure(0, 0)
        // passes unspecified specs, so the row takes its natural height.
        View listItem = listAdapter.getView(0, null, this);
        listItem.measure(0, 0);
        int itemHeightTotals = listItem.getMeasuredHeight()+getDividerHeight();

        LinearLayout.LayoutParams params;
        // Example: with 100 px rows, 2 px dividers and a cap of 3, five items give 102 * 3 +
        // dp2px(40) pixels, while three or fewer items wrap their content.
        if (listAdapter.getCount() <= mMaxItemCount) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        } else {
            // 底部额外补40dp
            int finalHeight = itemHeightTotals * mMaxItemCount + SizeUtils.dp2px(40);
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, finalHeight);
        }
        // New LinearLayout params replace any earlier ones, dropping margins and weight that were
        // set before.
        setLayoutParams(params);

    }
}
