/*
 * Tests the watch-live detail screen by opening it with an explicit Intent through an
 * ActivityController kept for teardown. It then checks that the screen stays open and is wrapped
 * in the swipe-back layout. It also checks that no course, live-room or video request reached the
 * stub backend and that no other activity was started. A second test swipes back and advances the
 * main looper until the page finishes.
 */
package com.quarizo.complive.ui.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The watch-live detail screen. It has no route and no caller in the program; the manifest declares
 * it, so it opens by an explicit intent. Its class has an empty body: a swipe-back page that loads
 * nothing and enters no live room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class WatchLiveDetailActivityTest {

    /**
     * Shared by the class and used only to inspect the requests the screen makes.
     */
    private static StubBackend backend;
    /**
     * Held so tearDown can drive the activity through pause, stop and destroy after each test.
     */
    private ActivityController<WatchLiveDetailActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Skips teardown when a test never reached open().
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private WatchLiveDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchLiveDetailActivity.class);
        controller = Robolectric.buildActivity(WatchLiveDetailActivity.class, intent);
        // The theme is set before setup() so that onCreate inflates the page under AppCompat.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        WatchLiveDetailActivity activity = controller.setup().get();
        // Running pending main-looper tasks lets any request or start the screen posts happen
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensAsASwipeBackPageThatLoadsNothing() {
        WatchLiveDetailActivity activity = open();

        assertFalse(activity.isFinishing());
        assertNotNull("the page is wrapped in the swipe-back layout", activity.getSwipeBackLayout());
        // Matches any recorded path containing course, purchase, pay, asset, video or room.
        assertTrue("it asks the server nothing about a course, a live room or a video", backend.requests().stream().noneMatch(r -> r.path.matches(".*(course|purchase|pay|asset|video|room).*")));
        // getNextStartedActivity returns null when nothing was started from the application.
        assertNull("it opens no live room", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void swipingBackClosesIt() {
        WatchLiveDetailActivity activity = open();

        // The swipe-to-finish runs as an animation, so the page does not finish immediately.
        activity.scrollToFinishActivity();
        // At most 50 steps of 20 ms each give the animation up to one second of Robolectric time,
        // and the loop stops early once the page is finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }

        assertTrue(activity.isFinishing());
    }
}
