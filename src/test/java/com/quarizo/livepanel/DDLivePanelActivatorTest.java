package com.quarizo.livepanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.luojilab.dedao.component.router.ui.IComponentRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live panel component, started by name as the app starts its components: its activator puts
 * the live panel host on the UI router (served by the host's generated router when that is in the
 * app) and takes it off again when the component stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DDLivePanelActivatorTest {

    private static final String ACTIVATOR = "com.quarizo.livepanel.DDLivePanelActivator";
    /**
     * This generated class may be missing from the test classpath, so the expected count of host
     * routers depends on hostRouterInApp.
     */
    private static final String HOST_ROUTER = "com.luojilab.gen.router.Juvenile.dedao.livepanelUiRouter";

    private boolean startedBefore;

    /** Whether the app (an earlier test) has started the component already. */
    private static boolean started() throws Exception {
        // Router's components map is private; it is read by reflection, keyed by the activator's
        // class name.
        java.lang.reflect.Field field = Router.class.getDeclaredField("components");
        field.setAccessible(true);
        return ((java.util.Map<?, ?>) field.get(Router.getInstance())).containsKey(ACTIVATOR);
    }

    @Before
    public void setUp() throws Exception {
        startedBefore = started();
        // Every test starts with the component stopped, whatever an earlier test left behind.
        Router.getInstance().unregisterComponent(ACTIVATOR);
    }

    @After
    public void tearDown() {
        Router.getInstance().unregisterComponent(ACTIVATOR);
        // The component is started again if it was running before, so later tests find the router
        // as they left it.
        if (startedBefore) {
            Router.getInstance().registerComponent(ACTIVATOR);
        }
    }

    private static int hostRouters() {
        int n = 0;
        for (IComponentRouter router : UIRouter.getInstance().getUiRouters()) {
            if (router.getClass().getName().equals(HOST_ROUTER)) {
                n++;
            }
        }
        return n;
    }

    private static boolean hostRouterInApp() {
        try {
            Class.forName(HOST_ROUTER);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void registersTheLivePanelHostWhileItRuns() {
        assertTrue(Router.getInstance().registerComponent(ACTIVATOR));
        // One host router while the component runs, or none when the generated class is not in the
        // app.
        assertEquals(hostRouterInApp() ? 1 : 0, hostRouters());
        // Starting it again keeps one registration.
        assertTrue(Router.getInstance().registerComponent(ACTIVATOR));
        assertEquals(hostRouterInApp() ? 1 : 0, hostRouters());

        Router.getInstance().unregisterComponent(ACTIVATOR);
        assertEquals(0, hostRouters());
        // A second check by stream: no router of that class remains after the component stops.
        assertFalse(UIRouter.getInstance().getUiRouters().stream()
                .anyMatch(r -> r.getClass().getName().equals(HOST_ROUTER)));
    }
}
