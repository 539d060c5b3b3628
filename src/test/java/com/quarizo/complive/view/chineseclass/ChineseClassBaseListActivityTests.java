package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.complive.LiveTestApp;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The lists of one bought course (play-backs, ratings, upgrade training): the bought courses come
 * first, the course the link names (extra courseId) or else the first one is chosen, and its list
 * is shown page by page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveTestApp.class)
public class ChineseClassBaseListActivityTests {

    private StubBackend backend;
    private ChineseClassTestRoutes routes;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        routes = ChineseClassTestRoutes.register();
    }

    @After
    public void tearDown() throws Exception {
        routes.unregister();
        backend.stop();
    }

    private <T extends Activity> View open(String path, Bundle extras, Class<T> screen) {
        Intent intent = openRoute("juvenile.dedao.live", path, extras, screen);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    private boolean asked(String path, String query) {
        return backend.requests().stream().anyMatch(r -> r.path.endsWith(path) && r.query.contains(query));
    }

    @Test
    public void playBacksOfTheLinkedCourse() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("courseId", "c2");
        View root = open("/chineseclass/liveclass/playbacklist", extras, ChineseClassCourseBackListActivity.class);

        waitFor("the play-backs", () -> findText(root, "第一课 春晓") != null && findText(root, "第二课 静夜思") != null);
        assertNotNull(findText(root, "三年级语文"));
        assertTrue(asked("special/getReplayList", "courseId=c2"));
    }

    @Test
    public void ratingsOfTheFirstCourse() throws Exception {
        View root = open("/chineseclass/liveclass/evaluatelist", null, ChineseClassCourseEvaluationListActivity.class);

        waitFor("the lessons to rate", () -> findText(root, "第一课 春晓") != null && findText(root, "第二课 静夜思") != null);
        assertNotNull(findText(root, "二年级语文"));
        assertTrue(asked("special/getRemarkList", "courseId=c1"));
    }

    @Test
    public void upgradeTrainingOfTheFirstCourse() throws Exception {
        int loginType = UserManager.INSTANCE.isPhoneLogin() ? 1 : 2;
        UserManager.INSTANCE.setLoginType(1);
        try {
            View root = open("/chineseclass/liveclass/upgradetraininglist", null, ChineseClassUpgradeTrainListActivity.class);

            waitFor("the training", () -> findText(root, "看图写话练习") != null && findText(root, "古诗默写练习") != null);
            assertTrue(asked("special/getTrainList", "courseId=c1"));
        } finally {
            UserManager.INSTANCE.setLoginType(loginType);
        }
    }
}
