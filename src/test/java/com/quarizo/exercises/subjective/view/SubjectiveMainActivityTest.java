package com.quarizo.exercises.subjective.view;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.componentanswer.AnswerTestApp;
import com.quarizo.exercises.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The exercise page of a homework: the exercise (from getHomeWorkDetails) and the others'
 * submissions (findWorkByScheduleWorkId) in one list; an open exercise offers "去练习".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnswerTestApp.class)
public class SubjectiveMainActivityTest {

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
    public void showsTheExerciseAndTheSubmissions() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "c1");
        bundle.putString("chapterId", "ch1");
        bundle.putString("scheduleWorkId", "w1");
        Intent intent = openRoute("exercises.drasazo.com", "/chineseclass/homework/exhibition", bundle, SubjectiveMainActivity.class);
        SubjectiveMainActivity activity = Robolectric.buildActivity(SubjectiveMainActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor("the exercise", () -> findText(root, "看图写话：我的家") != null);
        waitFor("the submission", () -> findText(root, "小明") != null);
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getHomeWorkDetails") && r.query.contains("scheduleWorkId=w1")));
        // the exercise is open (state 0, not overdue): the entry shows
        waitFor("the exercise entry", () -> activity.findViewById(R.id.exerciseContain).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.comp_exercise_do_exercise),
                ((TextView) activity.findViewById(R.id.doExercise)).getText().toString());
    }
}
