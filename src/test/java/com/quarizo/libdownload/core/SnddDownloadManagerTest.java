/*
 * Runs the SnddDownloadManager singleton against a StubBackend that is started once for the class,
 * as the guest user that the passport setup settles. DownloadTestSupport builds each request from
 * an audio id, a title, an address and an album id, and it is given the status the run should end
 * in. Records are then read back by user and audio id. Each test's downloads are cleared against
 * the backend afterwards, so no record or running task carries into the next test.
 */
package com.quarizo.libdownload.core;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.DownloadReposeModel;
import com.quarizo.download.DownloadTestSupport;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The download queue: an audio is fetched from the backend into a local file and its record says
 * finished, with the album info and PPT the backend gives; a failing address leaves a failed
 * record; a deleted task leaves no record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SnddDownloadManagerTest {

    private static StubBackend backend;
    private final SnddDownloadManager manager = SnddDownloadManager.getInstance();
    private String user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The guest must be settled before the pid is read, because every manager call below is
        // keyed by that pid.
        com.quarizo.comppassport.PassportTestSupport.settleGuest();
        user = UserManager.getCurrentPid();
    }

    @After
    public void tearDown() throws Exception {
        DownloadTestSupport.clearDownloads(backend);
    }

    @Test
    public void anAudioIsFetchedToALocalFile() throws Exception {
        DownloadTestSupport.download(DownloadTestSupport.request("a1", "第一课", backend.baseUrl() + "media/course_audio_a1.json", "1001"), SnddDownloadManager.STATUS_FINISHED);
        DownloadReposeModel record = manager.downloadAudioInfo(user, "a1");
        File file = new File(record.getAudioFilePath());
        // The expected bytes are read from the stubs/backend copy of the same media path, so the
        // downloaded file must match it byte for byte.
        String expected = new String(Files.readAllBytes(Paths.get("stubs/backend/media/course_audio_a1.json")), StandardCharsets.UTF_8);
        assertEquals(expected, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Checks that the file came over the backend rather than from an earlier local copy.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("course_audio_a1")));

        manager.deleteSingleDownloadTask(user, "a1");
        assertNull(manager.downloadAudioInfo(user, "a1"));
    }

    @Test
    public void aMissingFileLeavesAFailedRecord() throws Exception {
        // The address names no file under the media path, so this run is expected to end as
        // STATUS_FAILED.
        DownloadTestSupport.download(DownloadTestSupport.request("a2", "第二课", backend.baseUrl() + "media/none.mp3", "1001"), SnddDownloadManager.STATUS_FAILED);
    }

    @Test
    public void deletingAnAlbumRemovesItsRunningAndQueuedDownloads() throws Exception {
        // HeldAudio serves the given bytes at its own url and reports when it is holding the
        // transfer open, so a3 is still running when the album is deleted. Try-with-resources
        // closes it even when an assertion fails.
        try (DownloadTestSupport.HeldAudio held = new DownloadTestSupport.HeldAudio(Files.readAllBytes(Paths.get("stubs/backend/media/course_audio_a1.json")))) {
            manager.startDownload(RuntimeEnvironment.getApplication(), DownloadTestSupport.request("a3", "第三课", held.url(), "1001"));
            // a4 has the same album 1001 and is started second, so it is expected to be queued
            // behind a3.
            manager.startDownload(RuntimeEnvironment.getApplication(), DownloadTestSupport.request("a4", "第四课", backend.baseUrl() + "media/course_audio_a2.json", "1001"));
            waitFor("the first download running", held::holding);

            // Deleting by album id has to reach both the running task and the queued one; both
            // records must then be gone.
            manager.deleteAlbumList(user, "1001");
            assertNull(manager.downloadAudioInfo(user, "a3"));
            assertNull(manager.downloadAudioInfo(user, "a4"));
        }
    }
}
