/*
 * Drives StartupDialogManager through two launches against a StubBackend and checks which startup
 * dialog lands in the activity's fragment manager each time. setUp starts the backend, initialises
 * AppDelegate with a JuvenileAppEnvironment and points RxJava's io and Android main-thread
 * schedulers at the trampoline, so the Rx work runs on the test thread. tearDown undoes both hooks
 * and stops the backend. The shown helper flushes the main looper and pending fragment
 * transactions before looking up a tag. countRequests reads the backend's recorded requests to
 * show how often each endpoint was hit over both launches.
 */
package com.quarizo.libbase.utils.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.utils.startup.checker.DialogShowChecker;
import com.quarizo.libbase.widget.dialog.ad.AdDialog;
import com.quarizo.libbase.widget.dialog.newbie.BenefitDialog;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
 * The startup dialogs queue: benefit first (once per install), then the ad of the home page,
 * then the purchase recommendation; each start shows at most the first dialog that has something
 * to show. Requests go to the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupDialogManagerTest {
    private StubBackend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        // Trampoline runs each scheduled task at once on the calling thread, so the requests made
        // by checkAndShow and their results finish before the next assertion runs. Without these
        // hooks the dialog would be added later on another thread, and the lookups would find
        // nothing.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is applied before setup() takes the activity through onCreate, so views
        // inflated in it can resolve AppCompat attributes.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The scheduler hooks are global static state; resetting them keeps later test classes on
        // the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        backend.stop();
    }

    private Fragment shown(String tag) {
        // Showing a dialog fragment commits a transaction that is posted to the main looper.
        // Idling the looper and then executing pending transactions makes a dialog that was just
        // shown findable by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void benefitComesFirstAndOnlyOnceThenTheAd() {
        // The checker answers true while the benefit dialog has not yet been marked shown, which
        // is the precondition for the first launch.
        assertTrue(new DialogShowChecker(activity).check());

        StartupDialogManager.INSTANCE.checkAndShow(activity);
        assertTrue(shown("20000") instanceof BenefitDialog);
        assertNull("the ad waits for a later start", shown("10000"));
        assertFalse("the benefit is marked shown", new DialogShowChecker(activity).check());

        StartupDialogManager.INSTANCE.checkAndShow(activity);
        assertTrue("the first visible ad is shown next", shown("10000") instanceof AdDialog);
        // Exactly one request to each path over both launches: the second launch does not fetch
        // the welfare data again, and the ads list is fetched only once.
        assertEquals(1, countRequests("app-api-user-server/oath/user/welfare.json"));
        assertEquals(1, countRequests("app-api-activity-server/white/activity/ads.json"));
    }

    private int countRequests(String path) {
        int n = 0;
        for (StubBackend.Request request : backend.requests()) {
            // endsWith lets the full recorded path match the relative path given here, whatever
            // comes before it; a path that was never requested counts 0.
            if (request.path.endsWith(path)) {
                n++;
            }
        }
        return n;
    }
}
