package com.luojilab.dedao.component.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.luojilab.dedao.component.router.ui.UIRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * A route's values reach the @Autowired fields of the screen it opens: the course-pro screen of
 * the "juvenile.dedao.find" host takes its uuid through the injector generated for its superclass
 * CommonSubActivity. The screen is named by its class name, so this test compiles before the find
 * component (com/quarizo/feature/home and the other find screens) joins the build, and is skipped
 * until then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutowiredServiceTest {

    /**
     * The screen is given as a string and loaded by Class.forName, so this file compiles without
     * that class.
     */
    private static final String SCREEN = "com.quarizo.feature.home.view.coursepro.CourseProActivity";

    private Class<? extends Activity> screenClass;
    private Field uuid;

    @Before
    public void setUp() throws Exception {
        // Setup fails here when the find host's router is not in the build.
        assertTrue("the find host's router is in the build", UIRouter.getInstance().registerUI("juvenile.dedao.find"));
        screenClass = Class.forName(SCREEN).asSubclass(Activity.class);
        // getField only sees public fields, including inherited ones, so uuid must be public.
        uuid = screenClass.getField("uuid");
    }

    /**
     * Opens url from a fresh activity and checks that the started intent targets SCREEN.
     */
    private Intent open(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(UIRouter.getInstance().openUri(from, url, null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SCREEN, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void routeValueIsInjectedIntoTheScreen() throws Exception {
        // The query value params_uuid=77 is expected to end up in the uuid field.
        Intent intent = open("drasazo://juvenile.dedao.find/find/coursepro?params_uuid=77");

        // The screen is only attached to its intent, not created: autowire alone fills the field.
        Activity screen = Robolectric.buildActivity(screenClass, intent).get();
        AutowiredService.Factory.getInstance().create().autowire(screen);

        assertEquals("77", uuid.get(screen));
    }

    @Test
    public void missingValueOverwritesTheFieldDefault() throws Exception {
        Intent intent = open("drasazo://juvenile.dedao.find/find/coursepro");
        Activity screen = Robolectric.buildActivity(screenClass, intent).get();
        // "11" is the field's own initial value, set before any autowiring.
        assertEquals("11", uuid.get(screen));

        AutowiredService.Factory.getInstance().create().autowire(screen);

        // With no uuid in the route, autowire writes null rather than keeping "11".
        assertNull(uuid.get(screen));
    }
}
