package com.quarizo.exercises.subjective.view;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.login;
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
import android.widget.EditText;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.exercises.R;
import com.quarizo.exercises.subjective.view.reply.SubjectiveReplyActivity;
import com.quarizo.exercises.subjective.view.submit.SubjectiveSubmitActivity;
import com.quarizo.exercises.subjective.view.videoplay.SubjectiveVideoPreActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The exercise page of a homework, opened through the exercises router: the exercise (from
 * getHomeWorkDetails) and the submissions (findWorkByScheduleWorkId) in one list. On an open
 * homework "去练习" opens the exercise screen; a done one shows the own submission with its reply,
 * which opens the reply screen that sends a reply; a submission's video opens its preview, and a
 * like reaches the backend, all through the exercises router's host.
 */
@RunWith(RobolectricTestRunner.class)
// a screen tall enough for the whole list of a done homework (its own submission, its reply and the others')
@Config(application = JuvenileApplication.class, qualifiers = "h1600dp")
public class SubjectiveMainActivityTest {

    /**
     * Started once for the class and shared by its tests, together with the requests it records.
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

    // before too: an earlier class may leave a user signed in (the user store's cached preferences outlive its Application)
    @Before
    @After
    public void signOut() {
        UserManager.INSTANCE.logout();
    }

    /** Opens the exercise page of a homework of course 101 (w1 is done, w2 not yet) and waits for the exercise. */
    private static SubjectiveMainActivity openExhibition(String chapterId, String workId, String workName) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "101");
        bundle.putString("chapterId", chapterId);
        bundle.putString("scheduleWorkId", workId);
        // The page is opened through the exercises router's host and route, the same way the
        // homework list opens it.
        SubjectiveMainActivity activity = open("exercises.drasazo.com", "/chineseclass/homework/exhibition", bundle, SubjectiveMainActivity.class);
        View root = activity.getWindow().getDecorView();
        // The title appears only once the exercise has loaded. A title that never shows fails the
        // wait.
        waitFor("the exercise", () -> findText(root, workName) != null);
        return activity;
    }

    @Test
    public void doExerciseOpensTheExerciseScreen() throws Exception {
        SubjectiveMainActivity activity = openExhibition("ch2", "w2", "看图写话：我的学校");
        // The details request must carry the scheduleWorkId that was put in the bundle.
        assertTrue(backend.requests().stream().anyMatch(r -> r.path.contains("getHomeWorkDetails") && r.query.contains("scheduleWorkId=w2")));
        // the exercise is open (state 0, not overdue): the entry shows
        waitFor("the exercise entry", () -> activity.findViewById(R.id.exerciseContain).getVisibility() == View.VISIBLE);
        // The label is compared with the string resource, so a change to the resource text does
        // not break the test.
        TextView doExercise = activity.findViewById(R.id.doExercise);
        assertEquals(activity.getString(R.string.comp_exercise_do_exercise), doExercise.getText().toString());

        // Earlier starts are dropped, so the start found below is the one the click makes.
        clearStarted();
        doExercise.performClick();
        // The exercise screen gets the same scheduleWorkId as the page it was opened from.
        Intent next = waitForStart(SubjectiveSubmitActivity.class);
        assertEquals("w2", next.getStringExtra("scheduleWorkId"));
    }

    @Test
    public void aDoneHomeworkShowsItsReplyAndTheReplyIsAnswered() throws Exception {
        // signOut cleared any user before this test, and this test sends a reply, so it signs in
        // before opening the page.
        login();
        SubjectiveMainActivity activity = openExhibition("ch1", "w1", "看图写话：我的家");
        View root = activity.getWindow().getDecorView();
        // done (state 1): no entry; the own submission with its reply, then the others' under their count
        waitFor("the own submission's reply", () -> findText(root, "王老师回复小明：写得真好！") != null);
        // A done homework hides the "去练习" entry altogether (GONE, not only invisible).
        assertEquals(View.GONE, activity.findViewById(R.id.exerciseContain).getVisibility());
        assertNotNull(findText(root, "我的练习"));
        // The others' submissions come under this count.
        assertNotNull(findText(root, "（2人）"));

        clearStarted();
        ((View) findText(root, "王老师回复小明：写得真好！").getParent()).performClick();
        // The reply screen is only recorded as started, so it is built from that intent and taken
        // through setup here.
        SubjectiveReplyActivity reply = Robolectric.buildActivity(SubjectiveReplyActivity.class, waitForStart(SubjectiveReplyActivity.class)).setup().get();
        EditText input = reply.findViewById(R.id.etReplyContent);
        // The hint names the teacher whose reply is being answered.
        assertEquals("回复王老师：", input.getHint().toString());
        input.setText("谢谢老师！");
        reply.findViewById(R.id.tvReplySend).performClick();
        waitFor("the reply", () -> lastRequest(backend, "api/oath/miniprogram/work/reply") != null);
        String body = lastRequest(backend, "api/oath/miniprogram/work/reply").body;
        // The body must carry the reply's commentId, the course and the typed text. The body is
        // the failure message, so a failed check shows what was sent.
        assertTrue(body, body.contains("\"commentId\":\"c1\"") && body.contains("\"courseId\":\"101\"") && body.contains("谢谢老师！"));
        // The reply screen closes by itself after sending.
        waitFor("the reply screen closes", reply::isFinishing);
    }

    @Test
    public void aSubmissionsVideoOpensItsPreviewAndALikeIsSent() throws Exception {
        // This test does not sign in, so the submissions and the like are checked without a user.
        SubjectiveMainActivity activity = openExhibition("ch1", "w1", "看图写话：我的家");
        RecyclerView list = activity.findViewById(R.id.rlSubjective);
        waitFor("the submission", () -> findText(list, "小红") != null);
        View row = findText(list, "小红");
        // Climbing from the name's text view to the list's direct child gives the whole row. The
        // video and like views are then looked up in that row only.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View video = row.findViewById(R.id.flAudioVideoContain);
        assertEquals(View.VISIBLE, video.getVisibility());

        clearStarted();
        video.performClick();
        // The preview gets the submission's video address in "params_content".
        assertEquals("http://127.0.0.1/v/r1.mp4", waitForStart(SubjectiveVideoPreActivity.class).getStringExtra("params_content"));

        row.findViewById(R.id.iv_ike_icon).performClick();
        waitFor("the like", () -> lastRequest(backend, "api/oath/wexin/work/praise") != null);
        // After the like, the same row shows the count 3.
        assertNotNull(findText(row, "3"));
    }
}
