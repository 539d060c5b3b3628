package com.quarizo.juvenile.business.me.help;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Help lists the protocols of the backend (user protocol, privacy, help center...).
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class HelpActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheRowsOfTheBackend() throws Exception {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the help protocols", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-common-server/white/protocol/register.json"));
    }
}
