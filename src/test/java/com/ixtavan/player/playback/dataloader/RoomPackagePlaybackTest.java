/*
 * Robolectric tests of loading a room from a tar.gz package that the test writes with Commons
 * Compress. A RoomPackageUnzipper, followed in one case by a MessageSendChatLoader, runs on an
 * LPSDKTaskQueue. The queue's listener records completion or an error in one-slot arrays that
 * runQueue polls. A good load is then replayed by seeking the PlayerContext. Two more cases cover
 * a file that is not an archive and a nested package opened twice into the same folder.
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

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays back a recorded class from a room package (tar.gz) that the test writes: the unzipper unpacks
 * it, the chat loader reads its chat files, and the playback engine replays its chat and shapes.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPackagePlaybackTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final PlayerContext playerContext = new PlayerContext();
    /**
     * Copy-on-write, so ofType can walk a snapshot while onData appends more messages.
     */
    private final List<Message> received = new CopyOnWriteArrayList<>();
    /**
     * Final one-slot arrays the anonymous listener can set; runQueue stops polling once either
     * holds a value, and the nested test resets done between runs.
     */
    private final boolean[] done = new boolean[1];
    private final LPError[] failure = new LPError[1];

    @After
    public void tearDown() {
        playerContext.destroy();
    }

    /**
     * Commons Compress needs the entry size before putArchiveEntry; writing past it fails, and
     * closeArchiveEntry fails if fewer bytes were written.
     */
    private static void put(TarArchiveOutputStream tar, String name, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        TarArchiveEntry entry = new TarArchiveEntry(name);
        entry.setSize(bytes.length);
        tar.putArchiveEntry(entry);
        tar.write(bytes);
        tar.closeArchiveEntry();
    }

    private File roomPackage() throws IOException {
        File pkg = new File(folder.getRoot(), "room.tar.gz");
        // Closing the tar stream finishes the archive and closes the gzip and file streams under
        // it, so the package is complete before any task reads it.
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new GzipCompressorOutputStream(new FileOutputStream(pkg)))) {
            put(tar, "all.json", "["
                    + "{\"message_type\":\"doc_add\",\"offset_timestamp\":0,\"doc\":{\"id\":\"d1\",\"name\":\"lesson\"}},"
                    + "{\"message_type\":\"page_change\",\"offset_timestamp\":0,\"doc_id\":\"d1\",\"page\":1},"
                    + "{\"message_type\":\"shape_add\",\"offset_timestamp\":3,\"doc_id\":\"d1\",\"page\":1,"
                    + "\"shape\":{\"id\":\"s1\",\"number\":\"1\",\"name\":\"Rect\",\"x\":\"0.1\",\"y\":\"0.2\","
                    + "\"width\":\"0.5\",\"height\":\"0.25\",\"lineWidth\":\"2\",\"strokeStyle\":\"#FF0000\"}}"
                    + "]");
            // One chat range from 0 to 100 and one chat file; the test later expects exactly one
            // chat entry, named chat_0.json.
            put(tar, "chatFileInfo.json", "[{\"start_offset\":0,\"end_offset\":100}]");
            put(tar, "chat_0.json", "["
                    + "{\"message_type\":\"message_send\",\"offset_timestamp\":2,\"content\":\"hello class\",\"from\":{\"type\":1,\"name\":\"Teacher\"}},"
                    + "{\"message_type\":\"message_send\",\"offset_timestamp\":4,\"content\":\"hi teacher\",\"from\":{\"type\":0,\"name\":\"Kid\"}}"
                    + "]");
            put(tar, "slide_1.png", "png");
            // An entry that points outside the output folder is not unpacked.
            put(tar, "../escape.json", "[]");
        }
        return pkg;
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

    private void runQueue(LPSDKTaskQueue queue) throws InterruptedException {
        queue.start();
        long end = System.currentTimeMillis() + 5000;
        // The loop ends on completion, on the first error or after five seconds, and never throws,
        // so a timeout shows up as a failed assertion.
        while (!done[0] && failure[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<Message> ofType(String type) {
        List<Message> out = new ArrayList<>();
        for (Message m : received) {
            if (type.equals(m.getMessageType())) out.add(m);
        }
        return out;
    }

    @Test
    public void roomPackagePlaysBackItsChatAndShapes() throws Exception {
        File pkg = roomPackage();
        // newFolder with two names creates rooms/unpacked, giving out a parent inside the
        // temporary folder where the check for escape.json looks.
        File out = folder.newFolder("rooms", "unpacked");
        playerContext.setListener(new PlayerContext.DataListener() {
            @Override
            public void onData(PlayerContext context, List<? extends Message> list) {
                received.addAll(list);
            }
        });

        RoomPackageUnzipper unzipper = new RoomPackageUnzipper(pkg.getAbsolutePath(), out, 42);
        MessageSendChatLoader chat = new MessageSendChatLoader(playerContext, folder.newFolder("chat").getAbsolutePath(), 42);
        LPSDKTaskQueue queue = newQueue();
        // The unzipper is added first; the room data checked below is read from it, not from the
        // chat loader.
        queue.addTaskItem(unzipper).addTaskItem(chat);
        runQueue(queue);

        assertNull(failure[0]);
        assertTrue(done[0]);
        PBRoomData room = unzipper.getResult();
        assertEquals(new File(out, "all.json"), room.signal.all.localFile);
        assertEquals(1, room.signal.chat.length);
        assertEquals("chat_0.json", room.signal.chat[0].name);
        assertTrue(room.pptFiles.containsKey("slide_1.png"));
        // The package has no expression file, so that part of the signal has no local file.
        assertNull(room.signal.expression.localFile);
        // ../escape.json resolved from out would land in rooms, the parent of out, so its absence
        // there shows the entry stayed packed.
        assertFalse(new File(out.getParentFile(), "escape.json").exists());

        // Seeking to 10 passes offsets 2, 3 and 4, so both chats and the shape are expected.
        playerContext.seekTo(10);
        long end = System.currentTimeMillis() + 5000;
        // This wait does not idle the main looper; it ends once two chats and a shape are in, or
        // after five seconds.
        while ((ofType("message_send").size() < 2 || ofType("shape_add").isEmpty())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<Message> messages = ofType("message_send");
        assertEquals(2, messages.size());
        assertTrue(messages.get(0).toString().contains("hello class"));
        assertTrue(messages.get(1).toString().contains("hi teacher"));
        assertTrue(ofType("shape_add").get(0).toString().contains("\"s1\""));
    }

    @Test
    public void brokenPackageStopsWithAnUnpackError() throws Exception {
        // The file is named .tar.gz but holds plain text, so unpacking it fails.
        File pkg = folder.newFile("broken.tar.gz");
        try (FileOutputStream o = new FileOutputStream(pkg)) {
            o.write("not a package".getBytes(StandardCharsets.UTF_8));
        }
        LPSDKTaskQueue queue = newQueue();
        queue.addTaskItem(new RoomPackageUnzipper(pkg.getAbsolutePath(), folder.newFolder("out"), 7));
        runQueue(queue);

        assertNotNull(failure[0]);
        // done must stay false, so the unpack error is not also followed by completion.
        assertFalse(done[0]);
    }

    @Test
    public void reopenedPackageStillFindsItsNestedSlides() throws Exception {
        File pkg = new File(folder.getRoot(), "nested.tar.gz");
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(
                new GzipCompressorOutputStream(new FileOutputStream(pkg)))) {
            // Explicit directory entries end in a slash; the top folder uses the same number, 42,
            // as the id given to the unzipper below.
            for (String dir : new String[]{"42/", "42/slides/"}) {
                tar.putArchiveEntry(new TarArchiveEntry(dir));
                tar.closeArchiveEntry();
            }
            put(tar, "42/all.json", "[]");
            // The slide sits one level down, in slides/, yet is expected in pptFiles under its
            // bare file name.
            put(tar, "42/slides/slide_1.png", "png");
        }
        File out = folder.newFolder("nested");
        // The second open finds the unpacked room folder and lists it instead of unpacking again.
        for (int open = 0; open < 2; open++) {
            // done is cleared because both runs share the slot; otherwise the second runQueue
            // would return at once on the first run's value.
            done[0] = false;
            RoomPackageUnzipper unzipper = new RoomPackageUnzipper(pkg.getAbsolutePath(), out, 42);
            runQueue(newQueue().addTaskItem(unzipper));
            assertTrue(done[0]);
            assertTrue(unzipper.getResult().pptFiles.containsKey("slide_1.png"));
        }
    }
}
