package com.quarizo.download;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.download.DownloadTestSupport.download;
import static com.quarizo.download.DownloadTestSupport.request;
import static com.quarizo.download.DownloadTestSupport.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quarizo.backend.StubBackend;
import com.quarizo.download.ui.alldownloaded.view.AllAudioDownLoadedActivity;
import com.quarizo.download.ui.mine.view.MineDownLoadActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.player.v2.V2PlayerActivity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * "My downloads" opens by its route with its two tabs; in "all downloaded", opened by its route
 * after a download, a tap on the audio plays it and opens the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class MineDownLoadActivityTest {

    private static final String DOWNLOAD = "juvenile.dedao.download";
    private static StubBackend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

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
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        DownloadTestSupport.clearDownloads(backend);
        AudioPlayerManager.getInstance().release2();
    }

    @Test
    public void aDownloadedAudioTappedInAllDownloadedPlays() throws Exception {
        download(request("1", "小蝌蚪找妈妈", backend.baseUrl() + "media/course_audio_a1.json", "1001"), SnddDownloadManager.STATUS_FINISHED);

        Intent all = route(DOWNLOAD, "/download/all", null, AllAudioDownLoadedActivity.class);
        ActivityController<AllAudioDownLoadedActivity> screen = Robolectric.buildActivity(AllAudioDownLoadedActivity.class, all).setup();
        screens.add(screen);
        tap(rowOf(findText(screen.get().findViewById(R.id.listDownloaded), "小蝌蚪找妈妈")));

        waitForStart(V2PlayerActivity.class);
        assertTrue(PlayerManager.getInstance().isCurrentAudio("1"));
    }

    @Test
    public void myDownloadsOpenWithTheirTwoTabs() throws Exception {
        Intent mine = route(DOWNLOAD, "/download/mine", null, MineDownLoadActivity.class);
        ActivityController<MineDownLoadActivity> screen = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup();
        screens.add(screen);
        ViewPager pager = screen.get().findViewById(R.id.idViewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
