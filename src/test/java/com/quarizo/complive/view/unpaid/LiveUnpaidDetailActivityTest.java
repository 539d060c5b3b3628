package com.quarizo.complive.view.unpaid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;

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
 * The unpaid live-course screen. It has no route and no caller in the program; the manifest
 * declares it, so it opens by an explicit intent. Its class has an empty body: it is a
 * swipe-back page and nothing more, so for a user who has not bought it loads and plays nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveUnpaidDetailActivityTest {

    /** An id no other test uses: requests that an earlier test leaves running don't carry it. */
    private static final String COURSE = "c-unpaid-visitor";

    private static StubBackend backend;
    /**
     * Kept for each test so tearDown can end the activity the test opened.
     */
    private ActivityController<LiveUnpaidDetailActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    /**
     * Pauses, stops and destroys in lifecycle order after each test, so no live activity carries
     * into the next one.
     */
    @After
    public void tearDown() throws Exception {
        // Null when a test fails before open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private LiveUnpaidDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveUnpaidDetailActivity.class)
                .putExtra("courseId", COURSE);
        controller = Robolectric.buildActivity(LiveUnpaidDetailActivity.class, intent);
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LiveUnpaidDetailActivity activity = controller.setup().get();
        // Runs posted main-thread work, so any request the page would start is made before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensAsASwipeBackPageAndOpensNoPaidContentForAUserWhoHasNotBought() {
        // A phone user that an earlier test signed in is signed out: the page is seen by a visitor.
        UserManager.INSTANCE.logout();
        assertFalse(UserManager.INSTANCE.isLogin());

        LiveUnpaidDetailActivity activity = open();

        assertFalse(activity.isFinishing());
        assertNotNull("the page is wrapped in the swipe-back layout", activity.getSwipeBackLayout());
        // Path, query and body are joined into one string. A null query or body becomes "null",
        // which never contains COURSE.
        assertTrue("it asks the server nothing about its course, its purchase or its video", backend.requests().stream()
                .noneMatch(r -> (r.path + "?" + r.query + " " + r.body).contains(COURSE)));
        // The application's shadow records activities started from any context of the app.
        assertNull("it starts no player or paid screen",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void swipingBackClosesIt() {
        LiveUnpaidDetailActivity activity = open();

        // The swipe-back close is animated. The loop moves the main looper 20 ms at a time, at
        // most 50 times (about 1 s), until the activity finishes.
        activity.scrollToFinishActivity();
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }

        assertTrue(activity.isFinishing());
    }
}
