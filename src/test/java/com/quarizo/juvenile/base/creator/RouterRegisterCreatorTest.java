package com.quarizo.juvenile.base.creator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.activator.JuvenileRouterAdapter;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.router.adapters.IRouterAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start (Robolectric creates JuvenileApplication from the manifest) starts the
 * components, which register their routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RouterRegisterCreatorTest {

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
    public void appStartStartsTheAppComponent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JuvenileApplication);

        boolean hooked = false;
        for (IRouterAdapter adapter : RouterHelper.hookAdapters) {
            hooked |= adapter instanceof JuvenileRouterAdapter;
        }
        assertTrue("the app component's route hook is in place", hooked);
    }

    @Test
    public void appStartRegistersTheAppHostsRoutes() {
        assertTrue(UIRouter.getInstance().verifyUri(Uri.parse("drasazo://juvenile.dedao.app/go/main")));
        assertTrue(UIRouter.getInstance().verifyUri(Uri.parse("drasazo://juvenile.dedao.app/go/splash")));
    }

    @Test
    public void componentThatIsNotInTheAppIsSkipped() {
        assertFalse(Router.getInstance().registerComponent("com.quarizo.nowhere.activator.NoActivator"));
        // Not an activator at all.
        assertFalse(Router.getInstance().registerComponent(RouterHelper.class.getName()));
    }
}
