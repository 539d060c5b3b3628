/*
 * Starts CheckLiveRoomActivity directly with the uuid, section id and title extras but no room
 * address. It checks that setup leaves the activity finishing, and that the backend's request log
 * holds no request ending in video/live.json.
 */
package com.quarizo.feature.live.liveroom.view.checklive;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live status check that the mini bar's tap opens (its return to the room is in
 * LiveRoomActTest): without the room's address it closes at once, asking nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CheckLiveRoomActivityTest {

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
    public void withoutTheRoomsAddressItClosesWithoutARequest() {
        // Only these three extras are put; none of them carries the room's address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckLiveRoomActivity.class)
                .putExtra("params_uuid", "100")
                .putExtra("params_section_pid", "s700")
                .putExtra("params_title", "第七讲 古诗两首");
        CheckLiveRoomActivity activity = Robolectric.buildActivity(CheckLiveRoomActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // The StubBackend's request record, so this proves no live status request reached it.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.endsWith("video/live.json")));
    }
}
