package com.quarizo.juvenile.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The environment the app start registers: server addresses are settings, the others following
 * the base URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class JuvenileAppEnvironmentTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
        System.clearProperty("juvenile.liveBaseUrl");
    }

    @Test
    public void appStartRegistersTheEnvironment() {
        assertTrue(AppDelegate.getAppEnv() instanceof JuvenileAppEnvironment);
        assertSame(RuntimeEnvironment.getApplication(), AppDelegate.getApplication());
    }

    @Test
    public void settingsAreReadOnEveryCallAndGetATrailingSlash() {
        JuvenileAppEnvironment environment = new JuvenileAppEnvironment(RuntimeEnvironment.getApplication());
        System.setProperty("juvenile.liveBaseUrl", "http://127.0.0.1:4568/live");
        assertEquals(backend.baseUrl(), environment.getBaseUrl());
        assertEquals("http://127.0.0.1:4568/live/", environment.getLiveBaseUrl());
        assertEquals(backend.baseUrl(), environment.getLiveSignalBaseUrl());
    }
}
