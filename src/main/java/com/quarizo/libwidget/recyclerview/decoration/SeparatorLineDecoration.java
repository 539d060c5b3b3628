/*
 * Draws after items are rendered, so the lines lie over them, using the first child's height as
 * the row height for every row. Example: a 48px first child puts lines at y=96 and y=144, from
 * 30dp in on each side.
 */
package com.quarizo.libwidget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.quarizo.libwidget.R;

/**
 * Draws two horizontal lines at two and three times the first child's height,
 * inset by a margin on both sides.
 */
public class SeparatorLineDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    private int margin;

    public SeparatorLineDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.dd_base_app));
        margin = SizeUtils.dp2px(30);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        try {
            // With no children getChildAt(0) returns null; the catch below swallows it and nothing
            // is drawn.
            int childHeight = parent.getLayoutManager().getChildAt(0).getMeasuredHeight();
            // Positions are in parent coordinates, so the lines stay fixed when items scroll.
            c.drawLine(margin, 2 * childHeight, parent.getMeasuredWidth() - margin, 2 * childHeight, paint);
            c.drawLine(margin, 3 * childHeight, parent.getMeasuredWidth() - margin, 3 * childHeight, paint);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
