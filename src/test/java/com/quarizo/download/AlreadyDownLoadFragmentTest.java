/*
 * Records one audio as a finished download, opens my downloads by route, and reads the downloaded
 * tab: the audio's title, the album's count link and the album row. A long press on the album row,
 * confirmed in the dialog, is expected to remove the row, the download record and the audio file
 * on disk. After each test the screen is destroyed if it was built, and the downloads are cleared.
 */
package com.quarizo.download;

import static com.quarizo.download.DownloadTestSupport.download;
import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.download.DownloadTestSupport.request;
import static com.quarizo.download.DownloadTestSupport.rowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.download.ui.already.view.AlreadyDownLoadFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The "downloaded" tab of my downloads shows a finished audio and its album (with the album info
 * the queue fetched); a confirmed long press on the album deletes its downloads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AlreadyDownLoadFragmentTest {

    private static StubBackend backend;
    /**
     * Set inside the test and still null if the test failed before building it; tearDown checks
     * for that before destroying.
     */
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
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.destroy();
        }
        DownloadTestSupport.clearDownloads(backend);
    }

    @Test
    public void aFinishedAudioShowsAndItsAlbumIsDeleted() throws Exception {
        download(request("1", "小蝌蚪找妈妈", backend.baseUrl() + "media/course_audio_a1.json", "1001"), SnddDownloadManager.STATUS_FINISHED);
        // The file path is read before the delete, so the file's absence can be checked
        // afterwards. The record is looked up by the current user's pid and audio id 1.
        String file = SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), "1").getAudioFilePath();

        Intent mine = route("juvenile.dedao.download", "/download/mine", null, MineDownLoadActivity.class);
        screen = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup();
        View tab = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlreadyDownLoadFragment) {
                tab = fragment.getView();
            }
        }
        assertNotNull(findText(tab, "小蝌蚪找妈妈"));
        // The album's link counts its one finished audio.
        assertNotNull(findText(tab, "查看全部1条"));
        View album = rowOf(findText(tab, "动物故事集"));

        // A long press on the album row asks for confirmation in a dialog.
        album.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taps the confirm view of the dialog that is shown.
        tap(dialog.findViewById(com.quarizo.libbase.R.id.textConfirm));
        // Idling lets the delete's posted updates reach the list.
        ShadowLooper.idleMainLooper();

        // The tab falls back to its empty state once the album's only audio is gone.
        assertNotNull(findText(tab, "暂无已下载内容"));
        assertNull(findText(tab, "小蝌蚪找妈妈"));
        // The download record is gone for this user and audio.
        assertNull(SnddDownloadManager.getInstance().downloadAudioInfo(UserManager.getCurrentPid(), "1"));
        // The audio file has also been deleted from disk.
        assertFalse(new File(file).exists());
    }
}
