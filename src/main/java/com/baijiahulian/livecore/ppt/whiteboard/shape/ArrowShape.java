/*
 * Whiteboard arrow from the start point to an end point, with a filled triangular head. The head's
 * angle and wing length are fixed in the constructor from the stroke width. Each new end point
 * recomputes the two wing points, and draw scales the stored page coordinates into view
 * coordinates. The start point must be set before the end point, because the wing computation
 * reads it.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

//箭头对象
public class ArrowShape extends Shape {

    private int endX;
    private int endY;

    private double headAngle;
    private double wingLength;

    private int wing1X;
    private int wing1Y;
    private int wing2X;
    private int wing2Y;

    public ArrowShape(Paint paint) {
        super(paint);

        /**
         * arrow-drawing code
         */
        double strokeWidth = paint.getStrokeWidth();
        // The head grows with the stroke: a stroke of 4 gives length 24 and width 12, so headAngle
        // is atan(0.5), about 0.46 rad, and wingLength is sqrt(720), about 26.8.
        double headLength = 20 + strokeWidth;
        double headWidth = 8 + strokeWidth;
        headAngle = Math.atan(headWidth / headLength);
        wingLength = Math.sqrt(headWidth * headWidth + headLength * headLength);
    }

    @Override
    protected void computeRect() {
        rect.left = startPoint.x;
        rect.right = endX;
        rect.top = startPoint.y;
        rect.bottom = endY;
        rect.sort();
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public void setEndPoint(Point p) {
        endX = p.x;
        endY = p.y;

        computeWings();
    }

    public void computeWings() {
        // The shaft direction is turned by plus and minus headAngle, stretched to wingLength, then
        // subtracted from the tip: start (0,0) and end (100,0) with stroke 4 give vectors (24,
        // ±12) and wings (76,-12) and (76,12).
        double[] vector1 = rotateAndScale(endX - startPoint.x, endY - startPoint.y, headAngle, true, wingLength);
        double[] vector2 = rotateAndScale(endX - startPoint.x, endY - startPoint.y, -headAngle, true, wingLength);

        double wing1X = endX - vector1[0];
        double wing1Y = endY - vector1[1];
        double wing2X = endX - vector2[0];
        double wing2Y = endY - vector2[1];

        // intValue truncates toward zero, so the wing points land on whole page units.
        this.wing1X = new Double(wing1X).intValue();
        this.wing1Y = new Double(wing1Y).intValue();
        this.wing2X = new Double(wing2X).intValue();
        this.wing2Y = new Double(wing2Y).intValue();
    }

    @Override
    public void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset) {
        int start_x = (int) (startPoint.x * page_w + view_w_offset);
        int start_y = (int) (startPoint.y * page_w + view_h_offset);
        int end_x = (int) (endX * page_w + view_w_offset);
        int end_y = (int) (endY * page_w + view_h_offset);

        int wing1_x = (int) (wing1X * page_w + view_w_offset);
        int wing1_y = (int) (wing1Y * page_w + view_h_offset);
        int wing2_x = (int) (wing2X * page_w + view_w_offset);
        int wing2_y = (int) (wing2Y * page_w + view_h_offset);

        /**
         * drawing the main line
         */
        int backCoordX = (wing1X + wing2X) / 2;
        int backCoordY = (wing1Y + wing2Y) / 2;


        canvas.drawLine(start_x, start_y, backCoordX * page_w + view_w_offset,
                backCoordY * page_w + view_h_offset, mPaint);


        Path path = new Path();
        path.moveTo(end_x, end_y);
        path.lineTo(wing1_x, wing1_y);
        path.lineTo(wing2_x, wing2_y);

        path.close();
        canvas.drawPath(path, mPaint);
    }

    //旋转及缩放；不缩放时返回零向量
    public double[] rotateAndScale(int end_x, int end_y, double angle, boolean scale, double desiredLen) {
        double[] ret = new double[2];
        double vector_x = end_x * Math.cos(angle) - end_y * Math.sin(angle);
        double vector_y = end_x * Math.sin(angle) + end_y * Math.cos(angle);
        if (scale) {
            double len = Math.sqrt(vector_x * vector_x + vector_y * vector_y);
            ret[0] = vector_x / len * desiredLen;
            ret[1] = vector_y / len * desiredLen;
        }
        return ret;

    }

    public int getEndX() {
        return endX;
    }

    /**
     * This sets the coordinate only; the wings keep their old values until computeWings or
     * setEndPoint runs.
     */
    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    @Override
    public void copyDetailsFrom(Shape shape) {
        ArrowShape src = (ArrowShape) shape;
        endX = src.getEndX();
        endY = src.getEndY();
        computeWings();
    }


}
