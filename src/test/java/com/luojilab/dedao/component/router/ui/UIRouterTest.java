package com.luojilab.dedao.component.router.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quarizo.juvenile.business.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The UI router through the app's own generated router of the "juvenile.dedao.app" host, found by
 * its host name. The plain Application keeps the app's start out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UIRouterTest {

    /**
     * The router is a shared singleton, so registrations last across tests; the unregister test
     * registers the host again in finally.
     */
    private final UIRouter router = UIRouter.getInstance();
    private Activity from;

    @Before
    public void setUp() {
        // A started activity whose shadow records every activity it starts.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void needAppHost() {
        // registerUI is true only if the host's router exists in the build, and every routing test
        // depends on it.
        assertTrue("the app host's router is in the build", router.registerUI("juvenile.dedao.app"));
    }

    @Test
    public void routeOpensItsScreenWithQueryAndBundleValues() {
        needAppHost();
        Bundle bundle = new Bundle();
        bundle.putString("params_source", "push");
        bundle.putString("tab", "0");

        // The query sets tab=2 against the Bundle's "0"; params_source comes only from the Bundle
        // and params_id only from the query.
        assertTrue(router.openUri(from, "drasazo://juvenile.dedao.app/go/main?tab=2&params_id=9", bundle));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("params_source"));
        // The URL's value wins over the Bundle's.
        assertEquals("2", started.getStringExtra("tab"));
        assertEquals("9", started.getStringExtra("params_id"));
    }

    @Test
    public void requestCodeStartsTheScreenForAResult() {
        needAppHost();
        assertTrue(router.openUri(from, "drasazo://juvenile.dedao.app/go/main", null, 188));

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(188, started.requestCode);
        assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void requestCodeZeroIsAPlainStart() {
        needAppHost();
        // RouterHelper passes 0 for every route that wants no result.
        assertTrue(router.openUri(from, "drasazo://juvenile.dedao.app/go/main", null, 0));

        // Robolectric records a plain startActivity with request code -1.
        assertEquals(-1, shadowOf(from).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void routeFromANonActivityContextStartsANewTask() {
        needAppHost();
        Application app = RuntimeEnvironment.getApplication();

        // An Application context has no startActivityForResult, so even with code 5 the start is
        // recorded on the application's shadow and carries the new-task flag.
        assertTrue(router.openUri(app, "drasazo://juvenile.dedao.app/go/main", null, 5));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unknownPathOpensNothing() {
        needAppHost();
        assertFalse(router.openUri(from, "drasazo://juvenile.dedao.app/go/nowhere", new Bundle()));
        // Keys match whole: a trailing slash is another route.
        assertFalse(router.openUri(from, "drasazo://juvenile.dedao.app/go/main/", null));

        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void unknownHostOpensNothingAndCannotBeRegistered() {
        // A host that has no router in the build cannot be registered.
        assertFalse(router.registerUI("juvenile.dedao.nowhere"));
        assertFalse(router.openUri(from, "drasazo://juvenile.dedao.nowhere/go/main", null));
        // An empty URI opens nothing.
        assertFalse(router.openUri(from, "", null));

        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void unregisteredHostNoLongerOpens() {
        needAppHost();
        // The host is removed; finally registers it again so that later tests sharing the
        // singleton still find it.
        router.unregisterUI("juvenile.dedao.app");
        try {
            assertFalse(router.openUri(from, "drasazo://juvenile.dedao.app/go/main", null));
            assertNull(shadowOf(from).getNextStartedActivity());
        } finally {
            router.registerUI("juvenile.dedao.app");
        }
    }
}
