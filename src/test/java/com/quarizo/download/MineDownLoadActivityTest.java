package com.quarizo.download;

import static com.quarizo.download.DownloadTestSupport.findText;
import static com.quarizo.download.DownloadTestSupport.openRoute;
import static com.quarizo.download.DownloadTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.DownloadReposeModel;
import com.quarizo.download.ui.alldownloaded.view.AllAudioDownLoadedActivity;
import com.quarizo.download.ui.mine.view.MineDownLoadActivity;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libdownload.core.SnddDownloadManager;
import com.quarizo.libdownload.model.DownloadRequestModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * "My downloads" and "all downloaded" open by their routes and list the downloaded audio; a
 * download that failed shows in the downloading tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadTestApp.class)
public class MineDownLoadActivityTest {

    private StubBackend backend;
    private final SnddDownloadManager manager = SnddDownloadManager.getInstance();
    private final String user = UserManager.getCurrentPid();

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        manager.clearDownloadList(user);
        backend.stop();
    }

    private void download(String audioId, String title, String path, int status) throws Exception {
        DownloadRequestModel model = new DownloadRequestModel();
        model.setUserId(user);
        model.setAudioId(audioId);
        model.setAudioTitle(title);
        model.setAlbumId("album1");
        model.setAudioUrl(backend.baseUrl() + path);
        manager.startDownload(RuntimeEnvironment.getApplication(), model);
        waitFor(title, () -> {
            DownloadReposeModel m = manager.downloadAudioInfo(user, audioId);
            return m != null && m.getStatus() == status;
        });
    }

    @Test
    public void theDownloadsAreListed() throws Exception {
        download("a1", "小蝌蚪找妈妈", "media/course_audio_a1.json", SnddDownloadManager.STATUS_FINISHED);
        download("a2", "乌鸦喝水", "media/none.mp3", SnddDownloadManager.STATUS_FAILED);

        Intent mine = openRoute("juvenile.dedao.download", "/download/mine", null, MineDownLoadActivity.class);
        MineDownLoadActivity activity = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup().get();
        waitFor("the failed download in the downloading tab",
                () -> findText(activity.getWindow().getDecorView(), "乌鸦喝水") != null);

        Intent all = openRoute("juvenile.dedao.download", "/download/all", null, AllAudioDownLoadedActivity.class);
        AllAudioDownLoadedActivity list = Robolectric.buildActivity(AllAudioDownLoadedActivity.class, all).setup().get();
        waitFor("the downloaded audio", () -> findText(list.getWindow().getDecorView(), "小蝌蚪找妈妈") != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "共1条"));
    }
}
