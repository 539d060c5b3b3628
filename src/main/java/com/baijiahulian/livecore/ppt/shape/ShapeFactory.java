/*
 * Creates blank whiteboard shapes for a chosen shape type and builds identifiers for new shapes.
 * createShape wraps the caller's Paint in the matching Shape class, and generateId joins seven
 * random characters with the current time in milliseconds.
 */
package com.baijiahulian.livecore.ppt.shape;

import android.graphics.Paint;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.ppt.whiteboard.shape.ArrowShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.PenShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.PointerShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.RectShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.TextShape;

import java.util.Random;

public class ShapeFactory {
    /**
     * Oval and any other type not listed fall through to the default, a PenShape without a fill
     * paint, the same as Doodle.
     */
    public static Shape createShape(LPConstants.ShapeType type, Paint paint) {
        Shape shape;
        switch (type) {
            case Arrow:
                shape = new ArrowShape(paint);
                break;
            case Doodle:
                shape = new PenShape(paint, null);
                break;
            case Rect:
                shape = new RectShape(paint);
                break;
            case Point:
                shape = new PointerShape(paint);
                break;
            case Text:
                shape = new TextShape(paint);
                break;
            default:
                shape = new PenShape(paint, null);
        }
        return shape;
    }

    public static String generateId() {
        // The random prefix separates ids made in the same millisecond, e.g. "k3x9a0q" followed by
        // a 13-digit timestamp.
        return randomString(7) + System.currentTimeMillis();
    }

    private static String randomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // Each character is drawn uniformly from these 36 lowercase letters and digits.
        String str = "abcdefghijklmnopqrstuvwxyz1234567890";
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(random.nextInt(str.length())));
        }
        return sb.toString();
    }
}
