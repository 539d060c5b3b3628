package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The play-back list's rules: a course without play-backs shows the empty entry; a link naming a
 * course that is not among the bought ones asks for the list without a course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class ChineseClassBaseListRulesTests {

    private final ServedData data;
    private ChineseClassTestRoutes routes;

    public ChineseClassBaseListRulesTests() throws Exception {
        data = new ServedData();
    }

    @Before
    public void setUp() {
        routes = ChineseClassTestRoutes.register();
    }

    @After
    public void tearDown() throws Exception {
        routes.unregister();
        data.stop();
    }

    private View open(Bundle extras) {
        Intent intent = openRoute("juvenile.dedao.live", "/chineseclass/liveclass/playbacklist", extras, ChineseClassCourseBackListActivity.class);
        return Robolectric.buildActivity(ChineseClassCourseBackListActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void aCourseWithoutPlayBacksShowsTheEmptyEntry() throws Exception {
        data.copy("api/course/special/getBuyCourseList")
                .put("api/course/special/getReplayList", "{\"code\": 10000, \"data\": {\"total\": 0, \"list\": []}}")
                .start();
        View root = open(null);

        waitFor("the empty entry", () -> findText(root, "暂无回放") != null);
    }

    @Test
    public void aLinkedCourseNotBoughtAsksWithoutACourse() throws Exception {
        StubBackend backend = data.copy("api/course/special/getBuyCourseList")
                .copy("api/course/special/getReplayList")
                .start();
        Bundle extras = new Bundle();
        extras.putString("courseId", "c9");
        View root = open(extras);

        waitFor("the play-backs", () -> findText(root, "第一课 春晓") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("getReplayList")));
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.endsWith("getReplayList") && r.query.contains("courseId=")));
    }
}
