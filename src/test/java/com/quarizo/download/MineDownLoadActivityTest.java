/*
 * Runs the download screens under Robolectric against one StubBackend shared by the class; each
 * test starts from PassportTestSupport.settleGuest(). The playback test opens the free zone by
 * route, taps a story so the player's playlist holds it, builds a download request from that
 * playlist entity and marks it finished, then opens "all downloaded" by route and taps the same
 * story. It expects V2PlayerActivity to start and the player's service to play the file path the
 * download manager reports for that story. Screens built with ActivityController are collected in
 * screens so tearDown can destroy them, and tearDown also clears the downloads and releases the
 * audio player so no download or playback carries into the next test.
 */
package com.quarizo.download;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.comppassport.PassportTestSupport.playsInTheService;
import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.download.DownloadTestSupport.download;
import static com.quarizo.download.DownloadTestSupport.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.download.ui.alldownloaded.view.AllAudioDownLoadedActivity;
import com.quarizo.download.ui.mine.view.MineDownLoadActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.listen.free.FreeBlockListV2Activity;
import com.quarizo.juvenile.business.player.v2.V2PlayerActivity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libdownload.common.IGCAudioDownloader;
import com.quarizo.libdownload.core.SnddDownloadManager;
import com.quarizo.libdownload.model.DownloadRequestModel;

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

import java.util.ArrayList;
import java.util.List;

/**
 * "My downloads" opens by its route with its two tabs; in "all downloaded", opened by its route
 * after a free-zone story is downloaded, a tap on the story opens the player, which plays the
 * downloaded file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class MineDownLoadActivityTest {

    private static final String DOWNLOAD = "juvenile.dedao.download";
    private static StubBackend backend;
    /**
     * Every activity a test builds through ActivityController is added here, because tearDown
     * destroys exactly these.
     */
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
        // Clears the downloads through the helper so a finished download does not show up in a
        // later test's lists.
        DownloadTestSupport.clearDownloads(backend);
        AudioPlayerManager.getInstance().release();
    }

    @Test
    public void aDownloadedAudioTappedInAllDownloadedPlays() throws Exception {
        // a story of the free zone, as the free zone lists and plays it, downloaded
        Bundle extras = new Bundle();
        // captainVisible set to 1 is passed as an extra to the free zone route.
        extras.putString("captainVisible", "1");
        FreeBlockListV2Activity zone = AccountTestSupport.open("/go/free_block_activity_v2", extras, FreeBlockListV2Activity.class);
        RecyclerView stories = zone.findViewById(com.quarizo.juvenile.R.id.recyclerView);
        waitFor("the stories", () -> findText(stories, "舰长广播 第2期") != null);
        tap(rowOf(findText(stories, "舰长广播 第2期")));
        // The entity is taken from the playlist that the tap filled, so the download is built from
        // the same AudioEntity the free zone plays; get() throws if the story did not reach the
        // playlist.
        AudioEntity story = PlayerManager.getInstance().getPlaylist().getAudioList().stream()
                .filter(audio -> "舰长广播 第2期".equals(audio.getAudioName())).findFirst().get();
        DownloadRequestModel request = IGCAudioDownloader.Companion.toDownloadRequestModel(story);
        // The helper records the download as finished rather than in progress, which is what lets
        // it appear in the all downloaded list.
        download(request, SnddDownloadManager.STATUS_FINISHED);
        // The path is read back from the download manager by user and audio id, so the final check
        // compares against the file it holds for this story.
        String file = SnddDownloadManager.getInstance().downloadAudioInfo(request.getUserId(), request.getAudioId()).getAudioFilePath();

        Intent all = route(DOWNLOAD, "/download/all", null, AllAudioDownLoadedActivity.class);
        ActivityController<AllAudioDownLoadedActivity> screen = Robolectric.buildActivity(AllAudioDownLoadedActivity.class, all).setup();
        screens.add(screen);
        // Empties the queue of started services, since each call takes one entry off it;
        // afterwards the next service taken is the one started by the tap in all downloaded.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the free zone's start of the player
        }
        tap(rowOf(findText(screen.get().findViewById(R.id.listDownloaded), "舰长广播 第2期")));

        // waitForStart returns once V2PlayerActivity has been started by the tap.
        waitForStart(V2PlayerActivity.class);
        assertTrue(PlayerManager.getInstance().isCurrentAudio(story.getStrAudioId()));
        // the player's service plays the downloaded file
        playsInTheService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), file);
    }

    @Test
    public void myDownloadsOpenWithTheirTwoTabs() throws Exception {
        Intent mine = route(DOWNLOAD, "/download/mine", null, MineDownLoadActivity.class);
        ActivityController<MineDownLoadActivity> screen = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup();
        screens.add(screen);
        // The route opens the screen with a pager of exactly two pages, one per tab.
        ViewPager pager = screen.get().findViewById(R.id.idViewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
