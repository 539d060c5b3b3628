/*
 * Finds the live component's route table among the routers registered with UIRouter and checks
 * that it holds 17 routes. It then opens each route through UIRouter with the same bundle, and
 * checks that the activity started is the class the table maps that route to. For each route it
 * also walks the registered routers in order and requires that the first one whose verifyUri
 * accepts the URI is the live table, so no router earlier in the list claims it. One stub backend
 * serves the whole class: it is started before any test and stopped after all of them.
 */
package com.luojilab.gen.router.Juvenile.dedao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.luojilab.dedao.component.router.ui.IComponentRouter;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.router.RouterHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The live component's generated route table, registered by the app's start of the live
 * component: each of its routes reaches its screen, and this table (not some other) answers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class LiveUiRouterTests {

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
    public void everyLiveRouteOpensItsScreen() {
        liveUiRouter live = null;
        // The loop does not stop at a match, so if more than one router is a liveUiRouter the last
        // one wins; with none, live stays null and the next assertion fails.
        for (IComponentRouter router : UIRouter.getInstance().getUiRouters()) {
            if (router instanceof liveUiRouter) {
                live = (liveUiRouter) router;
            }
        }
        assertTrue("the live component registered its routes", live != null);
        assertEquals(17, live.routeMapper.size());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        for (Map.Entry<String, Class<?>> route : live.routeMapper.entrySet()) {
            // The host string's length is cut from the front of the key, so a key of the host
            // followed by "/play" would leave "/play" as the path handed to buildSchemeUrl.
            String path = route.getKey().substring("juvenile.dedao.live".length());
            Bundle bundle = new Bundle();
            // Every route gets a new bundle carrying the same params_uuid value.
            bundle.putString("params_uuid", "101");
            Uri uri = Uri.parse(RouterHelper.buildSchemeUrl("juvenile.dedao.live", path));
            assertTrue(path, UIRouter.getInstance().openUri(from, uri.toString(), bundle));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the start made by its own openUri.
            assertEquals(route.getValue().getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
            for (IComponentRouter router : UIRouter.getInstance().getUiRouters()) {
                // Only the first router that accepts the URI is checked; the break stops the walk
                // there.
                if (router.verifyUri(uri)) {
                    assertTrue(path + " is answered by the live table", router instanceof liveUiRouter);
                    break;
                }
            }
        }
    }
}
