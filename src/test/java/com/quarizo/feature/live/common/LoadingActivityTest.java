/*
 * Builds LoadingActivity from a plain explicit intent, with no route, and checks that its progress
 * view exists and that it is not finishing. The test then posts LoadingFinishEvent on the default
 * EventBus and runs the main looper so the event is delivered. It checks that the activity then
 * finishes, and that destroying it takes it off the bus.
 */
package com.quarizo.feature.live.common;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarizo.feature.live.R;
import com.quarizo.libbase.event.LoadingFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The waiting screen the live routes open while they look the room up: it stays until the route
 * posts LoadingFinishEvent, then closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LoadingActivityTest {

    /**
     * Static for the static class-level start and stop; shared by every test in the class.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @Test
    public void itClosesWhenTheLoadingFinishes() {
        // An explicit intent with no extras: the screen needs nothing to show its waiting state.
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class, intent).setup();
        LoadingActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.pbLiveLoading));
        assertFalse(activity.isFinishing());

        // Posted on the default bus, the one the assertion below checks the activity's
        // registration against; the event carries the test class.
        EventBus.getDefault().post(new LoadingFinishEvent(LoadingActivityTest.class));
        // idle runs the tasks queued on the main looper, so a delivery queued there happens before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // destroy runs onPause, onStop and onDestroy on the activity.
        controller.destroy();
        assertFalse("unregistered on destroy", EventBus.getDefault().isRegistered(activity));
    }
}
