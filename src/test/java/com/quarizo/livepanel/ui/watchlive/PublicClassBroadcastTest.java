package com.quarizo.livepanel.ui.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.luojilab.dedao.component.router.ui.UIRouter;

import org.junit.Before;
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


/** A public-class notification tapped by a guest opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PublicClassBroadcastTest {

    /**
     * One stub backend serves both tests; it is started before the first test and stopped after
     * the last.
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

    private Application app;
    private Activity from;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void guestIsSentToTheMainScreen() {
        // The route to the main screen goes through the app host's router. Asserting the
        // registration first makes a missing router fail with this message, not as a null started
        // intent below.
        assertTrue("the app host's router is in the build", UIRouter.getInstance().registerUI("juvenile.dedao.app"));
        new PublicClassBroadcast().onReceive(from, new Intent("public_class"));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.quarizo.juvenile.business.main.MainActivity", started.getComponent().getClassName());
        // The main screen gets params_type as the string "0". An int extra would read as null
        // here.
        assertEquals("0", started.getStringExtra("params_type"));
    }

    @Test
    public void nothingHappensWithoutAnIntent() {
        // A null intent must neither throw nor start any screen.
        new PublicClassBroadcast().onReceive(from, null);

        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
