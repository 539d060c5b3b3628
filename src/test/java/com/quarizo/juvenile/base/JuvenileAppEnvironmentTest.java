package com.quarizo.juvenile.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drasazo.creator.AppDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The environment the app start registers: server addresses are settings with a loopback default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class JuvenileAppEnvironmentTest {

    @After
    public void clearSettings() {
        System.clearProperty("juvenile.baseUrl");
        System.clearProperty("juvenile.liveBaseUrl");
        System.clearProperty("juvenile.dev");
    }

    @Test
    public void appStartRegistersTheEnvironment() {
        assertTrue(AppDelegate.getAppEnv() instanceof JuvenileAppEnvironment);
        assertSame(RuntimeEnvironment.getApplication(), AppDelegate.getApplication());
    }

    @Test
    public void baseUrlDefaultsToLoopback() {
        System.clearProperty("juvenile.baseUrl");
        JuvenileAppEnvironment environment = new JuvenileAppEnvironment(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:8080/", environment.getBaseUrl());
        assertEquals("the other servers follow the base URL", environment.getBaseUrl(), environment.getLiveBaseUrl());
        assertEquals(environment.getBaseUrl(), environment.getH5BaseUrl());
    }

    @Test
    public void settingsAreReadOnEveryCallAndGetATrailingSlash() {
        JuvenileAppEnvironment environment = new JuvenileAppEnvironment(RuntimeEnvironment.getApplication());
        System.setProperty("juvenile.baseUrl", "http://127.0.0.1:4567");
        System.setProperty("juvenile.liveBaseUrl", "http://127.0.0.1:4568/live/");
        assertEquals("http://127.0.0.1:4567/", environment.getBaseUrl());
        assertEquals("http://127.0.0.1:4568/live/", environment.getLiveBaseUrl());
        assertEquals("http://127.0.0.1:4567/", environment.getLiveSignalBaseUrl());
    }

    @Test
    public void developmentBuildIsASetting() {
        JuvenileAppEnvironment environment = new JuvenileAppEnvironment(RuntimeEnvironment.getApplication());
        assertFalse(environment.isDevBuildVariants());
        System.setProperty("juvenile.dev", "true");
        assertTrue(environment.isDevBuildVariants());
    }
}
