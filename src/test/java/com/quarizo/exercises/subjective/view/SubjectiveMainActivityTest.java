package com.quarizo.exercises.subjective.view;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.exercises.R;
import com.quarizo.exercises.subjective.view.submit.SubjectiveSubmitActivity;
import com.quarizo.exercises.subjective.view.videoplay.SubjectiveVideoPreActivity;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The exercise page of a homework, opened through the exercises router: the exercise (from
 * getHomeWorkDetails) and the others' submissions (findWorkByScheduleWorkId) in one list. "去练习"
 * opens the exercise screen, a submission's video opens its preview, and a like reaches the
 * backend, all through the exercises router's host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SubjectiveMainActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private static SubjectiveMainActivity openExhibition() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "101");
        bundle.putString("chapterId", "ch1");
        bundle.putString("scheduleWorkId", "w1");
        SubjectiveMainActivity activity = open("exercises.drasazo.com", "/chineseclass/homework/exhibition", bundle, SubjectiveMainActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor("the exercise", () -> findText(root, "看图写话：我的家") != null);
        waitFor("the submission", () -> findText(root, "小明") != null);
        return activity;
    }

    @Test
    public void doExerciseOpensTheExerciseScreen() throws Exception {
        SubjectiveMainActivity activity = openExhibition();
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getHomeWorkDetails") && r.query.contains("scheduleWorkId=w1")));
        // the exercise is open (state 0, not overdue): the entry shows
        waitFor("the exercise entry", () -> activity.findViewById(R.id.exerciseContain).getVisibility() == View.VISIBLE);
        TextView doExercise = activity.findViewById(R.id.doExercise);
        assertEquals(activity.getString(R.string.comp_exercise_do_exercise), doExercise.getText().toString());

        clearStarted();
        doExercise.performClick();
        Intent next = waitForStart(SubjectiveSubmitActivity.class);
        assertEquals("w1", next.getStringExtra("scheduleWorkId"));
    }

    @Test
    public void aSubmissionsVideoOpensItsPreviewAndALikeIsSent() throws Exception {
        SubjectiveMainActivity activity = openExhibition();
        RecyclerView list = activity.findViewById(R.id.rlSubjective);
        View row = findText(list, "小明");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View video = row.findViewById(R.id.flAudioVideoContain);
        assertEquals(View.VISIBLE, video.getVisibility());

        clearStarted();
        video.performClick();
        assertEquals("http://127.0.0.1/v/r1.mp4", waitForStart(SubjectiveVideoPreActivity.class).getStringExtra("params_content"));

        row.findViewById(R.id.iv_ike_icon).performClick();
        waitFor("the like", () -> lastRequest(backend, "api/oath/wexin/work/praise") != null);
        assertNotNull(findText(row, "3"));
    }
}
