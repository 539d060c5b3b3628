/*
 * Whiteboard ellipse stored as a start point plus a signed width and height taken from the end
 * point. computeRect sorts the bounding rect, so a drag up or to the left still yields a positive
 * box. The oval is drawn with the shape's paint, then optionally with an inner outline.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

//椭圆图形
public class OvalShape extends Shape {
    public int width;
    public int height;
    private float borderWidth;
    private Paint outlinePaint;

    public OvalShape(Paint paint, Paint outlinePaint, float borderWidth) {
        super(paint);
        this.outlinePaint = outlinePaint;
        this.borderWidth = borderWidth;
    }

    @Override
    protected void computeRect() {
        rect.left = startPoint.x;
        rect.right = startPoint.x + width;
        rect.top = startPoint.y;
        rect.bottom = startPoint.y + height;
        rect.sort();
    }

    //是否合法
    public boolean isValid() {
        return width != 0 && height != 0;
    }

    @Override
    public void setEndPoint(Point p) {
        // These are negative when the end point lies left of or above the start, which
        // computeRect's sort handles; a zero in either makes isValid return false.
        width = p.x - startPoint.x;
        height = p.y - startPoint.y;
    }

    @Override
    public void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset) {
        int start_x = (int) (startPoint.x * page_w + view_w_offset);
        int start_y = (int) (startPoint.y * page_w + view_h_offset);
        int end_x = (int) ((startPoint.x + width) * page_w + view_w_offset);
        int end_y = (int) ((startPoint.y + height) * page_w + view_h_offset);
        RectF rect = new RectF();
        rect.top = start_y;
        rect.left = start_x;
        rect.right = end_x;
        rect.bottom = end_y;
        canvas.drawOval(rect, mPaint);
        if (outlinePaint != null) {
            // The outline oval is inset by half the border width on each side, so a border of 4
            // shrinks each edge by 2.
            RectF innerRect = new RectF();
            innerRect.left = rect.left + borderWidth / 2;
            innerRect.top = rect.top + borderWidth / 2;
            innerRect.right = rect.right - borderWidth / 2;
            innerRect.bottom = rect.bottom - borderWidth / 2;
            canvas.drawOval(innerRect, outlinePaint);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void copyDetailsFrom(Shape shape) {
        OvalShape src = (OvalShape) shape;
        width = src.getWidth();
        height = src.getHeight();
    }



}
