/*
 * Pointer marker: a single point that each end point replaces, drawn as a faint 20-pixel circle
 * under a solid 10-pixel dot.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class PointerShape extends Shape {
    public PointerShape(Paint paint) {
        super(paint);
    }

    @Override
    protected void computeRect() {
        // A fresh empty rect means refreshRect always ends with the 40-unit minimum box centred on
        // the origin, from left -20 to right 20.
        rect = new Rect(0, 0, 0, 0);
    }

    @Override
    public void setEndPoint(Point p) {
        startPoint = p;
    }

    @Override
    public void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset) {
        mPaint.setAlpha(100);
        canvas.drawCircle(startPoint.x * page_w + view_w_offset, startPoint.y * page_w + view_h_offset, 20, mPaint);
        mPaint.setAlpha(255);
        canvas.drawCircle(startPoint.x * page_w + view_w_offset, startPoint.y * page_w + view_h_offset, 10, mPaint);
    }

    @Override
    public void copyDetailsFrom(Shape shape) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

}
