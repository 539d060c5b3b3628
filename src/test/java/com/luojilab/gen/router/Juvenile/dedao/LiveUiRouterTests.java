package com.luojilab.gen.router.Juvenile.dedao;

import static com.quarizo.complive.LiveTestSupport.openUiRoute;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.luojilab.dedao.component.router.ui.IComponentRouter;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.libbase.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The live component's generated route table, registered by the app's start of the live
 * component: each of its routes reaches its screen, and this table (not some other) answers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class LiveUiRouterTests {

    @Test
    public void everyLiveRouteOpensItsScreen() {
        liveUiRouter live = null;
        for (IComponentRouter router : UIRouter.getInstance().getUiRouters()) {
            if (router instanceof liveUiRouter) {
                live = (liveUiRouter) router;
            }
        }
        assertTrue("the live component registered its routes", live != null);
        assertEquals(17, live.routeMapper.size());

        for (Map.Entry<String, Class<?>> route : live.routeMapper.entrySet()) {
            String path = route.getKey().substring("juvenile.dedao.live".length());
            Bundle bundle = new Bundle();
            bundle.putString("params_uuid", "c1");
            openUiRoute("juvenile.dedao.live", path, bundle, route.getValue().asSubclass(Activity.class));
            Uri uri = Uri.parse(RouterHelper.buildSchemeUrl("juvenile.dedao.live", path));
            for (IComponentRouter router : UIRouter.getInstance().getUiRouters()) {
                if (router.verifyUri(uri)) {
                    assertTrue(path + " is answered by the live table", router instanceof liveUiRouter);
                    break;
                }
            }
        }
    }
}
