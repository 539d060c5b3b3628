/*
 * Draws two horizontal lines over all rows, one row height apart and centred on the list's middle,
 * each inset by a fixed margin at both ends.
 */
package com.quarizo.libwidget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.libwidget.R;

/**
 * Two thin lines framing the middle row of a wheel picker (a vertical list sized to an odd number
 * of rows of one height, the first child's).
 */
public class PickerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Inset of 20dp at both the left and right ends of each line.
     */
    private final int margin;

    public PickerItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.widget_picker_line));
        paint.setStrokeWidth(SizeUtils.dp2px(1));
        margin = SizeUtils.dp2px(20);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The first child's height stands for every row's height; with no children nothing is
        // drawn.
        View first = parent.getChildAt(0);
        if (first == null) {
            return;
        }
        int rowHeight = first.getHeight();
        float mid = parent.getHeight() / 2f;
        // For example, a 300px list with 60px rows gets lines at y = 120 and y = 180.
        float top = mid - rowHeight / 2f;
        float bottom = mid + rowHeight / 2f;
        c.drawLine(margin, top, parent.getWidth() - margin, top, paint);
        c.drawLine(margin, bottom, parent.getWidth() - margin, bottom, paint);
    }
}
