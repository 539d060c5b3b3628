/*
 * Opens the homework list through an intent built by openRoute and waits on the main looper until
 * the first course's homework titles appear. It then checks the backend's recorded requests for
 * the list fetch. Finally it taps a row and inspects the intent Robolectric recorded, without
 * launching the exercise page.
 */
package com.quarizo.exercises.subjective.view;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The homework list: the bought Chinese courses come first, the first one is selected and its
 * homework is listed page by page; a row opens the homework's exercise page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ChineseClassHomeworkListActivityTest {

    /**
     * Shared by the whole class; requests() keeps every request it has served.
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

    @Test
    public void listsTheHomeworkOfTheFirstCourse() throws Exception {
        Intent intent = openRoute("exercises.drasazo.com", "/chineseclass/homework/homeworklist", null, ChineseClassHomeworkListActivity.class);
        ChineseClassHomeworkListActivity activity = Robolectric.buildActivity(ChineseClassHomeworkListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The list fills only after the backend answers, so the test waits instead of asserting
        // right after setup.
        waitFor("the homework of the first course", () -> findText(root, "第一课 课后练习") != null);
        assertTrue(findText(root, "第二课 课后练习") != null);
        // courseId=101 must be in the query, because the stub's first bought course is the one
        // selected.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getHomeWorkList") && r.query.contains("courseId=101")));
        // the first, done homework opens its exercise page (SubjectiveMainActivityTest goes on from there)
        View row = (View) findText(root, "第一课 课后练习").getParent();
        // The row that holds the title also holds the "已完成" state.
        assertTrue(findText(row, "已完成") != null);
        tap(row);
        // Robolectric records the started intent instead of running the activity, so only its
        // target and extras are checked.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectiveMainActivity.class.getName(), page.getComponent().getClassName());
        // w1 is the scheduleWorkId of the first homework in the stub data.
        assertEquals("w1", page.getStringExtra("scheduleWorkId"));
    }
}
