/*
 * Whiteboard rectangle stored as a start point with a signed width and height. The outline is
 * stroked with the shape's own paint copy, which is forced to STROKE style. When a fill colour
 * string is given, a fill is also drawn inside the border. The one-argument constructor leaves
 * fillStyle null, so such rectangles are outline only.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

//矩形图形
public class RectShape extends Shape {
    private int width;
    private int height;
    private String fillStyle;
    private Float fillAlpha;
    private Paint fillPaint;
    private float borderWidth;

    public RectShape(Paint paint, float borderWidth, String fillStyle, Float fillAlpha) {
        super(paint);
        this.borderWidth = borderWidth;
        this.fillStyle = fillStyle;
        this.fillAlpha = fillAlpha;
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public RectShape(Paint paint) {
        super(paint);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void computeRect() {
        rect.left = startPoint.x;
        rect.right = startPoint.x + width;
        rect.top = startPoint.y;
        rect.bottom = startPoint.y + height;
        rect.sort();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    public boolean isValid() {
        return width != 0 && height != 0;
    }

    @Override
    public void setEndPoint(Point p) {
        width = p.x - startPoint.x;//结束点距离
        height = p.y - startPoint.y;
    }

    @Override
    public void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset) {
        int start_x = (int) (startPoint.x * page_w + view_w_offset);
        int start_y = (int) (startPoint.y * page_w + view_h_offset);
        int end_x = (int) ((startPoint.x + width) * page_w + view_w_offset);
        int end_y = (int) ((startPoint.y + height) * page_w + view_h_offset);

        canvas.drawRect(start_x, start_y, end_x, end_y, mPaint);
        // The fill paint is rebuilt on every draw from the colour string; Color.parseColor throws
        // IllegalArgumentException on a string it cannot read.
        if (fillStyle != null) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setDither(true);
            fillPaint.setColor(Color.parseColor(fillStyle));
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            if (fillAlpha != null) {
                // fillAlpha is a fraction that is scaled to 0–255 and truncated: 0.5 gives 127.
                fillPaint.setAlpha((int) (fillAlpha * 255));
            }
            // The fill rect is inset by half the border width on each side, so with a border of 4
            // it starts 2 pixels inside the stroke's centreline, at the inner edge of a stroke
            // that wide.
            canvas.drawRect((int) (startPoint.x * page_w + view_w_offset + borderWidth / 2),
                    (int) (startPoint.y * page_w + view_h_offset + borderWidth / 2),
                    (int) ((startPoint.x + width) * page_w + view_w_offset - borderWidth / 2),
                    (int) ((startPoint.y + height) * page_w + view_h_offset - borderWidth / 2), fillPaint);
        }
    }

    @Override
    public void copyDetailsFrom(Shape base) {
        RectShape shape = (RectShape) base;
        // Only the size is copied; the fill settings and border width stay as this shape's own.
        width = shape.getWidth();
        height = shape.getHeight();
    }

}
