package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.host;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.complive.activator.ChineseClassServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Chinese class tab of the main screen, as the main screen gets it from the chinese-class
 * service: the server's template names the modules, each module's data comes from its own url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class ChineseClassTabFragmentTests {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheModulesOfTheTemplate() throws Exception {
        Fragment tab = new ChineseClassServiceImpl().getChineseClassFragment();
        View root = host(tab).getWindow().getDecorView();

        waitFor("the template's modules", () -> findText(root, "古诗词") != null && findText(root, "二年级语文秋季班") != null);
        assertNotNull(findText(root, "小古文精读班"));
        assertNotNull(findText(root, "进行中"));
        assertNotNull(findText(root, "一年级语文春季班"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("special/getTemplate")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("special/tab/buyCourse")));
    }
}
