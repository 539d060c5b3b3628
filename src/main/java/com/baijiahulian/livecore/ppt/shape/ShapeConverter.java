/*
 * Converts whiteboard shapes between LPShapeModel, whose coordinates and sizes are strings holding
 * fractions of the canvas size, and drawable Shape objects in pixels for a given width and height.
 * toWhiteboardShape parses and multiplies those fractions by the canvas size, builds the Paint and
 * Shape for the model's type, and returns null for unusable input. toShapeModel goes the other
 * way, dividing pixel values by the canvas size through formatRatio and writing colours with
 * colorToHex. Doodle points travel either as a JSON array of string pairs or as a PointCodec
 * string, chosen by encodeType.
 */
package com.baijiahulian.livecore.ppt.shape;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.ppt.whiteboard.shape.ArrowShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.OvalShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.PenShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.PointerShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.RectShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.TextShape;
import com.baijiahulian.livecore.utils.LPJsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class ShapeConverter {
    /**
     * Any exception inside the switch is caught and printed, so a bad number or colour never
     * escapes. If it is thrown after the Shape object was created, that partly set-up shape is
     * still returned with its id and number.
     */
    public static Shape toWhiteboardShape(LPShapeModel model, int width, int height) {
        // A model without a type or number yields no shape; the caller gets null rather than an
        // exception.
        if (model == null || model.name == null || model.number == null) return null;
        Shape shape = null;
        Paint paint = new Paint();
        try {
            // Type names with no case here leave shape null, so the method returns null for them.
            switch (model.name) {
                case Arrow:
                    if (TextUtils.isEmpty(model.x) || TextUtils.isEmpty(model.y)) return null;
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    // Thickness is a fraction of the canvas width, e.g. "0.005" on an 800 px
                    // canvas gives a 4 px stroke.
                    paint.setStrokeWidth(Float.parseFloat(model.thickness) * width);
                    try{
                        paint.setColor(Color.parseColor(model.fillStyle));
                    } catch (IllegalArgumentException e) {
                        // An unparsable colour falls back to fully transparent, so the arrow is
                        // still built but draws nothing visible.
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    shape = new ArrowShape(paint);
                    // x and y are fractions of the canvas, e.g. x "0.25" with width 800 gives 200
                    // px.
                    shape.setStartPoint(new Point((int) (Float.parseFloat(model.x) * width), (int) (Float.parseFloat(model.y) * height)));
                    ((ArrowShape) shape).setEndX((int) (Float.parseFloat(model.endX) * width));
                    ((ArrowShape) shape).setEndY((int) (Float.parseFloat(model.endY) * height));
                    ((ArrowShape) shape).computeWings();
                    break;
                case Doodle:
                    if (TextUtils.isEmpty(model.x) || TextUtils.isEmpty(model.y)) return null;
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    Paint bgPaint = null;
                    // Both branches set up the same stroke paint; only a closed path may also get
                    // a fill paint, and only when fillAlpha is non-zero.
                    if (model.autoClosePath) {
                        paint.setStyle(Paint.Style.STROKE);
                        // lineWidth is already in pixels and is not scaled by the canvas size,
                        // unlike the arrow's thickness.
                        paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                        try{
                            if (!TextUtils.isEmpty(model.strokeStyle)) {
                                paint.setColor(Color.parseColor(model.strokeStyle));
                            }
                        } catch (IllegalArgumentException e) {
                            paint.setColor(Color.parseColor("#00000000"));
                            e.printStackTrace();
                        }

                        if (model.strokeAlpha != null) {
                            // strokeAlpha runs from 0 to 1 and is scaled to Paint's 0 to 255
                            // range, e.g. 0.5 gives 127. It is set after setColor, because
                            // setColor replaces the alpha.
                            paint.setAlpha((int) (255 * model.strokeAlpha));
                        }

                        if (model.fillAlpha != null && model.fillAlpha != 0) {
                            bgPaint = new Paint();
                            bgPaint.setStyle(Paint.Style.FILL);
                            bgPaint.setAntiAlias(true);
                            bgPaint.setDither(true);
                            // setColor replaces the alpha channel, so the fill alpha is applied
                            // after the colour.
                            bgPaint.setColor(Color.parseColor(model.fillStyle));
                            bgPaint.setAlpha((int) (255 * model.fillAlpha));
                        }
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                        try{
                            if (!TextUtils.isEmpty(model.strokeStyle)) {
                                paint.setColor(Color.parseColor(model.strokeStyle));
                            }
                        } catch (IllegalArgumentException e) {
                            paint.setColor(Color.parseColor("#00000000"));
                            e.printStackTrace();
                        }
                        if (model.strokeAlpha != null) {
                            paint.setAlpha((int) (255 * model.strokeAlpha));
                        }
                    }

                    shape = new PenShape(paint, bgPaint);
                    // The start point is scaled the same way as the other coordinates, while the
                    // points below carry the path itself.
                    shape.setStartPoint(new Point((int) (Float.parseFloat(model.x) * width), (int) (Float.parseFloat(model.y) * height)));
                    ((PenShape) shape).autoClosePath = model.autoClosePath;
                    // Two parallel lists are kept: integer points for addPoints and float points
                    // for addPathPoints, both scaled to pixels.
                    ArrayList<PointF> pointsF = new ArrayList<>();
                    ArrayList<Point> points = new ArrayList<>();
                    // encodeType 2 marks a compact PointCodec string; any other value is read as a
                    // JSON array of ShapePoint entries with string coordinates.
                    if (model.encodeType == 2) {
                        ArrayList<PointF> src = PointCodec.decode(model.points);
                        for (PointF pointF : src) {
                            PointF newPoint = new PointF();
                            newPoint.x = pointF.x * width;
                            newPoint.y = pointF.y * height;
                            pointsF.add(newPoint);
                            points.add(new Point((int) newPoint.x, (int) newPoint.y));
                        }
                    } else {
                        // A JSON parse failure is caught here instead of in the outer handler, so
                        // the doodle is still returned with whatever points were read before the
                        // failure.
                        try {
                            ArrayList<LPShapeModel.ShapePoint> src = LPJsonUtils.gson.fromJson(model.points, new TypeToken<ArrayList<LPShapeModel.ShapePoint>>() {
                            }.getType());
                            for (LPShapeModel.ShapePoint pointF : src) {
                                PointF newPoint = new PointF();
                                newPoint.x = Float.parseFloat(pointF.x) * width;
                                newPoint.y = Float.parseFloat(pointF.y) * height;
                                pointsF.add(newPoint);
                                points.add(new Point((int) newPoint.x, (int) newPoint.y));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    ((PenShape) shape).addPoints(points);
                    ((PenShape) shape).addPathPoints(pointsF, model.smooth);
                    break;
                // The pointer's colour is fixed to red regardless of the model. x and y are not
                // checked first, so a missing coordinate throws and is caught by the outer
                // handler.
                case Point:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setColor(Color.RED);
                    shape = new PointerShape(paint);
                    shape.setStartPoint(new Point((int) (Float.parseFloat(model.x) * width), (int) (Float.parseFloat(model.y) * height)));
                    break;
                case Rect:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    if (model.strokeAlpha != null) {
                        paint.setAlpha((int) (0));
                    }
                    paint.setStrokeWidth(Float.parseFloat(model.lineWidth));
                    try{
                        paint.setColor(Color.parseColor(model.strokeStyle));
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    // The rectangle receives the raw line width, fill style and fill alpha, while
                    // its position and size are scaled to pixels.
                    shape = new RectShape(paint, Float.parseFloat(model.lineWidth), model.fillStyle, model.fillAlpha);
                    shape.setStartPoint(new Point((int) (Float.parseFloat(model.x) * width), (int) (Float.parseFloat(model.y) * height)));
                    ((RectShape) shape).setWidth((int) (Float.parseFloat(model.width) * width));
                    ((RectShape) shape).setHeight((int) (Float.parseFloat(model.height) * height));
                    break;
                case Oval:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setStyle(Paint.Style.STROKE);
                    try{
                        if (!TextUtils.isEmpty(model.strokeStyle)) {
                            paint.setColor(Color.parseColor(model.strokeStyle));
                        }
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    Paint ovalFillPaint = null;
                    if (model.fillAlpha != null && model.fillAlpha != 0) {
                        ovalFillPaint = new Paint();
                        ovalFillPaint.setAntiAlias(true);
                        ovalFillPaint.setDither(true);
                        ovalFillPaint.setStyle(Paint.Style.FILL);
                        ovalFillPaint.setColor(Color.parseColor(model.fillStyle));
                        ovalFillPaint.setAlpha((int) (255 * model.fillAlpha));
                    }
                    // Only the fill paint is created conditionally; a null ovalFillPaint means the
                    // oval has no fill.
                    shape = new OvalShape(paint, ovalFillPaint, Float.valueOf(model.lineWidth));
                    shape.setStartPoint(new Point((int) (Float.parseFloat(model.x) * width), (int) (Float.parseFloat(model.y) * height)));
                    ((OvalShape) shape).width = (int) (Float.parseFloat(model.width) * width);
                    ((OvalShape) shape).height = (int) (Float.parseFloat(model.height) * height);
                    break;
                case Text:
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    // Font size is a fraction of the canvas width, e.g. "0.03" at width 1000 gives
                    // 30 px text.
                    paint.setTextSize(Float.parseFloat(model.fontSize) * width);
                    try{
                        paint.setColor(Color.parseColor(model.fillStyle));
                    } catch (IllegalArgumentException e) {
                        paint.setColor(Color.parseColor("#00000000"));
                        e.printStackTrace();
                    }
                    shape = new TextShape(paint);
                    shape.setStartPoint(new Point((int) (Float.parseFloat(model.x) * width), (int) (Float.parseFloat(model.y) * height)));
                    ((TextShape) shape).setText(model.text);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The model's id and number are copied only when a shape was created, so both directions
        // keep the same identity.
        if (shape != null) {
            shape.id = model.id;
            shape.number = model.number;
        }
        return shape;
    }

    /**
     * Reverses toWhiteboardShape: pixel values are divided by width and height into four-decimal
     * fraction strings. shape must not be null, because its fields are read immediately.
     */
    public static LPShapeModel toShapeModel(Shape shape, int width, int height, int encodeType) {
        LPShapeModel model = new LPShapeModel();
        model.id = shape.id;
        model.number = shape.number;
        model.x = formatRatio(shape.getStartPoint().x, width);
        model.y = formatRatio(shape.getStartPoint().y, height);
        // Stroke width is truncated to whole pixels and written unscaled, matching how lineWidth
        // is parsed on the way in.
        model.lineWidth = String.valueOf((int) (shape.getPaint().getStrokeWidth()));
        model.strokeStyle = colorToHex(shape.getPaint().getColor());
        // Stroke alpha is always written as fully opaque, whatever the paint's own alpha.
        model.strokeAlpha = 1f;
        if (shape instanceof RectShape) {
            model.name = LPConstants.ShapeType.Rect;
            model.width = formatRatio(((RectShape) shape).getWidth(), width);
            model.height = formatRatio(((RectShape) shape).getHeight(), height);
        } else if (shape instanceof PenShape) {
            model.name = LPConstants.ShapeType.Doodle;
            model.smooth = true;
            ArrayList<Point> points = ((PenShape) shape).getPointList();
            // Any non-zero encodeType makes this method write JSON tagged 0, and zero makes it
            // write the PointCodec form tagged 2. Both forms are read back by the matching branch
            // in toWhiteboardShape.
            if (encodeType != 0) {
                //序列化成json
                ArrayList<LPShapeModel.ShapePoint> pointArrayList = new ArrayList<>();
                for (Point point : points) {
                    pointArrayList.add(new LPShapeModel.ShapePoint(formatRatio(point.x, width), formatRatio(point.y, height)));
                }
                model.encodeType = 0;
                model.points = LPJsonUtils.gson.toJson(pointArrayList);
            } else {
                ArrayList<PointF> pointFS = new ArrayList<>();
                for (Point point : points) {
                    // Each point becomes a float fraction, e.g. (400, 300) on an 800 by 600 canvas
                    // gives (0.5, 0.5).
                    pointFS.add(new PointF((float) point.x / width, (float) point.y / height));
                }
                model.encodeType = 2;
                model.points = PointCodec.encode(pointFS);
            }
        } else if (shape instanceof ArrowShape) {
            model.name = LPConstants.ShapeType.Arrow;
            model.endX = formatRatio(((ArrowShape) shape).getEndX(), width);
            model.endY = formatRatio(((ArrowShape) shape).getEndY(), height);
            model.fillStyle = colorToHex(shape.getPaint().getColor());
            // Thickness is the inverse of the parse above: a 4 px stroke on an 800 px canvas
            // becomes "0.0050".
            model.thickness = formatRatio((int) (shape.getPaint().getStrokeWidth()), width);
        } else if (shape instanceof TextShape) {

        } else if (shape instanceof PointerShape) {

        }
        return model;
    }

    /**
     * For example, 200 / 800 gives "0.2500". The format uses Locale.US, so the decimal
     * separator is always a dot.
     */
    private static String formatRatio(int a, int b) {
        return String.format(Locale.US, "%.4f", ((float) a) / b);
    }

    /**
     * Drops the alpha byte, e.g. 0xFF112233 formats as "ff112233" and becomes "#112233".
     */
    private static String colorToHex(int color) {
        return "#" + String.format("%x", color).substring(2);
    }
}
