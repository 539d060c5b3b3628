package com.quarizo.feature.live.playback.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.feature.live.R;
import com.quarizo.feature.live.playback.view.chat.PlaybackChatFragment;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.snddlive.LiveRoomTestSupport;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.utils.IGCConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The playback screen, opened with the extras that PlayBackRouterAdapter puts on the route
 * live.drasazo.com/live/playback: it loads the playback room through its view model, then shows
 * the lesson's title, the chat and the replay video; without a room it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class PlayBackActTest {

    private StubBackend backend;
    private boolean flagOne;
    private LiveUserTestSupport store;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
        store = new LiveUserTestSupport(backend);
        store.openRealm();
        flagOne = IGCConstants.INSTANCE.getFlagOne();
    }

    @After
    public void tearDown() throws Exception {
        IGCConstants.INSTANCE.setFlagOne(flagOne);
        // closing the screen leaves its class in the app's mini bar; its hide animation runs out here
        MiniBarManager.INSTANCE.hideMiniBar();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        store.close();
        backend.stop();
    }

    private Intent intent(boolean withRoom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackAct.class);
        intent.putExtra("params_uuid", "100");
        intent.putExtra("params_section_pid", "s700");
        if (withRoom) {
            intent.putExtra("params_roomid", "9001");
            intent.putExtra("params_sign", "sign-9001");
        }
        intent.putExtra("video_play_duration", "300");
        intent.putExtra("userId", "1001");
        intent.putExtra("userName", "小明");
        return intent;
    }

    @Test
    public void thePlaybackRoomIsShownWithItsTitleChatAndVideo() throws Exception {
        ActivityController<PlayBackAct> controller = Robolectric.buildActivity(PlayBackAct.class, intent(true)).setup();
        PlayBackAct activity = controller.get();
        View loading = activity.findViewById(R.id.playBackLoadView);
        long end = System.currentTimeMillis() + 10_000;
        while (loading.getVisibility() != View.GONE && !activity.isFinishing() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("room loaded (finishing " + activity.isFinishing() + ", toast "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", View.GONE, loading.getVisibility());

        assertEquals("第七讲 古诗两首",
                ((TextView) activity.findViewById(R.id.gmlMask).findViewById(R.id.tvSectionTitle)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flBackChat) instanceof PlaybackChatFragment);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("signal/api/replay/room/9001/list")));

        android.view.ViewGroup video = activity.findViewById(R.id.playBackVideoView).findViewById(R.id.rlPlayVideo);
        LiveRoomTestSupport.waitFor("the replay video", () -> video.getChildCount() == 1);
        assertNotNull(video.getChildAt(0));
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutARoomTheScreenCloses() {
        PlayBackAct activity = Robolectric.buildActivity(PlayBackAct.class, intent(false)).create().get();
        assertTrue(activity.isFinishing());
    }
}
