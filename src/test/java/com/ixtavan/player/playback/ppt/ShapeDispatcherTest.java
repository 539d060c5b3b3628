package com.ixtavan.player.playback.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.baijiahulian.livecore.utils.LPJsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Recorded shape messages reach the page they were drawn on and are drawn there in pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeDispatcherTest {

    /** A page of 400 x 200 px showing document d1, page 1, drawing onto a bitmap. */
    static class BitmapPage implements Whiteboard {
        /**
         * Keyed by shape id, so an update replaces a shape and a delete removes it. Insertion
         * order is kept for drawing.
         */
        final Map<String, Shape> shapes = new LinkedHashMap<>();
        final List<LPShapeModel> pending = new ArrayList<>();
        /**
         * Mutable so a test can report an unknown size (0) and set it later. The bitmap stays 400
         * x 200 either way.
         */
        int width = 400;
        final Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);

        void draw() {
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            // Scale 1 with no offset, so shape coordinates are bitmap pixels.
            for (Shape s : shapes.values()) s.draw(canvas, 1f, 0f, 0f);
        }

        @Override public String getDocId() { return "d1"; }
        @Override public int getPage() { return 1; }
        @Override public int getCurrentWidth() { return width; }
        /**
         * Height is 0 whenever width is 0, so both dimensions read as unknown together.
         */
        @Override public int getCurrentHeight() { return width == 0 ? 0 : 200; }
        @Override public boolean isShapeListEmpty() { return shapes.isEmpty(); }
        @Override public void onShapeAll(List<Shape> list) {
            shapes.clear();
            for (Shape s : list) shapes.put(s.id, s);
        }
        @Override public void onShapeAdd(Shape shape) { shapes.put(shape.id, shape); }
        @Override public void onShapeUpdate(Shape shape) { shapes.put(shape.id, shape); }
        @Override public void onShapeDelete(String shapeId) { shapes.remove(shapeId); }
        @Override public void onShapeClear() { shapes.clear(); }
        /**
         * Models that arrive before the size is known are kept here unconverted.
         */
        @Override public void onShapeModelAdd(LPShapeModel shape) { pending.add(shape); }
        @Override public void setShapeModels(List<LPShapeModel> models) { pending.clear(); pending.addAll(models); }
        @Override public void setPPTShowWay(LPConstants.LPPPTShowWay way) { }
    }

    /**
     * Coordinates are fractions of the page: x 0.1 becomes 40 px of 400, y 0.1 becomes 20 px of
     * 200, and height 0.5 becomes 100 px, so y runs from 20 to 120.
     */
    private static String rect(String id, String x, String color) {
        return "{\"id\":\"" + id + "\",\"number\":\"" + id + "\",\"name\":\"Rect\",\"x\":\"" + x + "\",\"y\":\"0.1\","
                + "\"width\":\"0.2\",\"height\":\"0.5\",\"lineWidth\":\"4\",\"strokeStyle\":\"" + color + "\"}";
    }

    private static LPResRoomShapeSingleModel add(String doc, int page, String shape) {
        return LPJsonUtils.gson.fromJson("{\"message_type\":\"shape_add\",\"doc_id\":\"" + doc + "\",\"page\":" + page
                + ",\"shape\":" + shape + "}", LPResRoomShapeSingleModel.class);
    }

    @Test
    public void shapesOfThePageAreDrawnAndDeleted() {
        BitmapPage page = new BitmapPage();
        ShapeDispatcher dispatcher = new ShapeDispatcher(page);

        dispatcher.updateShapeInfo(add("d1", 1, rect("a", "0.1", "#FF0000")));
        dispatcher.updateShapeInfo(add("d1", 1, rect("b", "0.5", "#0000FF")));
        // Another page's and another document's shapes are not shown here.
        dispatcher.updateShapeInfo(add("d1", 2, rect("c", "0.5", "#00FF00")));
        dispatcher.updateShapeInfo(add("d9", 1, rect("d", "0.5", "#00FF00")));

        assertEquals(2, page.shapes.size());
        // x 0.1 × 400 = 40.
        assertEquals(40, page.shapes.get("a").getStartPoint().x);
        // x 0.5 × 400 = 200.
        assertEquals(200, page.shapes.get("b").getStartPoint().x);

        page.draw();
        // The left edge of rect a (x = 40 px, from y = 20 to 120) is stroked red.
        assertNotEquals(Color.WHITE, page.bitmap.getPixel(40, 60));
        // y 190 is below both rectangles, which end at 120, so this pixel stays white.
        assertEquals(Color.WHITE, page.bitmap.getPixel(10, 190));

        LPResRoomShapeDelModel del = LPJsonUtils.gson.fromJson(
                "{\"message_type\":\"shape_del\",\"doc_id\":\"d1\",\"page\":1,\"shape_id\":\"a,b\"}", LPResRoomShapeDelModel.class);
        dispatcher.deleteShape(del);
        assertTrue(page.isShapeListEmpty());
    }

    @Test
    public void modelsWaitUntilThePageSizeIsKnownAndASeekClearsThePage() {
        BitmapPage page = new BitmapPage();
        // Width 0 stands for a page whose size is not yet known.
        page.width = 0;
        ShapeDispatcher dispatcher = new ShapeDispatcher(page);

        LPResRoomShapeMultipleModel all = LPJsonUtils.gson.fromJson("{\"message_type\":\"shape_all_res\",\"doc_id\":\"d1\",\"page\":1,"
                + "\"shape_list\":[" + rect("a", "0.1", "#FF0000") + "," + rect("b", "0.5", "#0000FF") + "]}",
                LPResRoomShapeMultipleModel.class);
        // No size yet, so both models are held as pending and none is converted.
        dispatcher.drawAllShape(all);
        assertEquals(2, page.pending.size());
        assertTrue(page.shapes.isEmpty());

        page.width = 400;
        // Sending the same message again once the size is known converts the models into shapes.
        dispatcher.drawAllShape(all);
        assertEquals(2, page.shapes.size());

        // The clear-cache marker empties the page.
        dispatcher.deleteAllShape(new LPMockClearCacheModel());
        assertTrue(page.isShapeListEmpty());
    }
}
