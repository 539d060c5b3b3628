/*
 * Runs the live quiz panel, AnswerV2Fragment, wired to an AnswerPresenter in the same way the live
 * room wires it, against one StubBackend shared by the whole class. Each test opens the panel
 * either with the question the backend serves for "room-1" or with one parsed from inline JSON. It
 * then taps options and the post button and waits on the main looper, either for a
 * submitQuizAnswer request among this test's requests or for the countdown to show a result icon.
 * Posted bodies are URL-decoded and checked by substring for the status, the chosen pids and the
 * question pid.
 */
package com.quarizo.libanswer;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.componentanswer.AnswerTestSupport.requestsSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.drasazo.creator.AppDelegate;
import com.google.gson.Gson;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libanswer.beans.QuestionBean;
import com.quarizo.libanswer.service.QuestionService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

/**
 * The live answer panel as the live room sets it up (AnswerFragment): the question fetched from
 * the backend is bound through AnswerPresenter, a choice is made and posted to submitQuizAnswer,
 * and when the countdown ends the answer is scored (right answer: the success icon).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AnswerV2FragmentTest {

    /**
     * The backend is static and started once per class, so tests share its request log and
     * separate their own requests by the index kept in seen.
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

    /** The requests of this test: those after the ones the backend had at its start. */
    private int seen;

    @Before
    public void markRequests() {
        // Records the log size before the test. requestsSince(backend, seen) then returns only
        // later requests: if earlier tests left 5 requests, seen is 5 and this test's traffic
        // starts at index 5.
        seen = backend.requests().size();
    }

    private AnswerV2Fragment fragment;
    private AnswerPresenter presenter;
    private FragmentActivity activity;

    private void open() {
        // blockingFirst waits for the fetch's first emission, and .data takes the question out of
        // the response wrapper.
        open(new QuestionService(AppDelegate.getAppEnv().getLiveBaseUrl())
                .fetchQuizeInfo("room-1").blockingFirst().data);
    }

    private void open(QuestionBean question) {
        // A bare FragmentActivity hosts the panel in android.R.id.content.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new AnswerV2Fragment();
        presenter = new AnswerPresenter(fragment, AppDelegate.getAppEnv().getLiveBaseUrl());
        fragment.bindPresenter(presenter);
        // commitNow runs the transaction synchronously, so the fragment's view exists before
        // bindQuestion and bindView run and before the tests call getView.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        presenter.bindQuestion(question, activity);
        fragment.bindView();
    }

    @Test
    public void aRightChoiceIsPostedAndScored() throws Exception {
        open();
        View root = fragment.getView();
        assertEquals("哪一个是水果？", ((TextView) root.findViewById(R.id.tv_title_question)).getText().toString());
        View post = root.findViewById(R.id.tvPostInputV2);
        // The post button stays disabled until an option has been chosen.
        assertFalse("nothing chosen yet", post.isEnabled());

        View apple = findText(root, "苹果");
        assertNotNull("the options are listed", apple);
        // The tap goes to the label's grandparent, not to the label found by text.
        tap((View) apple.getParent().getParent());
        assertTrue(post.isEnabled());
        tap(post);

        waitFor("the answer is posted", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
        // The body arrives URL-encoded and is decoded so the JSON fragments below can be matched
        // as plain text. Only the first submitQuizAnswer request is read.
        String body = URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
        // A right choice is expected to post status 1, the single chosen option pid o2 and the
        // question pid q1.
        assertTrue(body, body.contains("\"answerStatus\":1"));
        assertTrue(body, body.contains("\"result\":[\"o2\"]"));
        assertTrue(body, body.contains("\"pid\":\"q1\""));

        // The icons change only when the countdown ends, so this waits on the looper until the
        // success icon shows. The timer is then expected to read 00:00.
        waitFor("time runs out and the answer is scored",
                () -> root.findViewById(R.id.imvSuccessIcon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.imvErrorIcon).getVisibility());
        assertEquals("00:00", ((TextView) root.findViewById(R.id.tvTimeCount)).getText().toString());
    }

    @Test
    public void aWrongChoiceIsScoredWrong() throws Exception {
        open();
        View root = fragment.getView();
        // The same path as the right choice, but with the option "土豆", so the posted status is
        // expected to be 0 and the error icon to show.
        tap((View) findText(root, "土豆").getParent().getParent());
        tap(root.findViewById(R.id.tvPostInputV2));
        waitFor("time runs out and the answer is scored",
                () -> root.findViewById(R.id.imvErrorIcon).getVisibility() == View.VISIBLE);
        String body = URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
        assertTrue(body, body.contains("\"answerStatus\":0"));
    }

    @Test
    public void aTagPutIntoAGroupIsPostedAsThatGroupsResult() throws Exception {
        // A grouping question (type 40) with a single group g1 whose match is t1, and two tags, t1
        // and t2. Putting t1 into g1 is therefore the right answer.
        open(new Gson().fromJson("{\"courseId\":\"100\",\"subSectionId\":\"s200\",\"pid\":\"q5\",\"questionType\":40,"
                + "\"timeCount\":30,\"name\":[{\"type\":\"text\",\"content\":\"哪个是水果？\"}],"
                + "\"groups\":[{\"groupPid\":\"g1\",\"key\":\"水果\",\"matchPid\":[\"t1\"],\"options\":[{\"id\":1,\"pid\":\"s1\"}]}],"
                + "\"answerOptions\":[{\"id\":11,\"pid\":\"t1\",\"content\":\"桃\"},{\"id\":12,\"pid\":\"t2\",\"content\":\"车\"}]}",
                QuestionBean.class));
        View root = fragment.getView();
        // For this question type the tap goes to the tag label's direct parent, one level up, not
        // two.
        tap((View) findText(root, "桃").getParent());
        // Tapping the parent of tvAnswerPut places the selected tag into the group.
        tap((View) root.findViewById(R.id.tvAnswerPut).getParent());
        tap(root.findViewById(R.id.tvPostInputV2));
        waitFor("the answer is posted", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
        String body = URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
        assertTrue(body, body.contains("\"answerStatus\":1"));
        // A grouping answer is posted per group as {groupId, result}, here g1 holding t1.
        assertTrue(body, body.contains("{\"groupId\":\"g1\",\"result\":[\"t1\"]}"));
    }

    @Test
    public void noChoiceEndsWithoutAVerdict() throws Exception {
        open();
        View root = fragment.getView();
        // Nothing is chosen, so the countdown ends with the finish icon, and no submitQuizAnswer
        // request may appear.
        waitFor("time runs out", () -> root.findViewById(R.id.imvFinishIcon).getVisibility() == View.VISIBLE);
        assertFalse(requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
    }
}
