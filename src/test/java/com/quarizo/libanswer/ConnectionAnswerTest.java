/*
 * Builds AnswerV2Fragment with an AnswerPresenter on the live base URL, binds one connection
 * question parsed with Gson, and answers it by tapping option texts. A shared StubBackend runs for
 * the whole class, and each test reads only the requests made after its own start. The first test
 * joins each left option to its match. The second test re-joins options to check that a new line
 * replaces the old one on either side, and it ends with both lines crossed.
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
 * A connection question in the live answer panel: each left option is joined to a right one by two
 * taps, the post button opens once every left option has its line, and the posted answer lists
 * the joined pids and is right when every line matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ConnectionAnswerTest {

    /**
     * Type 30 with one group: l1 and l2 are on side 0 (left) and match r1 and r2; r1 and r2 are on
     * side 1 (right) and carry no matchPid.
     */
    private static final String QUESTION = "{\"courseId\":\"100\",\"subSectionId\":\"s200\",\"pid\":\"q2\","
            + "\"questionType\":30,\"timeCount\":30,\"name\":[{\"type\":\"text\",\"content\":\"连一连\"}],"
            + "\"groups\":[{\"groupPid\":\"g2\",\"options\":["
            + "{\"optPid\":\"l1\",\"side\":0,\"kind\":0,\"content\":\"苹果\",\"matchPid\":[\"r1\"]},"
            + "{\"optPid\":\"l2\",\"side\":0,\"kind\":0,\"content\":\"香蕉\",\"matchPid\":[\"r2\"]},"
            + "{\"optPid\":\"r1\",\"side\":1,\"kind\":0,\"content\":\"红色\"},"
            + "{\"optPid\":\"r2\",\"side\":1,\"kind\":0,\"content\":\"黄色\"}]}]}";

    /**
     * Static because it is started once for the class; its request list grows across tests, which
     * is why seen exists.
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
        // Counts the requests already recorded, so requestsSince skips those made by earlier
        // tests.
        seen = backend.requests().size();
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists before the question is bound
     * and bindView runs; the presenter is bound before the add.
     */
    private View open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnswerV2Fragment fragment = new AnswerV2Fragment();
        AnswerPresenter presenter = new AnswerPresenter(fragment, AppDelegate.getAppEnv().getLiveBaseUrl());
        fragment.bindPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        presenter.bindQuestion(new Gson().fromJson(QUESTION, QuestionBean.class), activity);
        fragment.bindView();
        return fragment.getView();
    }

    /**
     * The order is always the left option first, then the right one.
     */
    private static void join(View root, String left, String right) {
        tap(findText(root, left));
        tap(findText(root, right));
    }

    @Test
    public void everyLeftOptionJoinedRightIsARightAnswer() throws Exception {
        View root = open();
        View post = root.findViewById(R.id.tvPostInputV2);
        join(root, "苹果", "红色");
        // With only l1 joined, l2 still has no line, so posting stays closed.
        assertFalse("one line is not enough", post.isEnabled());
        join(root, "香蕉", "黄色");
        assertTrue(post.isEnabled());
        tap(post);
        waitFor("the answer is posted", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
        // The body is URL-decoded before the JSON fragments are looked for in it.
        String body = URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
        assertTrue(body, body.contains("\"answerStatus\":1"));
        // Each line is posted as leftPid-rightPid, in the order of the left options.
        assertTrue(body, body.contains("\"result\":[\"l1-r1\",\"l2-r2\"]"));
    }

    @Test
    public void aCrossedLineIsWrongAndANewLineReplacesTheOld() throws Exception {
        View root = open();
        View post = root.findViewById(R.id.tvPostInputV2);
        // Trace: apple–yellow is then replaced by apple–red, leaving one line. Banana–yellow makes
        // two lines. Banana–red takes red away from apple, leaving one line again. Apple–yellow
        // gives apple–yellow and banana–red, both crossed.
        join(root, "苹果", "黄色");
        join(root, "苹果", "红色");
        assertFalse("the apple's first line was replaced", post.isEnabled());
        join(root, "香蕉", "黄色");
        assertTrue(post.isEnabled());
        join(root, "香蕉", "红色");
        assertFalse("the red side's line moved to the banana", post.isEnabled());
        join(root, "苹果", "黄色");
        tap(post);
        waitFor("the answer is posted", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
        String body = URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
        // Both lines are wrong, so the answer status is 0.
        assertTrue(body, body.contains("\"answerStatus\":0"));
    }
}
