package com.quarizo.feature.live.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quarizo.backend.StubBackend;
import com.quarizo.bizmodel.bean.course.PublicClassNotificationBean;
import com.quarizo.feature.live.LiveUserTestSupport;
import com.quarizo.feature.live.component.publicclasssubscribe.PublicClassBroadcast;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.router.adapters.IRouterAdapter;
import com.quarizo.snddlive.SnddLiveTestApp;
import com.quarizo.snddlive.utils.IGCConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reminder of a booked public class, tapped by a signed-in phone user: the live panel route
 * (claimed by the adapter that SnddLiveActivator registers) asks the server which room serves the
 * class and opens the live room with the room id and sign. (From the receiver's context the
 * adapter's waiting screen is not started: a start outside an activity without a new task is
 * refused, and the adapter drops the failure.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class LivePanelRouteTest {

    private StubBackend backend;
    private SnddLiveActivator activator;
    private String lyTest;
    private LiveUserTestSupport user;
    private final List<String> routes = new ArrayList<>();
    private final List<Bundle> bundles = new ArrayList<>();
    private final IRouterAdapter liveRoom = new IRouterAdapter() {
        @Override
        public boolean hookRouter(Context context, String host, String path, Bundle bundle) {
            if (!"live.drasazo.com".equals(host)) {
                return false;
            }
            routes.add(host + path);
            bundles.add(bundle);
            return true;
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        user = new LiveUserTestSupport(backend);
        user.signIn();
        lyTest = IGCConstants.INSTANCE.getLyTest();
        activator = new SnddLiveActivator();
        activator.onCreate();
        RouterHelper.hookAdapters.add(liveRoom);
    }

    @After
    public void tearDown() throws Exception {
        RouterHelper.hookAdapters.remove(liveRoom);
        activator.onStop();
        IGCConstants.INSTANCE.setLyTest(lyTest);
        user.close();
        backend.stop();
    }

    @Test
    public void aPhoneUserIsTakenIntoTheLiveRoomOfTheBookedClass() throws Exception {
        Intent intent = new Intent().putExtra("params",
                new PublicClassNotificationBean("c100", "s700", "第七讲 古诗两首"));
        new PublicClassBroadcast().onReceive(RuntimeEnvironment.getApplication(), intent);

        long end = System.currentTimeMillis() + 15_000;
        while (routes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("requests " + backend.requests().stream().map(r -> r.path).collect(java.util.stream.Collectors.toList())
                + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                1, routes.size());
        assertEquals("live.drasazo.com/live/liveroom", routes.get(0));
        Bundle bundle = bundles.get(0);
        assertEquals("9001", bundle.getString("params_roomid"));
        assertEquals("sign-9001", bundle.getString("params_sign"));
        assertEquals("c100", bundle.getString("params_uuid"));
        assertEquals("s700", bundle.getString("params_section_pid"));

        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("api/oath/course/video/source")
                && r.query.contains("coursePid=c100") && r.query.contains("scheduleId=s700")
                && r.query.contains("appkey=lytest") && r.query.contains("u-1001")));
    }
}
