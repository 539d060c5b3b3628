/*
 * Robolectric test of the register guide, built directly after signing in. It waits for eight
 * grade items in the wheel, confirms with no sex chosen and checks that no profile POST was sent.
 * It then picks a sex, confirms again and waits for the guide to finish. posts() counts profile
 * saves in the stub backend's request log; the backend starts before the test and stops after it.
 */
package com.quarizo.comppassport.ui.guide;

import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.comppassport.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The register guide of the login module: the grade wheel holds the user's grade options, a sex
 * must be chosen before confirming, and confirming saves sex and grade to the profile and ends
 * the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RegisterGuideActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void sexAndGradeAreSaved() throws Exception {
        final RegisterGuideActivity activity = Robolectric.buildActivity(RegisterGuideActivity.class).setup().get();
        final RecyclerView wheel = activity.findViewById(R.id.recyclerView);
        // The wheel must hold eight items before the confirm steps below are run.
        waitFor("the grades", () -> wheel.getAdapter() != null && wheel.getAdapter().getItemCount() == 8);

        activity.findViewById(R.id.btnConfirm).performClick();
        // The sleep and the idle give a save that should not happen time to appear in the log
        // before the count is taken.
        Thread.sleep(200);
        PassportTestSupport.idle();
        assertTrue("no sex chosen yet: nothing is saved", posts() == 0);

        // Tapping viewRight chooses the sex that is sent below as sex=0.
        activity.findViewById(R.id.viewRight).performClick();
        activity.findViewById(R.id.btnConfirm).performClick();
        // isFinishing is polled on the main looper, and the save request is looked up only after
        // the guide has finished.
        waitFor("the guide to end", activity::isFinishing);
        // Takes the first POST to the profile path; the method filter skips GET requests to the
        // same path.
        StubBackend.Request save = backend.requests().stream()
                .filter(r -> "POST".equals(r.method) && r.path.endsWith("oath/user/info.json")).findFirst().orElse(null);
        assertNotNull(save);
        assertTrue(save.body, save.body.contains("sex=0"));
        // Only the presence of the grade key is checked, not which grade the wheel held.
        assertTrue(save.body, save.body.contains("grade="));
        // Exactly one save, because the refused first confirm added none.
        assertTrue(posts() == 1);
    }

    /**
     * Counts the POSTs to the profile path across the whole request log of this test's backend.
     */
    private long posts() {
        return backend.requests().stream()
                .filter(r -> "POST".equals(r.method) && r.path.endsWith("oath/user/info.json")).count();
    }
}
