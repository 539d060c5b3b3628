/*
 * Opens the Chinese class home through its route with a Robolectric activity controller and checks
 * the module cards the page builds from the backend's answers. The build helper sets the activity
 * up and records its controller. The open helper also waits until the texts of two different cards
 * appear, so a test starts on a filled page. After each test, every recorded controller is paused,
 * stopped and destroyed. One backend is shared by all tests in the class.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The Chinese class page (/chineseclass/home): its fragment asks the server for each module and
 * shows the cards (banner, long-time classes, topic classes, parents say / period genius).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassSecondActivityTests {

    private static StubBackend backend;
    /**
     * Controllers built during the current test, torn down in closePages; JUnit creates a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<ChineseClassSecondActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** A page left open would stay subscribed to the app's login events and reload in later tests. */
    @After
    public void closePages() {
        for (ActivityController<ChineseClassSecondActivity> controller : opened) {
            // Runs each opened page through pause, stop and destroy in that order, so the activity
            // leaves the resumed state the way it would when closed.
            controller.pause().stop().destroy();
        }
    }

    private ActivityController<ChineseClassSecondActivity> build() throws Exception {
        // route builds the intent for the home route; setup takes the activity through create,
        // start and resume to visible, so its fragment is attached before anything is checked.
        ActivityController<ChineseClassSecondActivity> controller = Robolectric.buildActivity(ChineseClassSecondActivity.class,
                PassportTestSupport.route("juvenile.dedao.live", "/chineseclass/home", null, ChineseClassSecondActivity.class)).setup();
        opened.add(controller);
        return controller;
    }

    private ChineseClassSecondActivity open() throws Exception {
        ChineseClassSecondActivity activity = build().get();
        View root = activity.getWindow().getDecorView();
        // Each module is loaded by its own request, so texts from two separate modules are awaited
        // before the page counts as loaded.
        waitFor("the module cards", () -> findText(root, "长期班") != null && findText(root, "小古文精读班") != null);
        return activity;
    }

    @Test
    public void showsTheModulesTheServerServes() throws Exception {
        View root = open().getWindow().getDecorView();

        assertNotNull(findText(root, "专题课"));
        assertNotNull(findText(root, "小明妈妈：孩子爱上了古文"));
        // The list and banner endpoints serve several modules, told apart by the chineseType value
        // in the query.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("special/list") && r.query.contains("chineseType=2")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("special/banners") && r.query.contains("chineseType=4")));
    }

    @Test
    public void theLongTimeCardOpensAllLongTimeClasses() throws Exception {
        ChineseClassSecondActivity activity = open();
        // The card's title text is found by its label; its parent is the title row that takes the
        // tap.
        View title = findText(activity.getWindow().getDecorView(), "长期班");
        // the title row of the card carries the tap
        tap((View) title.getParent());

        // shadowOf hands back the intent the tap started without launching the next screen, so its
        // target and extras can be read directly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChineseClassLongTimeSecondaryActivity.class.getName(), next.getComponent().getClassName());
        // The card passes its own title as params_title, and the secondary list uses it as its
        // header.
        assertEquals("长期班", next.getStringExtra("params_title"));
    }

    @Test
    public void theModulesStayWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ChineseClassSecondActivity> controller = build();
        // rotation: the restored fragment is shown again, not removed
        controller.recreate();
        // After recreate, get returns the new activity instance, so its decor view has to be
        // fetched again rather than reused from before.
        View root = controller.get().getWindow().getDecorView();
        waitFor("the module cards after recreation", () -> findText(root, "长期班") != null && findText(root, "小古文精读班") != null);
    }
}
