/*
 * Drives the real download manager with two queued audios. The first is served by a HeldAudio
 * source that stalls halfway, so it stays running. The second comes from the stub backend. The
 * backend starts once per class, while each test settles a guest user and opens a fresh held
 * source. Teardown then destroys the screen, closes the source and clears the downloads, all
 * before the class-level stop. status reads the current user's record from the manager, and
 * statusText finds a row by its title and reads its status label.
 */
package com.quarizo.download;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.download.DownloadTestSupport.request;
import static com.quarizo.download.DownloadTestSupport.rowOf;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.download.ui.downloading.view.DownLoadingFragment;
import com.quarizo.download.ui.mine.view.MineDownLoadActivity;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libdownload.core.SnddDownloadManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The "downloading" tab of my downloads shows the running and the waiting download; "pause all"
 * pauses both, and a tap on a paused one resumes it until it is done and leaves the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DownLoadingFragmentTest {

    /**
     * The manager is a process-wide singleton, so records from one test survive until tearDown
     * clears them.
     */
    private final SnddDownloadManager manager = SnddDownloadManager.getInstance();
    private static StubBackend backend;
    private DownloadTestSupport.HeldAudio held;
    private ActivityController<MineDownLoadActivity> screen;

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
        com.quarizo.comppassport.PassportTestSupport.settleGuest();
        // The held source listens on loopback from construction and serves the bytes of the
        // course_audio_a1 stub file.
        held = new DownloadTestSupport.HeldAudio(Files.readAllBytes(Paths.get("stubs/backend/media/course_audio_a1.json")));
    }

    @After
    public void tearDown() throws Exception {
        // screen is null when a test fails before the activity is built.
        if (screen != null) {
            screen.destroy();
        }
        // Closing releases the stalled fetch first, so the queue can drain while clearDownloads
        // waits on its last queued probe.
        held.close();
        DownloadTestSupport.clearDownloads(backend);
    }

    private int status(String audioId) {
        return manager.downloadAudioInfo(UserManager.getCurrentPid(), audioId).getStatus();
    }

    private static String statusText(View tab, String title) {
        // rowOf climbs from the title's view to the list row, so the status label read is the one
        // beside that title.
        return ((TextView) rowOf(findText(tab, title)).findViewById(R.id.tvDownloadStatus)).getText().toString();
    }

    @Test
    public void runningDownloadsPauseAndOneResumes() throws Exception {
        // This request points at the held source, so download 1 cannot finish until release; both
        // audios belong to course 1001.
        manager.startDownload(RuntimeEnvironment.getApplication(), request("1", "第一课", held.url(), "1001"));
        manager.startDownload(RuntimeEnvironment.getApplication(), request("2", "第二课", backend.baseUrl() + "media/course_audio_a2.json", "1001"));
        // The tab is opened only once the held source has sent its first half and audio 1 reports
        // downloading, so the labels below are stable.
        waitFor("the first download running", () -> held.holding() && status("1") == SnddDownloadManager.STATUS_DOWNLOADING);

        Intent mine = route("juvenile.dedao.download", "/download/mine", null, MineDownLoadActivity.class);
        screen = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup();
        View tab = null;
        // The tab stays null if the activity holds no DownLoadingFragment.
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownLoadingFragment) {
                tab = fragment.getView();
            }
        }
        assertEquals("下载中", statusText(tab, "第一课"));
        assertEquals("等待下载", statusText(tab, "第二课"));

        // Taps the view that holds the "全部暂停" label rather than the label itself.
        tap((View) findText(tab, "全部暂停").getParent());
        // Runs the main-thread work posted by the pause, so the statuses and labels are updated
        // before the assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(SnddDownloadManager.STATUS_PAUSED, status("1"));
        assertEquals("已暂停", statusText(tab, "第一课"));
        assertEquals("已暂停", statusText(tab, "第二课"));
        // Releasing after the pause lets the held source send the rest, yet audio 1 stays paused,
        // as checked below.
        held.release();

        tap(rowOf(findText(tab, "第二课")));
        // An effectively final copy of tab for the lambda.
        View page = tab;
        // The second download counts as done only when its record is finished and its row has left
        // the tab.
        waitFor("the second download done", () -> status("2") == SnddDownloadManager.STATUS_FINISHED && findText(page, "第二课") == null);
        assertEquals(SnddDownloadManager.STATUS_PAUSED, status("1"));
        assertEquals("已暂停", statusText(tab, "第一课"));
        String file = manager.downloadAudioInfo(UserManager.getCurrentPid(), "2").getAudioFilePath();
        // The stored file must match the stub audio byte for byte.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/backend/media/course_audio_a2.json"))),
                new String(Files.readAllBytes(new File(file).toPath())));
    }
}
