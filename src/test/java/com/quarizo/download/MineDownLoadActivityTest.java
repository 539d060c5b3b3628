package com.quarizo.download;

import static com.quarizo.download.DownloadTestSupport.openRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * "My downloads" opens by its route with its two tabs; "all downloaded" opens by its route after a
 * download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadTestApp.class)
public class MineDownLoadActivityTest {

    private StubBackend backend;
    private String user;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        com.quarizo.comppassport.PassportTestSupport.settleGuest();
        user = UserManager.getCurrentPid();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        DownloadTestSupport.clearDownloads(backend);
        backend.stop();
    }

    private void download(String audioId, String title, String path, int status) throws Exception {
        DownloadRequestModel model = new DownloadRequestModel();
        model.setUserId(user);
        model.setAudioId(audioId);
        model.setAudioTitle(title);
        model.setAlbumId("album1");
        model.setAudioUrl(backend.baseUrl() + path);
        DownloadTestSupport.download(model, status);
    }

    @Test
    public void allDownloadedOpensAfterADownload() throws Exception {
        download("a1", "小蝌蚪找妈妈", "media/course_audio_a1.json", SnddDownloadManager.STATUS_FINISHED);

        Intent all = openRoute("juvenile.dedao.download", "/download/all", null, AllAudioDownLoadedActivity.class);
        ActivityController<AllAudioDownLoadedActivity> screen = Robolectric.buildActivity(AllAudioDownLoadedActivity.class, all).setup();
        screens.add(screen);
        AllAudioDownLoadedActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.listDownloaded);
        assertNotNull("the list is set up", rows.getAdapter());
        assertFalse(list.isFinishing());
    }

    @Test
    public void myDownloadsOpenWithTheirTwoTabs() {
        Intent mine = openRoute("juvenile.dedao.download", "/download/mine", null, MineDownLoadActivity.class);
        ActivityController<MineDownLoadActivity> screen = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup();
        screens.add(screen);
        MineDownLoadActivity activity = screen.get();
        ViewPager pager = activity.findViewById(R.id.idViewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
