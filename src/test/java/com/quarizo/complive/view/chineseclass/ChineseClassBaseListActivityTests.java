/*
 * Drives three course-list screens of the Chinese class through their routes and checks both the
 * rows each screen shows and the query it sent. One StubBackend serves every test in the class.
 * The open helper starts a screen by route and returns its decor view, so findText searches the
 * whole window. The asked helper scans every request the backend has recorded. That record
 * includes requests from earlier tests, so a match only means something for a path and query pair
 * that no other test here produces. Tests that need a user log in first and log out in a finally
 * block, so later tests start signed out.
 */
package com.quarizo.complive.view.chineseclass;

import static com.quarizo.complive.LiveTestSupport.findText;
import static com.quarizo.complive.LiveTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alvavan.reporter.Reporter;
import com.alvavan.reporter.model.ReportParameter;
import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.statistics.reporter.ReporterDedaoAndSensor;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists of one bought course (play-backs, ratings, upgrade training): the bought courses come
 * first, the course the link names (extra courseId) or else the first one is chosen, and its list
 * is shown page by page; a linked course that is not among the bought ones asks for the list
 * without a course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassBaseListActivityTests {

    /**
     * Started once before the first test and stopped after the last one, so its request record
     * keeps growing across the tests of the class.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * Builds the route under the live host, starts the screen with the given extras (null for
     * none) and returns the window's decor view, so text lookups cover bars and lists alike.
     */
    private <T extends Activity> View open(String path, Bundle extras, Class<T> screen) throws Exception {
        return PassportTestSupport.open("juvenile.dedao.live", path, extras, screen).getWindow().getDecorView();
    }

    /**
     * True when any recorded request has a path ending in the given path and a query containing
     * the fragment; this is a substring test, so "courseId=10" would also match courseId=102.
     */
    private boolean asked(String path, String query) {
        return backend.requests().stream().anyMatch(r -> r.path.endsWith(path) && r.query.contains(query));
    }

    @Test
    public void playBacksOfTheLinkedCourse() throws Exception {
        Bundle extras = new Bundle();
        // Course 102 is among the bought courses, so the screen picks it instead of the first
        // course and asks for that course's list.
        extras.putString("courseId", "102");
        View root = open("/chineseclass/liveclass/playbacklist", extras, ChineseClassCourseBackListActivity.class);

        // The rows arrive from the backend after the screen opens, so waitFor keeps checking until
        // both lesson titles are found.
        waitFor("the play-backs", () -> findText(root, "第一课 春晓") != null && findText(root, "第二课 静夜思") != null);
        assertNotNull(findText(root, "三年级语文"));
        assertTrue(asked("special/getReplayList", "courseId=102"));
    }

    @Test
    public void ratingsOfTheFirstCourse() throws Exception {
        // With no extras the first bought course is chosen, which is why the request checked below
        // carries courseId=101.
        View root = open("/chineseclass/liveclass/evaluatelist", null, ChineseClassCourseEvaluationListActivity.class);

        waitFor("the lessons to rate", () -> findText(root, "第一课 春晓") != null && findText(root, "第二课 静夜思") != null);
        assertNotNull(findText(root, "二年级语文"));
        assertTrue(asked("special/getRemarkList", "courseId=101"));
    }

    @Test
    public void upgradeTrainingOfTheFirstCourse() throws Exception {
        // The training list is opened signed in; the finally block logs out even when an assertion
        // fails.
        PassportTestSupport.login();
        try {
            View root = open("/chineseclass/liveclass/upgradetraininglist", null, ChineseClassUpgradeTrainListActivity.class);

            waitFor("the training", () -> findText(root, "看图写话练习") != null && findText(root, "古诗默写练习") != null);
            assertTrue(asked("special/getTrainList", "courseId=101"));
        } finally {
            UserManager.INSTANCE.logout();
        }
    }

    @Test
    public void upgradeTrainingOfACourseChosenLaterIsTappedUnderThatCourse() throws Exception {
        // The reporter registered here appends every report it receives to this list, so the
        // analytics of the tap can be checked afterwards.
        List<ReportParameter> reports = new ArrayList<>();
        Reporter.registerReporter(ReporterDedaoAndSensor.class, reports::add);
        PassportTestSupport.login();
        try {
            Activity activity = PassportTestSupport.open("juvenile.dedao.live", "/chineseclass/liveclass/upgradetraininglist", null,
                    ChineseClassUpgradeTrainListActivity.class);
            View root = activity.getWindow().getDecorView();
            waitFor("the training of the first course", () -> findText(root, "看图写话练习") != null);

            // The course picker of the screen; adapter position 1 is the second bought course.
            ListView courses = activity.findViewById(com.quarizo.libbizwidget.R.id.fixLv_select_course);
            // performItemClick needs the item's view, so one is built from the adapter; position 1
            // and id 1 select the second course.
            courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 1);
            // Both courses show the same training title, so the wait also requires the
            // courseId=102 request; otherwise the first course's rows would satisfy it at once.
            waitFor("the training of the second course", () -> asked("special/getTrainList", "courseId=102") && findText(root, "看图写话练习") != null);

            View row = findText(root, "看图写话练习");
            // The text view found by findText sits inside the row layout; climbing parents until
            // the parent is the RecyclerView yields the row's item view, and the tap goes to that
            // view.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            tap(row);
            // The element name joins the chosen course's name and the training title with an
            // underscore, which shows the tap was reported under the second course and not the
            // first.
            assertTrue(reports.stream().anyMatch(r -> "三年级语文_看图写话练习".equals(r.eventMap.get("element_name"))));
        } finally {
            // Clears the reporter registered above, so later tests do not keep appending to this
            // list.
            Reporter.registerReporter(ReporterDedaoAndSensor.class, null);
            UserManager.INSTANCE.logout();
        }
    }

    @Test
    public void aLinkedCourseNotBoughtAsksWithoutACourse() throws Exception {
        Bundle extras = new Bundle();
        // "c9" is not among the bought courses, so the screen cannot select it.
        extras.putString("courseId", "c9");
        View root = open("/chineseclass/liveclass/playbacklist", extras, ChineseClassCourseBackListActivity.class);

        waitFor("the play-backs", () -> findText(root, "第一课 春晓") != null);
        // The check is that the query has no "courseId=" at all, not merely a different id.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.endsWith("getReplayList") && !r.query.contains("courseId=")));
    }
}
