/*
 * Drives UpgradeHelper.checkUpgrade against a StubBackend whose notify.json reports update 0, then
 * reads the activity starts that Robolectric's shadow application recorded. setUp writes that
 * answer into a temporary folder and points the juvenile.backend.dir property at it before the
 * backend starts. It then clears the helper's per-process state, runs the upgrade creator again,
 * and swaps the RxJava computation scheduler for a TestScheduler, so the tip's timer moves only
 * when the test advances it. tearDown undoes each of these steps. The user's check must open
 * UpgradeActivity with NoUpgradeFragment, and the automatic check must open no upgrade screen.
 */
package com.quarizo.juvenile.upgrade.ui;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.drasazo.creator.AbsIGCApplication;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.base.creator.AppUpgradeCreator;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.upgrade.UpgradeHelper;
import com.quarizo.juvenile.upgrade.UpgradeTestSupport;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The version check against a server that has no newer version: the user's own check shows
 * "already the newest" (NoUpgradeFragment), which closes itself after 3 seconds; the automatic
 * check shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class NoUpgradeFragmentTest {

    /**
     * Path of the version-check answer relative to the backend folder; with a leading slash it is
     * also the request path that theAutomaticCheckShowsNothing waits for.
     */
    private static final String NOTIFY = "app-api-user-server/white/gray-upgrading/android/notify.json";

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the backend folder
     * holds only the answer written in setUp.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private StubBackend backend;
    private Application app;
    private TestScheduler clock;
    /**
     * The computation handler that was in place before setUp; tearDown puts it back, or later
     * tests in the process would keep getting the TestScheduler.
     */
    private Function<? super Scheduler, ? extends Scheduler> computation;

    @Before
    public void setUp() throws Exception {
        // a backend whose version check answers "no newer version" (update 0)
        File notify = new File(data.getRoot(), NOTIFY);
        // Creates the nested directories of NOTIFY; without them Files.write fails because the
        // parent directory does not exist.
        notify.getParentFile().mkdirs();
        Files.write(notify.toPath(), "{\"code\":0,\"msg\":\"ok\",\"data\":{\"update\":0,\"version\":\"1.0.0\"}}"
                .getBytes(StandardCharsets.UTF_8));
        // Set before StubBackend.start() and cleared in tearDown, so later tests do not read from
        // this deleted folder.
        System.setProperty("juvenile.backend.dir", data.getRoot().getAbsolutePath());
        backend = StubBackend.start();
        app = RuntimeEnvironment.getApplication();
        // Runs before the creator's init, so no download client or offered version left by an
        // earlier test carries over into this one.
        UpgradeTestSupport.forgetUpgrade();
        // the app's upgrade set-up, now on the backend's address
        new AppUpgradeCreator().init((AbsIGCApplication) app);
        // the 3 seconds of the "newest" tip run on this clock
        clock = new TestScheduler();
        computation = RxJavaPlugins.getComputationSchedulerHandler();
        // From here on, every request for the computation scheduler gets the same TestScheduler.
        // It is installed before checkUpgrade, so any timer the upgrade screen starts uses it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() throws Exception {
        // Restored first, so the rest of tearDown already runs on the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(computation);
        UpgradeTestSupport.forgetUpgrade();
        System.clearProperty("juvenile.backend.dir");
        backend.stop();
    }

    @Test
    public void theUsersCheckShowsTheNewestTipThatClosesItself() throws Exception {
        // A first argument of true is the user's own check, which must show a screen even when
        // nothing is newer.
        UpgradeHelper.checkUpgrade(true, true);

        final List<Intent> started = new ArrayList<>();
        // getNextStartedActivity consumes each intent it returns, so the list keeps the upgrade
        // screens found in earlier rounds while waitFor keeps idling the main looper.
        waitFor("the upgrade screen", () -> {
            started.addAll(upgradeScreens());
            return !started.isEmpty();
        });
        Intent intent = started.get(0);
        assertEquals(UpdateConfigBean.UPGRADE_NO,
                ((UpdateConfigBean) intent.getSerializableExtra("UpdateConfigBean")).update);

        // Built from the captured intent, so the activity gets the same UpdateConfigBean extra
        // that the check put in it.
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(String.valueOf(shown), shown instanceof NoUpgradeFragment);
        assertNotNull(AccountTestSupport.findText(shown.getView(), app.getString(R.string.strUpgradeDialogNoUpdate)));

        // Virtual time: 2 seconds is not enough to finish the activity, and the next second brings
        // the total to 3, which must finish it.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertTrue("the tip closes after 3 seconds", activity.isFinishing());
    }

    @Test
    public void theAutomaticCheckShowsNothing() throws Exception {
        UpgradeHelper.checkUpgrade(false, true);

        // Waits until the request has reached the backend, so the check below cannot pass just
        // because the answer has not arrived yet.
        waitFor("the version check", () -> AccountTestSupport.paths(backend).contains("/" + NOTIFY));
        // Ten rounds of idling the main looper with a 50 ms pause each (about half a second) give
        // the answer time to be handled before the test asserts that no screen opened.
        for (int i = 0; i < 10; i++) {
            AccountTestSupport.idle();
            Thread.sleep(50);
        }
        assertTrue(upgradeScreens().isEmpty());
    }

    /** The upgrade screens started since the last call. */
    private List<Intent> upgradeScreens() {
        List<Intent> found = new ArrayList<>();
        Intent next;
        // Drains the whole queue of started activities; intents for any other component are
        // dropped and cannot be seen by a later call.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent without a component, such as an implicit one, is skipped instead of
            // causing a NullPointerException.
            if (next.getComponent() != null && UpgradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                found.add(next);
            }
        }
        return found;
    }
}
