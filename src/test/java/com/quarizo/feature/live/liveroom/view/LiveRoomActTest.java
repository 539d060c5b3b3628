package com.quarizo.feature.live.liveroom.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.feature.live.R;
import com.quarizo.libbase.widget.minibar.MiniBarManager;
import com.quarizo.feature.live.liveroom.view.chat.LiveChatFragment;
import com.quarizo.feature.live.liveroom.view.ppt.PPTFragment;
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
 * The live room, opened with the extras that LivePanelRouterAdapter puts on the route
 * live.drasazo.com/live/liveroom: it enters the room and shows the slides and the chat; without
 * the room id and sign it closes at once. The room is entered as the signed-in phone user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class LiveRoomActTest {

    private StubBackend backend;
    private int one;
    private int two;
    private int three;
    private LiveUserTestSupport user;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        LiveRoomTestSupport.useEnvironmentUrls();
        user = new LiveUserTestSupport(backend);
        user.signIn();
        one = IGCConstants.INSTANCE.getNumberOne();
        two = IGCConstants.INSTANCE.getNumberTwo();
        three = IGCConstants.INSTANCE.getNumberThree();
    }

    @After
    public void tearDown() throws Exception {
        IGCConstants.INSTANCE.setNumberOne(one);
        IGCConstants.INSTANCE.setNumberTwo(two);
        IGCConstants.INSTANCE.setNumberThree(three);
        // closing the screen leaves its class in the app's mini bar; its hide animation runs out here
        MiniBarManager.INSTANCE.hideMiniBar();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        user.close();
        backend.stop();
    }

    private Intent intent(boolean withRoom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomAct.class);
        intent.putExtra("params_uuid", "c100");
        intent.putExtra("params_section_pid", "s700");
        intent.putExtra("params_title", "第七讲 古诗两首");
        if (withRoom) {
            intent.putExtra("params_roomid", "9001");
            intent.putExtra("params_sign", "sign-9001");
        }
        return intent;
    }

    @Test
    public void theRoomIsEnteredAndShowsItsSlidesAndChat() throws Exception {
        ActivityController<LiveRoomAct> controller = Robolectric.buildActivity(LiveRoomAct.class, intent(true)).setup();
        LiveRoomAct activity = controller.get();
        View loading = activity.findViewById(R.id.liveRoomLoading);
        LiveRoomTestSupport.waitFor("the room", () -> loading.getVisibility() == View.GONE);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flLiveChat) instanceof LiveChatFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.flLivePPT) instanceof PPTFragment);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("signal/api/student/room/enter")
                && r.body.contains("roomId=9001") && r.body.contains("userId=u-1001")));
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutRoomIdAndSignTheScreenCloses() {
        LiveRoomAct activity = Robolectric.buildActivity(LiveRoomAct.class, intent(false)).create().get();
        assertTrue(activity.isFinishing());
    }
}
