package com.quarizo.comstudy.activator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.luojilab.dedao.component.router.Router;
import com.quarizo.componentservice.study.IStudyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The study component, registered as the app registers components, offers its IStudyService
 * through the Router while it runs and withdraws it when it stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DdStudyActivatorTest {

    @Test
    public void serviceIsOfferedWhileTheComponentRuns() {
        Router router = Router.getInstance();
        // Registered by class name, as the app registers components. The Router is a singleton, so
        // the test unregisters the component before it ends.
        router.registerComponent("com.quarizo.comstudy.activator.DdStudyActivator");
        // Services are keyed by the interface's simple name.
        assertTrue(router.getService(IStudyService.class.getSimpleName()) instanceof StudyServiceImpl);
        router.unregisterComponent("com.quarizo.comstudy.activator.DdStudyActivator");
        // After unregistering, the same key yields null.
        assertNull(router.getService(IStudyService.class.getSimpleName()));
    }
}
