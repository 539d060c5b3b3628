/*
 * Abstract whiteboard shape holding a paint, a start point, ids and a bounding rect. Subclasses
 * supply the end-point handling, drawing and rect computation. refreshRect recomputes the rect and
 * pads it to a minimum size, and copyFrom clones the base fields before the subclass details.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.baijiahulian.livecore.ppt.shape.ShapeFactory;

public abstract class Shape {
    protected Rect rect;
    Paint mPaint;
    public String id;
    public String number;
    Point startPoint;

    public Shape(Paint paint) {
        // The given paint is copied, so later changes to this shape's paint leave the caller's
        // untouched; null gives a default paint.
        if (paint == null) {
            mPaint = new Paint();
        } else {
            mPaint = new Paint(paint);
        }
        rect = new Rect();
        this.number = ShapeFactory.generateId();
    }

    public void setPaint(Paint paint) {
        mPaint = new Paint(paint);
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setStartPoint(Point p) {
        startPoint = p;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public abstract void setEndPoint(Point p);

    public abstract void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset);

    protected abstract void computeRect();

    //是否合法
    public abstract boolean isValid();

    //复制部分细节
    public abstract void copyDetailsFrom(Shape src);

    public Rect getRect() {
        if (rect != null) {
            return rect;
        } else {
            return new Rect(0, 0, 0, 0);
        }
    }

    private void enforceMinimumSize() {
        int minSize = 40;
        // Each side is padded by half the shortfall using integer division: a width of 25 gives a
        // diff of 15, widening the rect by 7 each way to 39.
        if (rect.right - rect.left < minSize) {
            int w_diff = minSize - (rect.right - rect.left);
            rect.left -= w_diff / 2;
            rect.right += w_diff / 2;
        }
        if (rect.bottom - rect.top < minSize) {
            int h_diff = minSize - (rect.bottom - rect.top);
            rect.top -= h_diff / 2;
            rect.bottom += h_diff / 2;
        }
    }

    public void refreshRect() {
        computeRect();
        enforceMinimumSize();
    }

    //复制
    public void copyFrom(Shape src) {
        id = src.id;
        number = src.number;
        // The paint object is shared with the source, not copied. The base fields come first
        // because copyDetailsFrom may read them, as ArrowShape does with the start point when it
        // recomputes the wings.
        mPaint = src.getPaint();
        startPoint = src.getStartPoint();

        copyDetailsFrom(src);
        refreshRect();
    }


}
