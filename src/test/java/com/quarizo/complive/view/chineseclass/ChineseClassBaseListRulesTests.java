/*
 * Tests the playback list's empty state against a ServedData backend built before the class and
 * stopped after it. The buy-course list is served alongside a replay list holding no items. The
 * playback-list route is then opened, and the test polls the window's decor view for the
 * empty-entry text.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.view.View;

import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The play-back list's rule: a course without play-backs shows the empty entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassBaseListRulesTests {

    /**
     * Shared by the class; it is set up once in startBackend and stopped in stopBackend.
     */
    private static ServedData data;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = new ServedData();
        // getBuyCourseList is registered through copy, and getReplayList is answered with code
        // 10000, total 0 and an empty list, the case under test.
        data.copy("api/course/special/getBuyCourseList")
                .put("api/course/special/getReplayList", "{\"code\": 10000, \"data\": {\"total\": 0, \"list\": []}}")
                .start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        data.stop();
    }

    @Test
    public void aCourseWithoutPlayBacksShowsTheEmptyEntry() throws Exception {
        // Opens the route and keeps the decor view, so text anywhere in the window can be
        // searched.
        View root = PassportTestSupport.open("juvenile.dedao.live", "/chineseclass/liveclass/playbacklist", null,
                ChineseClassCourseBackListActivity.class).getWindow().getDecorView();

        // Each poll lays the tree out at 1080 px wide through findText before searching, so views
        // that appear later are measured too.
        waitFor("the empty entry", () -> findText(root, "暂无回放") != null);
    }
}
