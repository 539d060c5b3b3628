/*
 * Starts the real JuvenileApplication so its start-up registers the route components, then opens
 * routes from a plain started activity. It reads what was launched from that activity's
 * Robolectric shadow. Each test gets a fresh source activity in setUp; a route that resolves shows
 * up as the next started intent, and one that doesn't returns false and starts nothing.
 */
package com.quarizo.libbase.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Routes opened the way the screens open them, after the app's own start has registered the
 * components.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RouterHelperTest {

    private Activity from;

    @Before
    public void setUp() {
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void needAppHost() {
        // The two tests that expect a screen call this first, so a missing app host fails with
        // this message instead of a bare false from the route call.
        assertTrue("the app host's router is in the build", UIRouter.getInstance().registerUI("juvenile.dedao.app"));
    }

    @Test
    public void routeOpensTheMainScreenWithTheBundle() {
        needAppHost();
        Bundle bundle = new Bundle();
        bundle.putString("params_source", "push");

        assertTrue(RouterHelper.openRouteWithBundle(from, "juvenile.dedao.app", "/go/main", bundle));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Bundle entries are carried over as extras of the started intent.
        assertEquals("push", started.getStringExtra("params_source"));
    }

    @Test
    public void urlQueryReachesTheScreen() {
        needAppHost();
        assertTrue(RouterHelper.openUrl(from, "drasazo://juvenile.dedao.app/go/main?params_tab=1"));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The query value arrives as the string "1", not as a number.
        assertEquals("1", started.getStringExtra("params_tab"));
    }

    @Test
    public void unknownRouteOpensNothing() {
        assertFalse(RouterHelper.openUrl(from, "drasazo://juvenile.dedao.app/go/nowhere?params_uuid=1"));
        assertFalse(RouterHelper.openRoute(from, "juvenile.dedao.nowhere", "/go/main"));
        // Only the app's own scheme is routed.
        assertFalse(RouterHelper.openUrl(from, "https://juvenile.dedao.app/go/main"));

        // None of the three calls started an activity, so the shadow's queue is empty.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
