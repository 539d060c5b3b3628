/*
 * Tests the main screen's Chinese tab by building MainActivity from the Intent the router makes
 * for "/go/main" with tab_name "chinese". It polls the decor view until a module title and a
 * course from the stub backend appear. It then checks other module texts and that both the
 * template and the buy-course endpoints were requested. The controller is destroyed after each
 * test.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.main.MainActivity;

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
 * The Chinese class tab of the main screen (opened with tab_name "chinese"), which the main screen
 * gets from the chinese-class service: the server's template names the modules, each module's data
 * comes from its own url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassTabFragmentTests {

    private static StubBackend backend;
    /**
     * Kept so tearDown can pause, stop and destroy the main screen.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void showsTheModulesOfTheTemplate() throws Exception {
        Bundle bundle = new Bundle();
        // tab_name "chinese" selects the Chinese class tab when the main screen opens.
        bundle.putString("tab_name", "chinese");
        // PassportTestSupport.route produces the Intent the router would send for the scheme and
        // path, and setup() runs it through resume.
        main = Robolectric.buildActivity(MainActivity.class,
                PassportTestSupport.route("juvenile.dedao.app", "/go/main", bundle, MainActivity.class)).setup();
        View root = main.get().getWindow().getDecorView();

        // Waits for both a module name and a course title, because the template and each module's
        // data arrive in separate requests.
        waitFor("the template's modules", () -> findText(root, "古诗词") != null && findText(root, "二年级语文秋季班") != null);
        assertNotNull(findText(root, "小古文精读班"));
        // The course's in-progress label is looked for as well, alongside its title.
        assertNotNull(findText(root, "进行中"));
        assertNotNull(findText(root, "一年级语文春季班"));
        // The tab first asks for the template.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("special/getTemplate")));
        // The buy-course module loads its data from its own URL, separate from the template
        // request.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("special/tab/buyCourse")));
    }
}
