/*
 * Tests the live component's activator through the Router by stopping it before each test and
 * starting it again afterwards. The activator is registered by its class name and its service is
 * looked up by the interface's simple name. The first test checks that a started component returns
 * a ChineseClassServiceImpl whose fragment is the tab, and that the "/live/paid" route starts
 * LivePaidDetailActivity. The second checks that after stopping, the service can still be found
 * but the route no longer opens.
 */
package com.quarizo.complive.activator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.luojilab.dedao.component.router.Router;
import com.luojilab.dedao.component.router.ui.UIRouter;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.complive.view.chineseclass.ChineseClassTabFragment;
import com.quarizo.complive.view.paid.LivePaidDetailActivity;
import com.quarizo.componentservice.chineseclass.IChineseClassService;
import com.quarizo.libbase.router.RouterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live component, started as the app starts its components (Router.registerComponent with the
 * activator's class name, see RouterRegisterCreator): it offers the Chinese class tab as a service
 * and its screens by their "juvenile.dedao.live" routes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DDLiveActivatorTests {

    /**
     * The component is referred to by its fully qualified class-name string, the same form
     * registerComponent and unregisterComponent take.
     */
    private static final String LIVE = "com.quarizo.complive.activator.DDLiveActivator";
    /**
     * Services are keyed by the interface's simple name, not its full name.
     */
    private static final String SERVICE = IChineseClassService.class.getSimpleName();

    @Before
    public void setUp() {
        // the application has started the component already: start from a stopped one
        Router.getInstance().unregisterComponent(LIVE);
        // Removing the service as well makes the first test prove that registering puts it back.
        Router.getInstance().removeService(SERVICE);
    }

    @After
    public void tearDown() {
        // leave the component running, as the application has it
        Router.getInstance().registerComponent(LIVE);
    }

    @Test
    public void theStartedComponentOffersTheChineseClassTabAndTheLiveScreens() {
        // registerComponent returns true when it starts the component.
        assertTrue(Router.getInstance().registerComponent(LIVE));

        Object service = Router.getInstance().getService(SERVICE);
        assertTrue(service instanceof ChineseClassServiceImpl);
        // The service hands out the tab fragment, which is how other components get the Chinese
        // class tab.
        assertTrue(((IChineseClassService) service).getChineseClassFragment() instanceof ChineseClassTabFragment);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // openUri returns true only when a registered UI router handles the scheme and path.
        assertTrue(UIRouter.getInstance().openUri(from, RouterHelper.buildSchemeUrl("juvenile.dedao.live", "/live/paid"), new Bundle()));
        // The route starts its screen through the calling activity, so the next started activity
        // on `from` is the paid-detail screen.
        assertEquals(LivePaidDetailActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoppedComponentKeepsItsServiceButNoLongerOpensItsScreens() {
        Router.getInstance().registerComponent(LIVE);
        // Stopping right after starting shows what unregisterComponent leaves behind.
        Router.getInstance().unregisterComponent(LIVE);

        // Unregistering does not remove the service, so lookups still succeed.
        assertTrue(Router.getInstance().getService(SERVICE) instanceof ChineseClassServiceImpl);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The component's routes are gone, so the same URI is no longer handled.
        assertFalse(UIRouter.getInstance().openUri(from, RouterHelper.buildSchemeUrl("juvenile.dedao.live", "/live/paid"), new Bundle()));
    }
}
