package com.quarizo.download;

import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.core.models.DownloadReposeModel;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdownload.common.IGCAudioDownloader;
import com.quarizo.libdownload.constract.SNDDDownloadListener;
import com.quarizo.libdownload.core.SnddDownloadManager;
import com.quarizo.libdownload.model.DownloadRequestModel;

import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Waits of the download tests: downloads asked for as the program asks, waited for, and cleared
 * after each test.
 */
public final class DownloadTestSupport {

    private DownloadTestSupport() {
    }

    /** The row of a list that holds the view. */
    public static View rowOf(View view) {
        // The loop climbs until the parent is a RecyclerView. A view outside any list climbs past
        // the root and fails with a NullPointerException.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The program's download request for an audio of a course (IGCAudioDownloader's conversion of
     * the audio it is asked to download), for the current user.
     */
    public static DownloadRequestModel request(String audioId, String title, String url, String courseId) {
        AudioEntity audio = new AudioEntity();
        audio.setStrAudioId(audioId);
        audio.setAudioName(title);
        audio.setAudioPath(url);
        audio.setGroupId(courseId);
        audio.setAudioType(200);
        audio.setAudioDuration(75);
        // The request is built by the program's own conversion, so its fields match what the app
        // itself would send.
        return IGCAudioDownloader.Companion.toDownloadRequestModel(audio);
    }

    /** Hands the request to the queue and waits until its record has the status and its album info. */
    public static void download(DownloadRequestModel request, int status) throws Exception {
        SnddDownloadManager manager = SnddDownloadManager.getInstance();
        manager.startDownload(RuntimeEnvironment.getApplication(), request);
        // The album info and PPT arrive apart from the file, so the wait also needs them;
        // returning on status alone could let a test see a record without its album.
        waitFor(request.getAudioTitle(), () -> {
            DownloadReposeModel m = manager.downloadAudioInfo(request.getUserId(), request.getAudioId());
            return m != null && m.getStatus() == status && !TextUtils.isEmpty(m.getAlbumInfo()) && m.getAudioPPT() != null;
        });
    }

    /**
     * Ends the current user's downloads (call it before the backend stops): pauses them, waits
     * until the queue has run everything it was given (a file fetch queued last reports back), then
     * deletes every record with its file.
     */
    public static void clearDownloads(StubBackend backend) throws Exception {
        SnddDownloadManager manager = SnddDownloadManager.getInstance();
        String user = UserManager.getCurrentPid();
        // Running downloads are paused first, so the queue stops fetching them.
        manager.pauseAllDownload(user);
        AtomicBoolean drained = new AtomicBoolean();
        // This fetch is queued last, so a callback from it means everything queued before it has
        // run. An error and a finish both count, whatever the backend answers for this path.
        manager.downloadFile(backend.baseUrl() + "media/none", new SNDDDownloadListener() {
            @Override
            public void onDownloading(String audioId, int progress, long curr, long total) {
            }

            @Override
            public void onDownloadStart(String audioId) {
            }

            @Override
            public void onDownloadStopped(String audioId) {
            }

            @Override
            public void onDownloadError(String audioId, Exception error) {
                drained.set(true);
            }

            @Override
            public void onDownloadFinish(String audioId, File file) {
                drained.set(true);
            }
        });
        waitFor("the download queue", drained::get);
        List<DownloadReposeModel> records = manager.downloadList(user);
        // With no records the list can be null.
        if (records != null) {
            for (DownloadReposeModel record : records) {
                manager.deleteSingleDownloadTask(user, record.getAudioId());
            }
        }
    }

    /**
     * An audio source on loopback for one download that stays running: it sends the first half of
     * the audio and holds the rest until released (or closed).
     */
    public static final class HeldAudio implements Closeable {
        private final ServerSocket socket;
        private final CountDownLatch release = new CountDownLatch(1);
        private final CountDownLatch holding = new CountDownLatch(1);

        public HeldAudio(byte[] audio) throws IOException {
            // Port 0 picks a free port, and the socket listens on loopback only.
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread thread = new Thread(() -> serve(audio), "held-audio");
            // As a daemon, a thread still blocked in accept doesn't keep the test JVM alive.
            thread.setDaemon(true);
            thread.start();
        }

        public String url() {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/held.mp3";
        }

        /** Whether the first half has been sent. */
        public boolean holding() {
            return holding.getCount() == 0;
        }

        public void release() {
            release.countDown();
        }

        @Override
        public void close() throws IOException {
            // The latch is released first, so a thread waiting in serve goes on; closing the
            // socket ends a thread still blocked in accept.
            release();
            socket.close();
        }

        private void serve(byte[] audio) {
            // Only one client is ever served; a second request gets no answer.
            try (Socket client = socket.accept()) {
                InputStream in = client.getInputStream();
                int last = 0;
                int c;
                // the request ends with an empty line
                while ((c = in.read()) >= 0) {
                    // last skips '\r', so both CRLF CRLF and LF LF end the headers.
                    if (c == '\n' && last == '\n') {
                        break;
                    }
                    if (c != '\r') {
                        last = c;
                    }
                }
                OutputStream out = client.getOutputStream();
                // Content-Length names the full audio, so the client keeps waiting for the held
                // rest instead of ending early.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: audio/mpeg\r\nContent-Length: " + audio.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                // For 1001 bytes, half is 500: 500 are sent now and 501 after release.
                int half = audio.length / 2;
                out.write(audio, 0, half);
                out.flush();
                // holding() turns true only after the first half has been flushed.
                holding.countDown();
                // The wait lasts at most 10 seconds; after that the rest is sent anyway.
                release.await(10, TimeUnit.SECONDS);
                out.write(audio, half, audio.length - half);
                out.flush();
            } catch (IOException | InterruptedException e) {
                // closed: the download ends with an error or is stopped
            }
        }
    }
}
