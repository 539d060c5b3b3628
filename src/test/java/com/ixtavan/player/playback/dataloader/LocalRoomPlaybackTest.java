/*
 * Feeds a local room folder through a task queue with two steps: a data task that reads the
 * folder, then a chat loader that writes chat into its own file. The test then seeks the player
 * context and collects the messages it emits. Each test builds its folder in a JUnit temporary
 * folder and runs the queue while pumping the main looper until the queue completes or fails. It
 * then polls the received list that the listener callbacks fill. The done and failure arrays, set
 * by the queue listener, end the wait in runQueue.
 */
package com.ixtavan.player.playback.dataloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;
import com.ixtavan.player.engine.PlayerContext;
import com.ixtavan.player.engine.model.Message;
import com.ixtavan.player.playback.bean.PBRoomData;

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

/**
 * Plays back a recorded class from a local room folder: the data loader finds the signal file and
 * slides, the chat loader splits the chat out of all.json, and the playback engine replays chat
 * messages and whiteboard shapes.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalRoomPlaybackTest {

    /**
     * A fresh temporary folder for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final PlayerContext playerContext = new PlayerContext();
    /**
     * Copy-on-write because listener callbacks add to it while the test thread filters and reads
     * it.
     */
    private final List<Message> received = new CopyOnWriteArrayList<>();
    /**
     * One-element arrays so the anonymous queue listener can set them; runQueue stops waiting as
     * soon as either is set.
     */
    private final boolean[] done = new boolean[1];
    private final LPError[] failure = new LPError[1];

    @After
    public void tearDown() {
        // Destroys the context each test used, so its playback does not outlive the test.
        playerContext.destroy();
    }

    private void write(File dir, String name, String text) throws IOException {
        try (FileWriter w = new FileWriter(new File(dir, name))) {
            w.write(text);
        }
    }

    /**
     * Builds a room whose all.json holds signals at offsets 0 to 4 seconds: a document and its
     * page at 0, chats at 2 and 4, and a rectangle shape at 3. It also adds one slide image and a
     * text file that must not count as a slide.
     */
    private File roomDir() throws IOException {
        File dir = folder.newFolder("room");
        write(dir, "all.json", "["
                + "{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}},"
                + "{\"message_type\":\"page_change\",\"offset_timestamp\":0,\"doc_id\":\"d1\",\"page\":1},"
                + "{\"message_type\":\"message_send\",\"offset_timestamp\":2,\"timestamp\":100,\"content\":\"hello class\","
                + "\"from\":{\"id\":\"1\",\"name\":\"Teacher\",\"type\":1}},"
                + "{\"message_type\":\"shape_add\",\"offset_timestamp\":3,\"doc_id\":\"d1\",\"page\":1,"
                + "\"shape\":{\"id\":\"s1\",\"number\":\"1\",\"name\":\"Rect\",\"x\":\"0.1\",\"y\":\"0.2\","
                + "\"width\":\"0.5\",\"height\":\"0.25\",\"lineWidth\":\"2\",\"strokeStyle\":\"#FF0000\"}},"
                + "{\"message_type\":\"message_send\",\"offset_timestamp\":4,\"timestamp\":102,\"content\":\"hi teacher\","
                + "\"from\":{\"id\":\"2\",\"name\":\"Kid\",\"type\":0}}"
                + "]");
        write(dir, "slide_1.png", "png");
        write(dir, "notes.txt", "not a slide");
        return dir;
    }

    /**
     * Starts the queue and waits up to 5 seconds, idling the main looper every 20 ms, until
     * onComplete or onError. It asserts nothing, so callers check done and failure themselves.
     */
    private void runQueue(LPSDKTaskQueue queue) throws InterruptedException {
        queue.start();
        long end = System.currentTimeMillis() + 5000;
        while (!done[0] && failure[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LPSDKTaskQueue newQueue() {
        return new LPSDKTaskQueue(new LPSDKTaskQueue.LPTaskQueueListener() {
            @Override
            public void onComplete(LPSDKTaskQueue queue) {
                done[0] = true;
            }

            @Override
            public void onError(LPSDKTaskQueue queue, LPError error) {
                failure[0] = error;
            }
        });
    }

    /**
     * Filters the received messages by type, keeping their arrival order.
     */
    private List<Message> ofType(String type) {
        List<Message> out = new ArrayList<>();
        for (Message m : received) {
            if (type.equals(m.getMessageType())) out.add(m);
        }
        return out;
    }

    @Test
    public void localRoomPlaysBackItsChatAndShapes() throws Exception {
        File dir = roomDir();
        File chatDir = folder.newFolder("chat");
        playerContext.setListener(new PlayerContext.DataListener() {
            @Override
            public void onData(PlayerContext context, List<? extends Message> list) {
                received.addAll(list);
            }
        });

        LocalRoomDataTask data = new LocalRoomDataTask(dir.getAbsolutePath());
        // The chat loader writes into chatDir, and 42 appears in the chat file name as 42chat0.
        MessageSendChatLoader chat = new MessageSendChatLoader(playerContext, chatDir.getAbsolutePath(), 42);
        LPSDKTaskQueue queue = newQueue();
        // The data task is queued ahead of the chat loader, whose result carries the room data
        // that the data task found.
        queue.addTaskItem(data).addTaskItem(chat);
        runQueue(queue);

        assertNull(failure[0]);
        assertTrue(done[0]);
        PBRoomData room = chat.getResult();
        assertNotNull(room);
        assertEquals(new File(dir, "all.json"), room.signal.all.localFile);
        // Only slide_1.png counts; notes.txt is left out of the slide map.
        assertEquals(1, room.pptFiles.size());
        assertTrue(room.pptFiles.containsKey("slide_1.png"));
        // The chat was split out of all.json into one chat file named after the room.
        assertEquals(1, room.signal.chat.length);
        assertTrue(new File(chatDir, "42chat0").isFile());

        // Seeking to 10 s passes every signal, since none is later than 4 s. The loop then waits,
        // without idling the looper, for two chats and a shape.
        playerContext.seekTo(10);
        long end = System.currentTimeMillis() + 5000;
        while ((ofType("message_send").size() < 2 || ofType("shape_add").isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<Message> messages = ofType("message_send");
        assertEquals(2, messages.size());
        // Chats arrive in offset order: the one at 2 s before the one at 4 s.
        assertTrue(messages.get(0).toString().contains("hello class"));
        assertTrue(messages.get(1).toString().contains("hi teacher"));
        List<Message> shapes = ofType("shape_add");
        assertFalse(shapes.isEmpty());
        assertTrue(shapes.get(0).toString().contains("\"s1\""));
    }

    @Test
    public void aNoticeChangedLaterIsNotShownAtTheStart() throws Exception {
        // The notice changes at 5 s, after the chat at 2 s.
        File dir = folder.newFolder("noticeRoom");
        write(dir, "all.json", "["
                + "{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}},"
                + "{\"message_type\":\"page_change\",\"offset_timestamp\":0,\"doc_id\":\"d1\",\"page\":1},"
                + "{\"message_type\":\"message_send\",\"offset_timestamp\":2,\"timestamp\":100,\"content\":\"hello class\","
                + "\"from\":{\"id\":\"1\",\"name\":\"Teacher\",\"type\":1}},"
                + "{\"message_type\":\"notice_change\",\"offset_timestamp\":5,\"content\":\"read page 3\"}"
                + "]");
        write(dir, "slide_1.png", "png");
        playerContext.setListener(new PlayerContext.DataListener() {
            @Override
            public void onData(PlayerContext context, List<? extends Message> list) {
                received.addAll(list);
            }
        });
        LPSDKTaskQueue queue = newQueue();
        queue.addTaskItem(new LocalRoomDataTask(dir.getAbsolutePath()))
                .addTaskItem(new MessageSendChatLoader(playerContext, folder.newFolder("noticeChat").getAbsolutePath(), 42));
        runQueue(queue);
        assertTrue(done[0]);

        // The start shows no notice; a seek past 5 s (marked by its clear message) brings it.
        playerContext.seekTo(10);
        long end = System.currentTimeMillis() + 5000;
        // Waits until both the clear marker and the notice have arrived, two messages in all.
        while (ofType("mock_clear_cache").size() + ofType("notice_change").size() < 2
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, ofType("mock_clear_cache").size());
        assertEquals(1, ofType("notice_change").size());
        // The clear message arrives before the notice.
        assertTrue(received.indexOf(ofType("mock_clear_cache").get(0)) < received.indexOf(ofType("notice_change").get(0)));
    }

    @Test
    public void aChatFileThatCannotBeWrittenStillOpensTheSignals() throws Exception {
        File dir = roomDir();
        playerContext.setListener(new PlayerContext.DataListener() {
            @Override
            public void onData(PlayerContext context, List<? extends Message> list) {
                received.addAll(list);
            }
        });
        // The chat folder does not exist, so the built chat file cannot be written.
        MessageSendChatLoader chat = new MessageSendChatLoader(playerContext, new File(folder.getRoot(), "absent").getAbsolutePath(), 42);
        LPSDKTaskQueue queue = newQueue();
        queue.addTaskItem(new LocalRoomDataTask(dir.getAbsolutePath())).addTaskItem(chat);
        runQueue(queue);
        // The queue still completes even though the chat file could not be written.
        assertTrue(done[0]);

        // The signals are still played from all.json: the whiteboard's shape comes.
        playerContext.seekTo(10);
        long end = System.currentTimeMillis() + 5000;
        while (ofType("shape_add").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(ofType("shape_add").isEmpty());
    }

    @Test
    public void missingRoomFolderStopsTheQueueWithAnError() throws Exception {
        // A room path that was never created.
        LocalRoomDataTask data = new LocalRoomDataTask(new File(folder.getRoot(), "absent").getAbsolutePath());
        LPSDKTaskQueue queue = newQueue();
        queue.addTaskItem(data);
        runQueue(queue);

        // The data task's failure reaches onError, and onComplete is never called.
        assertNotNull(failure[0]);
        assertFalse(done[0]);
    }
}
