/*
 * Runs the real SAEngine under Robolectric on a small recorded room. Each test writes a signal
 * file and a chat file into a temporary folder, prepares the engine with them and seeks. Every
 * signal the listener hands over is collected in one shared list. The test treats delivery as
 * asynchronous: it polls that list by message type with a bounded wait before asserting. The
 * checks cover the chat messages up to the seek time, the clear-cache marker and only the shapes
 * still alive on the shown page, then the teacher-only resend, a page clear and oval conversion.
 */
package com.ixtavan.player.sae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.baijiahulian.livecore.models.LPShapeModel;
import com.baijiahulian.livecore.ppt.shape.ShapeConverter;
import com.baijiahulian.livecore.ppt.whiteboard.shape.RectShape;
import com.baijiahulian.livecore.ppt.whiteboard.shape.Shape;
import com.baijiahulian.livecore.utils.LPJsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtavan.player.sae.file.MsgFileSegment;
import com.ixtavan.player.sae.signal.Signal;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Replays a small recorded room (signal file + one chat file) through the real SAEngine. */
@RunWith(RobolectricTestRunner.class)
public class SAEngineReplayTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so every test can create
     * all.json again without a clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance of the class per test method, so each test drives its own
     * engine, which tearDown destroys.
     */
    private final SAEngine engine = new SAEngine();
    /**
     * A copy-on-write list lets the listener add batches while the test thread iterates in ofType,
     * without a ConcurrentModificationException; each iteration reads a snapshot.
     */
    private final List<Signal> received = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        engine.destroy();
    }

    /**
     * TemporaryFolder.newFile throws if the name already exists, so each file name can be written
     * only once per test.
     */
    private File write(String name, String json) throws IOException {
        File f = folder.newFile(name);
        try (FileWriter w = new FileWriter(f)) {
            w.write(json);
        }
        return f;
    }

    /**
     * At time 0 doc d1 is added and page 1 shown; s1 is added at 3, s2 is added at 4 and deleted
     * at 5, and s3 is added at 6 on doc d2, page 0. A seek to 10 should therefore leave only s1 on
     * the current page.
     */
    private File signalFile() throws IOException {
        return write("all.json", "["
                + "{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}},"
                + "{\"message_type\":\"page_change\",\"offset_timestamp\":0,\"doc_id\":\"d1\",\"page\":1},"
                + "{\"message_type\":\"shape_add\",\"offset_timestamp\":3,\"doc_id\":\"d1\",\"page\":1,"
                + "\"shape\":{\"id\":\"s1\",\"number\":\"1\",\"name\":\"Rect\",\"x\":\"0.1\",\"y\":\"0.2\","
                + "\"width\":\"0.5\",\"height\":\"0.25\",\"lineWidth\":\"2\",\"strokeStyle\":\"#FF0000\"}},"
                + "{\"message_type\":\"shape_add\",\"offset_timestamp\":4,\"doc_id\":\"d1\",\"page\":1,"
                + "\"shape\":{\"id\":\"s2\",\"number\":\"2\",\"name\":\"Rect\",\"x\":\"0\",\"y\":\"0\","
                + "\"width\":\"0.1\",\"height\":\"0.1\",\"lineWidth\":\"1\",\"strokeStyle\":\"#00FF00\"}},"
                + "{\"message_type\":\"shape_del\",\"offset_timestamp\":5,\"doc_id\":\"d1\",\"page\":1,\"shape_id\":\"s2\"},"
                + "{\"message_type\":\"shape_add\",\"offset_timestamp\":6,\"doc_id\":\"d2\",\"page\":0,"
                + "\"shape\":{\"id\":\"s3\",\"number\":\"3\",\"name\":\"Rect\",\"x\":\"0\",\"y\":\"0\","
                + "\"width\":\"0.1\",\"height\":\"0.1\"}}"
                + "]");
    }

    private MsgFileSegment[] chatSegments() throws IOException {
        // Two messages fall before the seek time of 10 (offsets 2 and 4) and one after it (30).
        // Only the first has from.type 1, and that is the one the teacher-only test expects to
        // keep.
        File chat = write("chat_0.json", "["
                + "{\"message_type\":\"message_send\",\"offset_timestamp\":2,\"content\":\"hello class\",\"from\":{\"type\":1,\"name\":\"Teacher\"}},"
                + "{\"message_type\":\"message_send\",\"offset_timestamp\":4,\"content\":\"hi teacher\",\"from\":{\"type\":0,\"name\":\"Kid\"}},"
                + "{\"message_type\":\"message_send\",\"offset_timestamp\":30,\"content\":\"later\",\"from\":{\"type\":0,\"name\":\"Kid\"}}"
                + "]");
        return new MsgFileSegment[]{new MsgFileSegment(0, 100, chat)};
    }

    /**
     * Builds a new list from a snapshot of received, matching the message type exactly.
     */
    private List<Signal> ofType(String type) {
        List<Signal> out = new ArrayList<>();
        for (Signal s : received) {
            if (type.equals(s.getMessageType())) out.add(s);
        }
        return out;
    }

    /** Keeps every signal that the engine sends in received. */
    private void collectSignals() {
        engine.setOnSignalListener(new SAEngine.OnSignalListener() {
            @Override
            public void onSignalRecv(SAEngine e, List<? extends Signal> signals) {
                // Whole batches are appended in the order the engine delivers them, so the asserts
                // on message order rely on that order.
                received.addAll(signals);
            }
        });
    }

    /**
     * Polls every 20 ms for at most 5 s and returns quietly on timeout, so it is the following
     * asserts that report a missing signal.
     */
    private void waitFor(String type, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ofType(type).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void seekReplaysChatMessagesAndLiveShapesOfTheCurrentPage() throws Exception {
        // The listener is set before prepare and seek, so no signal sent by them can be missed.
        collectSignals();
        engine.prepare(signalFile(), chatSegments());
        engine.seekTo(10);

        // Waiting for both counts matters because chat and shapes may arrive in separate batches.
        waitFor("message_send", 2);
        waitFor("shape_add", 1);

        List<Signal> messages = ofType("message_send");
        // The message at offset 30 lies beyond the seek time of 10 and must not have been sent.
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).getContent().contains("hello class"));
        assertTrue(messages.get(1).getContent().contains("hi teacher"));

        // The seek sends the clear-cache marker, then the page's shapes with the deleted one dropped
        // and the other page's shape left out.
        assertEquals(1, ofType("mock_clear_cache").size());
        List<Signal> shapes = ofType("shape_add");
        assertEquals(1, shapes.size());
        assertTrue(ofType("shape_del").isEmpty());

        // The shape_add content holds the shape under "shape"; it is parsed and converted for a
        // 400 by 200 board.
        JsonObject shapeJson = new JsonParser().parse(shapes.get(0).getContent()).getAsJsonObject()
                .getAsJsonObject("shape");
        LPShapeModel model = LPJsonUtils.gson.fromJson(shapeJson, LPShapeModel.class);
        Shape shape = ShapeConverter.toWhiteboardShape(model, 400, 200);
        assertNotNull(shape);
        assertTrue(shape instanceof RectShape);

        Bitmap board = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        board.eraseColor(Color.WHITE);
        // Drawing on a white ARGB bitmap checks that the converted shape renders without throwing.
        shape.draw(new Canvas(board), 1f, 0f, 0f);
        // The relative start point scales by the board size: x 0.1 × 400 = 40 and y 0.2 × 200 =
        // 40.
        assertEquals(40, shape.getStartPoint().x);
        assertEquals(40, shape.getStartPoint().y);
    }

    @Test
    public void teacherOnlyModeKeepsOnlyTeacherMessages() throws Exception {
        collectSignals();
        engine.prepare(signalFile(), chatSegments());
        engine.seekTo(10);
        waitFor("message_send", 2);
        // Clearing drops the signals of the seek, so only those caused by the mode switch are
        // counted.
        received.clear();

        // Switching modes makes the engine send a clear-message-only marker and then resend only
        // the messages it keeps.
        engine.setMessageRetrieveModeTAOnly(true);
        waitFor("message_send", 1);
        // The extra pause after the first message gives a wrongly resent second message time to
        // arrive, so the count of 1 would catch it.
        Thread.sleep(100);

        assertEquals(1, ofType("mock_clear_message_only").size());
        List<Signal> messages = ofType("message_send");
        assertEquals(1, messages.size());
        assertTrue(messages.get(0).getContent().contains("hello class"));
    }

    @Test
    public void pageClearWithoutShapeIdKeepsTheShapesDrawnAfterIt() throws Exception {
        collectSignals();
        // The shape_del at 4 has no shape_id and clears the page: s1 (added at 3) goes and s2
        // (added at 5) stays.
        engine.prepare(write("all.json", "["
                + "{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}},"
                + "{\"message_type\":\"page_change\",\"offset_timestamp\":0,\"doc_id\":\"d1\",\"page\":1},"
                + "{\"message_type\":\"shape_add\",\"offset_timestamp\":3,\"doc_id\":\"d1\",\"page\":1,"
                + "\"shape\":{\"id\":\"s1\",\"number\":\"1\",\"name\":\"Rect\",\"x\":\"0.1\",\"y\":\"0.2\","
                + "\"width\":\"0.5\",\"height\":\"0.25\",\"lineWidth\":\"2\",\"strokeStyle\":\"#FF0000\"}},"
                + "{\"message_type\":\"shape_del\",\"offset_timestamp\":4,\"doc_id\":\"d1\",\"page\":1},"
                + "{\"message_type\":\"shape_add\",\"offset_timestamp\":5,\"doc_id\":\"d1\",\"page\":1,"
                + "\"shape\":{\"id\":\"s2\",\"number\":\"2\",\"name\":\"Rect\",\"x\":\"0\",\"y\":\"0\","
                + "\"width\":\"0.1\",\"height\":\"0.1\",\"lineWidth\":\"1\",\"strokeStyle\":\"#00FF00\"}}"
                + "]"), chatSegments());
        engine.seekTo(10);
        waitFor("shape_add", 1);

        // The page clear drops s1 and keeps the shape drawn after it.
        List<Signal> shapes = ofType("shape_add");
        assertEquals(1, shapes.size());
        // The quotes around s2 make this match the id rather than any text that only contains s2.
        assertTrue(shapes.get(0).getContent().contains("\"s2\""));
    }

    @Test
    public void ovalWithoutFillIsStillDrawn() {
        // The oval has a stroke style but no fill entry; the converter must still return a shape
        // for it.
        LPShapeModel oval = LPJsonUtils.gson.fromJson("{\"id\":\"o1\",\"number\":\"1\",\"name\":\"Oval\","
                + "\"x\":\"0.1\",\"y\":\"0.1\",\"width\":\"0.2\",\"height\":\"0.2\",\"lineWidth\":\"2\","
                + "\"strokeStyle\":\"#00FF00\"}", LPShapeModel.class);
        assertNotNull(ShapeConverter.toWhiteboardShape(oval, 400, 200));
    }
}
