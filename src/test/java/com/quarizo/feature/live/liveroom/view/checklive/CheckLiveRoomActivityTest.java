package com.quarizo.feature.live.liveroom.view.checklive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quarizo.backend.StubBackend;
import com.quarizo.snddlive.SnddLiveTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The live status check (route live.drasazo.com/live/status/check): it asks whether the room is
 * still on; an ended room shows "直播已结束" and the screen closes; missing parameters close it at
 * once without a request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SnddLiveTestApp.class)
public class CheckLiveRoomActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private Intent intent(boolean withJumpUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckLiveRoomActivity.class);
        intent.putExtra("params_uuid", "c100");
        intent.putExtra("params_section_pid", "s700");
        intent.putExtra("params_title", "第七讲 古诗两首");
        if (withJumpUrl) {
            intent.putExtra("params_jump_url",
                    "igetapp://live.drasazo.com/live/liveroom?params_course_logo=http%3A%2F%2F127.0.0.1%2Flogo.png");
        }
        return intent;
    }

    @Test
    public void anEndedRoomIsToldAndTheScreenCloses() throws Exception {
        CheckLiveRoomActivity activity = Robolectric.buildActivity(CheckLiveRoomActivity.class, intent(true)).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals("直播已结束", latestToast());
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("oath/course/video/live.json")
                && r.query.contains("coursePid=c100")));
    }

    /** The text of the latest toast (the app's toasts carry a text view of their own), or null. */
    private static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textOf(toast.getView());
    }

    private static String textOf(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void missingParametersCloseTheScreenWithoutARequest() {
        CheckLiveRoomActivity activity = Robolectric.buildActivity(CheckLiveRoomActivity.class, intent(false)).setup().get();
        assertTrue(activity.isFinishing());
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.endsWith("live.json")));
    }
}
