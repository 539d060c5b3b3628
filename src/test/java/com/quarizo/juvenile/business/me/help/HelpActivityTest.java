/*
 * Opens help through the route "/go/help" and waits until the list holds at least three rows. It
 * then checks that the shared backend log includes a request for the register protocol path, which
 * ties the rows to the backend rather than to fixed content.
 */
package com.quarizo.juvenile.business.me.help;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Help lists the protocols of the backend (user protocol, privacy, help center...).
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class HelpActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheRowsOfTheBackend() throws Exception {
        HelpActivity activity = AccountTestSupport.open("/go/help", null, HelpActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // "At least three" rather than an exact count, so the test still passes if the backend
        // serves more protocol rows.
        waitFor("the help protocols", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        // Checks for presence only, since the log is shared by the class and may hold repeated
        // requests.
        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-common-server/white/protocol/register.json"));
    }
}
