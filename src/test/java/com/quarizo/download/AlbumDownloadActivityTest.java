/*
 * Records two audios of album 1001 as finished downloads through DownloadTestSupport. It then
 * opens my downloads by route, taps the album row in the downloaded tab, and builds the album
 * screen from the intent that tap starts. Each screen built is kept in screens and destroyed after
 * the test, and the downloads are cleared so the next test starts with none.
 * PassportTestSupport.settleGuest runs before each test.
 */
package com.quarizo.download;

import static com.quarizo.download.DownloadTestSupport.download;
import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.download.DownloadTestSupport.request;
import static com.quarizo.download.DownloadTestSupport.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.download.ui.albumdownloaded.view.AlbumDownloadActivity;
import com.quarizo.download.ui.already.view.AlreadyDownLoadFragment;
import com.quarizo.download.ui.mine.view.MineDownLoadActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Two audios of one course downloaded: the first fetches the album info, the second takes it from
 * the first; the album row of the "downloaded" tab opens the album's screen with both audios.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AlbumDownloadActivityTest {

    private static StubBackend backend;
    /**
     * Screens built during the test, which tearDown destroys so their activities do not outlive
     * it.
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
        // Clears the downloads so later tests start with none.
        DownloadTestSupport.clearDownloads(backend);
    }

    @Test
    public void theAlbumRowOpensTheAlbumsDownloadedAudios() throws Exception {
        // Both requests carry album id 1001, so the second can take the album info the first one
        // fetched.
        download(request("1", "小蝌蚪找妈妈", backend.baseUrl() + "media/course_audio_a1.json", "1001"), SnddDownloadManager.STATUS_FINISHED);
        download(request("2", "小猫钓鱼", backend.baseUrl() + "media/course_audio_a2.json", "1001"), SnddDownloadManager.STATUS_FINISHED);
        // Exactly one album info request is made across the two downloads.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.endsWith("/white/album.json")).count());

        Intent mine = route("juvenile.dedao.download", "/download/mine", null, MineDownLoadActivity.class);
        ActivityController<MineDownLoadActivity> mineScreen = Robolectric.buildActivity(MineDownLoadActivity.class, mine).setup();
        screens.add(mineScreen);
        View tab = null;
        // Takes the view of the downloaded tab's fragment from the fragments attached to my
        // downloads.
        for (Fragment fragment : mineScreen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlreadyDownLoadFragment) {
                tab = fragment.getView();
            }
        }
        // rowOf climbs from the album title up to its row, and the row is tapped.
        tap(rowOf(findText(tab, "动物故事集")));
        // The started intent is read from the shadow and not launched, so the album screen is
        // built from it by hand.
        Intent intent = shadowOf(mineScreen.get()).getNextStartedActivity();
        assertEquals(AlbumDownloadActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AlbumDownloadActivity> albumScreen = Robolectric.buildActivity(AlbumDownloadActivity.class, intent).setup();
        screens.add(albumScreen);
        View album = albumScreen.get().getWindow().getDecorView();
        // The count text for two audios and both titles must show on the album screen.
        assertNotNull(findText(album, "共2条"));
        assertNotNull(findText(album, "小蝌蚪找妈妈"));
        assertNotNull(findText(album, "小猫钓鱼"));
    }
}
