package com.ixtavan.player.playback.ppt.util;

import android.graphics.Point;

import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.ppt.shape.ShapeConverter;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;

/**
 * Turns a shape model (coordinates as ratios of the page) into a shape in pixels of a page of the
 * given size, placed at the given offset of that page in its view.
 */
public final class LPShapeConverter {

    private LPShapeConverter() {
    }

    /**
     * Returns null when the model can't be drawn (see ShapeConverter.toWhiteboardShape).
     */
    public static Shape getShapeFromModel(LPShapeModel model, int width, int height, int offsetX, int offsetY) {
        Shape shape = ShapeConverter.toWhiteboardShape(model, width, height);
        if (shape == null) {
            return null;
        }
        // Only the start point moves: start (10,20) at offset (5,0) becomes (15,20). A zero offset
        // leaves the converted shape untouched.
        if ((offsetX != 0 || offsetY != 0) && shape.getStartPoint() != null) {
            Point start = shape.getStartPoint();
            shape.setStartPoint(new Point(start.x + offsetX, start.y + offsetY));
        }
        return shape;
    }
}
