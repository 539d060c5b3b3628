/*
 * Checks the circle question type (questionType 50) in AnswerV2Fragment with a fixed two-row
 * question. Row c1 offers a1 to a3 and its match is a3; row c2 offers b1 to b3 and its match is
 * b1. open builds the panel as the live room would and returns its root view, and circle taps an
 * item's grandparent. posted waits until a submitQuizAnswer request appears among this test's
 * requests and returns its URL-decoded body, which the tests check by substring.
 */
package com.quarizo.libanswer;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.componentanswer.AnswerTestSupport.requestsSince;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drasazo.creator.AppDelegate;
import com.google.gson.Gson;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libanswer.beans.QuestionBean;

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
 * A circle question in the live answer panel: one item is circled in each row (a second tap in a
 * row moves the circle), the post opens when every row has one, and the answer is right when every
 * circled item is its row's match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CircleAnswerTest {

    /**
     * Each group's matchPid holds the one right item of that row, and timeCount gives the
     * countdown for the answer.
     */
    private static final String QUESTION = "{\"courseId\":\"100\",\"subSectionId\":\"s200\",\"pid\":\"q4\","
            + "\"questionType\":50,\"timeCount\":30,\"name\":[{\"type\":\"text\",\"content\":\"圈出不同类的一个\"}],"
            + "\"groups\":["
            + "{\"groupPid\":\"c1\",\"matchPid\":[\"a3\"],\"options\":["
            + "{\"id\":1,\"pid\":\"a1\",\"type\":0,\"content\":\"桃\"},{\"id\":2,\"pid\":\"a2\",\"type\":0,\"content\":\"梨\"},"
            + "{\"id\":3,\"pid\":\"a3\",\"type\":0,\"content\":\"车\"}]},"
            + "{\"groupPid\":\"c2\",\"matchPid\":[\"b1\"],\"options\":["
            + "{\"id\":4,\"pid\":\"b1\",\"type\":0,\"content\":\"云\"},{\"id\":5,\"pid\":\"b2\",\"type\":0,\"content\":\"猫\"},"
            + "{\"id\":6,\"pid\":\"b3\",\"type\":0,\"content\":\"狗\"}]}]}";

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
        // Snapshot of the shared backend's request count, so requestsSince sees only this test's
        // requests.
        seen = backend.requests().size();
    }

    private View open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerV2Fragment fragment = new AnswerV2Fragment();
        AnswerPresenter presenter = new AnswerPresenter(fragment, AppDelegate.getAppEnv().getLiveBaseUrl());
        fragment.bindPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        presenter.bindQuestion(new Gson().fromJson(QUESTION, QuestionBean.class), activity);
        fragment.bindView();
        // Only the root view is returned; the fragment and presenter stay reachable through it and
        // the activity.
        return fragment.getView();
    }

    private static void circle(View root, String text) {
        // The text's grandparent is the view that takes the circling tap.
        tap((View) findText(root, text).getParent().getParent());
    }

    private String posted() throws Exception {
        // findFirst takes the first submit after seen. The wait has already shown that one exists,
        // so get() does not fail.
        waitFor("the answer is posted", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
        return URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
    }

    @Test
    public void theOddOneInEveryRowIsRight() throws Exception {
        View root = open();
        View post = root.findViewById(R.id.tvPostInputV2);
        circle(root, "桃");
        // With only row c1 circled, the post button is still disabled.
        assertFalse("the second row has nothing circled", post.isEnabled());
        // 车 is in the same row as 桃, so this moves row c1's circle, and c1 posts a3 alone.
        circle(root, "车");
        circle(root, "云");
        assertTrue(post.isEnabled());
        tap(post);
        String body = posted();
        assertTrue(body, body.contains("\"answerStatus\":1"));
        assertTrue(body, body.contains("{\"groupId\":\"c1\",\"result\":[\"a3\"]}"));
        assertTrue(body, body.contains("{\"groupId\":\"c2\",\"result\":[\"b1\"]}"));
    }

    @Test
    public void aWrongItemMakesTheAnswerWrong() throws Exception {
        View root = open();
        // 车 (a3) is right for row c1, but 猫 (b2) is not row c2's match b1. One wrong row is enough
        // to make the whole answer status 0.
        circle(root, "车");
        circle(root, "猫");
        tap(root.findViewById(R.id.tvPostInputV2));
        assertTrue(posted().contains("\"answerStatus\":0"));
    }
}
