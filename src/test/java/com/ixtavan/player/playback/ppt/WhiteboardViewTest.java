/*
 * Robolectric tests with native graphics that draw WhiteboardView into a 400 x 200 bitmap and
 * check single pixels. The first builds a tar.gz package with a white PNG slide, enters a
 * MockLiveRoom from it, attaches the view and seeks past every shape event. It expects the red
 * rectangle drawn and the deleted blue one gone. The second feeds converted shapes straight to the
 * view, one with a null id, and checks that a delete by id still reaches the later shape.
 */
package com.ixtavan.player.playback.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.ppt.shape.ShapeConverter;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.baijiahulian.livecore.utils.LPJsonUtils;
import com.ixtavan.player.playback.mocklive.MockLiveRoom;
import com.quarizo.libbase.MainLooperWait;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A playback's whiteboard through the playback room: the room entered from a local package hands the
 * replayed page and shapes to its PPT state, and the WhiteboardView attached to it shows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhiteboardViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MockLiveRoom room;
    private WhiteboardView view;

    @After
    public void tearDown() {
        // Both are null-checked since the second test never builds a room, and a test can fail
        // before either exists.
        if (view != null) view.destroy();
        if (room != null) room.quitRoom();
    }

    private static void put(TarArchiveOutputStream tar, String name, byte[] bytes) throws IOException {
        TarArchiveEntry entry = new TarArchiveEntry(name);
        entry.setSize(bytes.length);
        tar.putArchiveEntry(entry);
        tar.write(bytes);
        tar.closeArchiveEntry();
    }

    /**
     * On a 400 x 200 page, x 0.1 puts the red rectangle's left edge at pixel 40 and x 0.6 puts the
     * blue one's at 240. y 0.2 and height 0.25 span rows 40 to 90, so the checks sample row 60.
     */
    private static String rect(String id, String x, String color) {
        return "{\"id\":\"" + id + "\",\"number\":\"" + id + "\",\"name\":\"Rect\",\"x\":\"" + x + "\",\"y\":\"0.2\","
                + "\"width\":\"0.3\",\"height\":\"0.25\",\"lineWidth\":\"4\",\"strokeStyle\":\"" + color + "\"}";
    }

    /** A package of one 400 x 200 white slide, a red and a blue rectangle drawn on it, the blue one deleted. */
    private File roomPackage() throws IOException {
        // The slide is pure white, so any pixel that is not white comes from a drawn shape.
        Bitmap slide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        slide.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the slide's white survives encoding exactly; the quality argument is
        // ignored for PNG.
        slide.compress(Bitmap.CompressFormat.PNG, 100, png);
        File pkg = new File(folder.getRoot(), "room.tar.gz");
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new GzipCompressorOutputStream(new FileOutputStream(pkg)))) {
            // The doc has one 400 x 200 page whose url ends in the same name, d1_0.png, as the
            // image entry added below; the shapes come at offsets 3 and 4, and the blue one is
            // deleted at 5.
            put(tar, "all.json", ("["
                    + "{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\","
                    + "\"page_list\":[{\"url\":\"https://img.example.com/doc/d1_0.png\",\"width\":400,\"height\":200}]}},"
                    + "{\"message_type\":\"page_change\",\"offset_timestamp\":0,\"doc_id\":\"d1\",\"page\":0},"
                    + "{\"message_type\":\"shape_add\",\"offset_timestamp\":3,\"doc_id\":\"d1\",\"page\":0,\"shape\":" + rect("s1", "0.1", "#FF0000") + "},"
                    + "{\"message_type\":\"shape_add\",\"offset_timestamp\":4,\"doc_id\":\"d1\",\"page\":0,\"shape\":" + rect("s2", "0.6", "#0000FF") + "},"
                    + "{\"message_type\":\"shape_del\",\"offset_timestamp\":5,\"doc_id\":\"d1\",\"page\":0,\"shape_id\":\"s2\"}"
                    + "]").getBytes(StandardCharsets.UTF_8));
            put(tar, "d1_0.png", png.toByteArray());
        }
        return pkg;
    }

    private Bitmap drawn() {
        // Measuring and laying out at exactly 400 x 200 gives the view the slide's size before
        // drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void shapesOfTheRoomPackageAreDrawnOnThePage() throws Exception {
        File pkg = roomPackage();
        room = new MockLiveRoom(RuntimeEnvironment.getApplication(), 42, LPConstants.LPDeployType.Product, pkg, "token");
        final boolean[] entered = new boolean[1];
        final LPError[] failure = new LPError[1];
        room.enterRoom(new LPLaunchListener() {
            @Override
            public void onLaunchSteps(int step, int totalSteps) {
            }

            @Override
            public void onLaunchError(LPError error) {
                failure[0] = error;
            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                entered[0] = true;
            }
        });
        MainLooperWait.waitFor("the room", () -> entered[0] || failure[0] != null);
        assertNull(failure[0]);

        view = new WhiteboardView(RuntimeEnvironment.getApplication());
        view.attachPBRoom(room);
        // The wait treats a positive current width as the slide having loaded into the view.
        MainLooperWait.waitFor("the slide", () -> view.getCurrentWidth() > 0);
        assertEquals("d1", view.getDocId());
        assertEquals(400, view.getCurrentWidth());

        room.seekTo(10);
        // A non-empty shape list alone is not enough, since it holds the red shape after the first
        // add; the wait also needs the blue edge at (240, 60) white and the red edge at (40, 60)
        // not white.
        MainLooperWait.waitFor("the shapes", () -> !view.isShapeListEmpty()
                && drawn().getPixel(240, 60) == Color.WHITE && drawn().getPixel(40, 60) != Color.WHITE);

        Bitmap bitmap = drawn();
        int edge = bitmap.getPixel(40, 60);
        assertTrue(Color.red(edge) > 200 && Color.blue(edge) < 100);
        assertEquals(Color.WHITE, bitmap.getPixel(240, 60));
        // (10, 190) lies outside both rectangles, so it shows the slide's own white.
        assertEquals(Color.WHITE, bitmap.getPixel(10, 190));
    }

    @Test
    public void aDeleteReachesShapesAfterOneWithoutAnId() {
        // No room here: shapes are converted from the same rect JSON and fed straight to the view.
        view = new WhiteboardView(RuntimeEnvironment.getApplication());
        view.drawLoading(false);
        Shape red = ShapeConverter.toWhiteboardShape(LPJsonUtils.gson.fromJson(rect("s1", "0.1", "#FF0000"), LPShapeModel.class), 400, 200);
        // Clearing the red shape's id puts a shape without an id ahead of s2.
        red.id = null;
        view.onShapeAdd(red);
        view.onShapeAdd(ShapeConverter.toWhiteboardShape(LPJsonUtils.gson.fromJson(rect("s2", "0.6", "#0000FF"), LPShapeModel.class), 400, 200));

        view.onShapeDelete("s2");

        Bitmap bitmap = drawn();
        assertTrue(Color.red(bitmap.getPixel(40, 60)) > 200);
        // The red edge remains, and after s2 is deleted the pixel at 240 is no longer blue.
        assertTrue(Color.blue(bitmap.getPixel(240, 60)) < 100);
    }
}
