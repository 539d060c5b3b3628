/*
 * Drives a real BJPlayerView inside a Robolectric activity, with PlaybackCenterPresenter as its
 * center presenter and a PBRouterListener that logs the loading, warning and error calls as
 * strings in router. A StubBackend is started once for the whole class and records every HTTP
 * request. Each test only counts the requests made after the index saved in setUp, so requests
 * from earlier tests are ignored. setUp wires the bottom view, the center presenter and the view
 * listener before initPartner. tearDown destroys the player and puts the static debug flag back to
 * its value from before the test.
 */
package com.quarizo.livepanel.ui.liveplayback.playercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.SimpleOnPlayerViewListener;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.quarizo.backend.StubBackend;
import com.quarizo.libbase.AppConfig;
import com.quarizo.livepanel.ui.liveplayback.activity.PBRouterListener;

import org.junit.After;
import org.junit.Before;
import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback screen's center presenter on the BJ player: loading and errors go to the screen
 * (PBRouterListener); on a mobile network the warning is shown and the video plays anyway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PlaybackCenterPresenterTest {

    /**
     * Shared by every test in the class: created in startBackend and stopped in stopBackend, so
     * its request log keeps growing from one test to the next.
     */
    private static StubBackend backend;
    /** The requests before the player was made (the backend serves the whole class). */
    private int asked;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }
    /**
     * Value of the static AppConfig.DebugFlags.debug at setUp, restored in tearDown so that a
     * change made during one test does not reach later tests.
     */
    private boolean savedDebug;
    private BJPlayerView playerView;
    private PlaybackCenterPresenter presenter;
    /**
     * Listener calls in the order they arrived, as "loading:true", "loading:false", "warning" or
     * "error:code:message". The tests assert on both the order and the contents.
     */
    private final List<String> router = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Marks where this test's requests start in the shared log, for videoInfoRequested.
        asked = backend.requests().size();
        savedDebug = AppConfig.DebugFlags.debug;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        playerView = new BJPlayerView(activity);
        activity.setContentView(playerView);
        // Every bottom view callback is empty; only the center presenter's calls are observed.
        playerView.setBottomPresenter(new IPlayerBottomContact.BottomView() {
            @Override public void onBind(IPlayerBottomContact.IPlayer player) { }
            @Override public void onBufferingUpdate(int percent) { }
            @Override public void setCurrentPosition(int position) { }
            @Override public void setDuration(int duration) { }
            @Override public void setIsPlaying(boolean isPlaying) { }
            @Override public void setOrientation(int orientation) { }
        });
        // Only showError, showAndHideLoading and showWaring write to router. Every other listener
        // member does nothing.
        presenter = new PlaybackCenterPresenter(new FrameLayout(activity), new PBRouterListener() {
            @Override public void showChoseRateDlg() { }
            @Override public void showChoseDefinitionDlg() { }
            @Override public void selectDefinition(String type, int position) { }
            @Override public void showError(int code, String message) { router.add("error:" + code + ":" + message); }
            @Override public boolean changeOrientation() { return false; }
            @Override public void showSavePicDialog(byte[] bmpArray) { }
            @Override public void realSaveBmpToFile(byte[] bmpArray) { }
            @Override public void showBigChatPic(String url) { }
            @Override public void showAndHideLoading(boolean isShow) { router.add("loading:" + isShow); }
            @Override public void showWaring(String warn) { router.add("warning"); }
        });
        playerView.setCenterPresenter(presenter);
        playerView.setOnPlayerViewListener(new SimpleOnPlayerViewListener());
        playerView.initPartner(1L, BJPlayerView.PLAYER_DEPLOY_ONLINE, BJPlayerView.ORIGIN_PLAY_BACK);
    }

    @After
    public void tearDown() throws Exception {
        playerView.onDestroy();
        AppConfig.DebugFlags.debug = savedDebug;
    }

    /**
     * Returns true only if a request made since setUp went to the play URL path. For example, with
     * asked = 3 and five requests logged, only entries 3 and 4 are checked. The loop returns false
     * when nothing new was logged.
     */
    private boolean videoInfoRequested() {
        for (StubBackend.Request r : backend.requests().subList(asked, backend.requests().size())) {
            if ("/vod/video/getPlayUrl".equals(r.path)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void onAMobileNetworkTheWarningShowsAndTheNextPlayGoesThrough() throws Exception {
        // Makes the active network a connected mobile network, which the test expects to raise the
        // warning on the first play.
        ConnectivityManager cm = (ConnectivityManager) playerView.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        playerView.setVideoId(42, "token-42");
        playerView.playVideo();
        // The warning is the first listener call, ahead of any loading call.
        assertEquals("warning", router.get(0));
        assertFalse("nothing loads before the user plays again", videoInfoRequested());

        // The warning turned the network watcher off: the user's next play loads and plays.
        Thread.sleep(600); // the player drops a second play request within 500 ms
        // This second play comes after the 600 ms pause above.
        playerView.playVideo();
        // Polls for up to 8 seconds, idling the main looper every 50 ms so that posted callbacks
        // run, and stops as soon as loading has been hidden.
        long end = System.currentTimeMillis() + 8000;
        while (!router.contains("loading:false") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(videoInfoRequested());
        assertTrue(router.toString(), router.contains("loading:true"));
        assertTrue(router.toString(), router.contains("loading:false"));
        // Once the video plays, the presenter has no dialog showing.
        assertFalse(presenter.isDialogShowing());
    }

    @Test
    public void errorCodesPickTheirTips() {
        // Codes 2, 500 and 0 each produce their own tip text. The second argument is 0 in all
        // three calls.
        presenter.showError(2, 0);
        presenter.showError(500, 0);
        presenter.showError(0, 0);
        // Listener entries keep the order of the showError calls: index 0 holds code 2, index 1
        // holds 500, and index 2 holds the text given for 0.
        assertEquals("error:2:视频地址无效", router.get(0));
        assertEquals("error:500:网络错误，请稍后重试", router.get(1));
        assertEquals("error:0:未知错误", router.get(2));
    }
}
