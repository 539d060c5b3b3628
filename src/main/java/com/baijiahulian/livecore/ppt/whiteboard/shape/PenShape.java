/*
 * Freehand stroke kept in two concurrent queues: the raw touch points and the smoothed points that
 * are actually drawn. Live input goes through setEndPoint into both queues, and batches arrive
 * through addPoints and addPathPoints. The concurrent queues let points be appended while another
 * pass iterates over them. The bounding rect covers the start point and every raw point.
 */
package com.baijiahulian.livecore.ppt.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;

import com.baijiahulian.livecore.ppt.shape.PointSmoother;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

//画笔图形
public class PenShape extends Shape {
    public boolean autoClosePath;//是否自动闭合
    private ConcurrentLinkedQueue<Point> points;//所有触点集合
    private ConcurrentLinkedQueue<PointF> smoothedPoints;//平滑触点集
    private Paint borderPaint;

    public PenShape(Paint paint, Paint borderPaint) {
        super(paint);
        this.borderPaint = borderPaint;
        points = new ConcurrentLinkedQueue<>();
        smoothedPoints = new ConcurrentLinkedQueue<>();
    }

    //是否有效(点多于3)
    public boolean isValid() {
        return points.size() > 3;
    }

    /**
     * Returns a copy, unlike getPointQueue, which hands out the live queue.
     */
    public ArrayList<Point> getPointList() {
        return new ArrayList<Point>(points);
    }

    public void addPoints(ArrayList<Point> ret) {
        for (Point p : ret) {
            points.offer(p);
        }
    }

    public ConcurrentLinkedQueue<Point> getPointQueue() {
        return points;
    }

    public ConcurrentLinkedQueue<PointF> getSmoothedPoints() {
        return smoothedPoints;
    }


    public void addPathPoints(ArrayList<PointF> ret, boolean final_update) {
        if (ret.size() == 0) {
            return;
        }
        // A final update is taken as already smoothed and appended unchanged; any other batch
        // first goes through PointSmoother with a parameter of 3.
        if (final_update) {
            for (PointF p : ret) {
                smoothedPoints.offer(p);
            }
        } else {
            ArrayList<PointF> pathPoints = PointSmoother.smooth(ret, 3);
            for (PointF p : pathPoints) {
                smoothedPoints.offer(p);
            }
        }
    }

    @Override
    public void setStartPoint(Point p) {
        super.setStartPoint(p);
    }

    @Override
    protected void computeRect() {
        ArrayList<Point> currPoints = new ArrayList<>();
        currPoints.addAll(points);
        // The start point is placed first so the min/max scan includes it; setStartPoint must
        // already have been called, or get(0) returns null and reading x throws.
        currPoints.add(0, startPoint);

        int max_x = currPoints.get(0).x;
        int min_x = currPoints.get(0).x;
        int max_y = currPoints.get(0).y;
        int min_y = currPoints.get(0).y;

        for (Point p : currPoints) {
            if (p.x > max_x) {
                max_x = p.x;
            }
            if (p.x < min_x) {
                min_x = p.x;
            }
            if (p.y > max_y) {
                max_y = p.y;
            }
            if (p.y < min_y) {
                min_y = p.y;
            }
        }
        rect.left = min_x;
        rect.right = max_x;
        rect.top = min_y;
        rect.bottom = max_y;
    }

    @Override
    public void setEndPoint(Point p) {
        points.offer(p);
        smoothedPoints.offer(new PointF(p.x, p.y));
    }

    @Override
    public void draw(Canvas canvas, float page_w, float view_w_offset, float view_h_offset) {
        if (smoothedPoints.size() == 0) {
            return;
        }
        if (points.size() == 0) {
            return;
        }
        // A closed path is built from the raw points and drawn with the shape's paint, then drawn
        // again with the border paint when one is given.
        if (autoClosePath) {
            ArrayList<Point> pp = new ArrayList<Point>(points);
            Path path = new Path();
            path.moveTo(pp.get(0).x, pp.get(0).y);
            int i = 1;
            while (i < pp.size()) {
                path.lineTo(pp.get(i).x, pp.get(i).y);
                i += 1;
            }
            path.close();
            canvas.drawPath(path, getPaint());
            if (borderPaint != null) {
                canvas.drawPath(path, borderPaint);
            }
        } else {
            // The smoothed points are copied to a list for indexed access, and each coordinate is
            // multiplied by page_w.
            ArrayList<PointF> pp = new ArrayList<>(smoothedPoints);
            Path path = new Path();
            path.moveTo(pp.get(0).x * page_w, pp.get(0).y * page_w);
            int i = 1;
            while (i < pp.size()) {
                path.lineTo(pp.get(i).x * page_w, pp.get(i).y * page_w);
                i += 1;
            }
            canvas.drawPath(path, getPaint());
        }
    }

    @Override
    public void copyDetailsFrom(Shape base) {
        PenShape shape = (PenShape) base;
        // Both queues are shared with the source rather than copied, so points added later to
        // either shape appear in both.
        points = shape.getPointQueue();
        smoothedPoints = shape.getSmoothedPoints();
    }

}
