/*
 * Text placed on the whiteboard at its start point, rendered with a TextPaint that is kept in step
 * with the shape's paint. It has no end point and no rect computation, so its rect stays whatever
 * refreshRect's minimum-size padding makes of it.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextShape extends Shape {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private TextPaint textPaint;

    public TextShape(Paint paint) {
        super(paint);
        textPaint = new TextPaint(paint);
    }

    @Override
    public void setPaint(Paint paint) {
        super.setPaint(paint);
        textPaint = new TextPaint(paint);
    }

    @Override
    protected void computeRect() {

    }

    @Override
    public void setEndPoint(Point p) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset) {
        // The text wraps at the full canvas width; save and restore keep the translation to the
        // scaled start point from reaching later drawing.
        StaticLayout layout = new StaticLayout(text, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        canvas.save();
        canvas.translate(startPoint.x * page_w + view_w_offset, startPoint.y * page_w + view_h_offset);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void copyDetailsFrom(Shape base) {
        TextShape shape = (TextShape) base;
        text = shape.getText();
        // The source's text attributes are copied into this shape's own TextPaint instead of
        // sharing it.
        textPaint.set(shape.textPaint);
    }

}
