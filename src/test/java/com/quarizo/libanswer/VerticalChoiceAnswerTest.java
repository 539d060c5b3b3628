/*
 * Opens AnswerV2Fragment with a type-12 question whose group lists v1 and v3 as right, and chooses
 * options by tapping their rows. The posted body is then checked for the answer status, and when
 * it is right, for the result list as well. As in the connection test, a class-wide StubBackend is
 * used and requests are counted from each test's start.
 */
package com.quarizo.libanswer;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.componentanswer.AnswerTestSupport.requestsSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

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
 * A vertical multiple choice (two right options) in the live answer panel: taps toggle options,
 * the answer is right only when exactly the right options are chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class VerticalChoiceAnswerTest {

    /**
     * The right pids sit on the group (matchPid v1, v3); the options carry only pid and content.
     */
    private static final String QUESTION = "{\"courseId\":\"100\",\"subSectionId\":\"s200\",\"pid\":\"q3\","
            + "\"questionType\":12,\"timeCount\":30,\"name\":[{\"type\":\"text\",\"content\":\"哪些是动物？\"}],"
            + "\"groups\":[{\"groupPid\":\"g3\",\"matchPid\":[\"v1\",\"v3\"],\"options\":["
            + "{\"pid\":\"v1\",\"content\":\"小猫\"},{\"pid\":\"v2\",\"content\":\"石头\"},"
            + "{\"pid\":\"v3\",\"content\":\"小狗\"},{\"pid\":\"v4\",\"content\":\"桌子\"}]}]}";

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
        // Marks where this test's requests begin in the shared backend's list.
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
        return fragment.getView();
    }

    private static void choose(View root, String text) {
        // The tap goes to the view two levels above the option's text, not to the text view
        // itself.
        tap((View) findText(root, text).getParent().getParent());
    }

    private String posted() throws Exception {
        // Waits for the first submitQuizAnswer request of this test and returns its decoded body.
        waitFor("the answer is posted", () -> requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("submitQuizAnswer")));
        return URLDecoder.decode(requestsSince(backend, seen).stream()
                .filter(r -> r.path.contains("submitQuizAnswer")).findFirst().get().body, "UTF-8");
    }

    @Test
    public void bothRightOptionsAreARightAnswer() throws Exception {
        View root = open();
        assertEquals("哪些是动物？", ((TextView) root.findViewById(R.id.tv_title_question)).getText().toString());
        View post = root.findViewById(R.id.tvPostInputV2);
        // Cat on, stone on, stone off, dog on leaves v1 and v3, exactly the right set.
        choose(root, "小猫");
        choose(root, "石头");
        choose(root, "石头");
        choose(root, "小狗");
        assertTrue(post.isEnabled());
        tap(post);
        String body = posted();
        assertTrue(body, body.contains("\"answerStatus\":1"));
        // The result lists the chosen pids in option order.
        assertTrue(body, body.contains("\"result\":[\"v1\",\"v3\"]"));
    }

    @Test
    public void oneRightOptionMissingIsWrong() throws Exception {
        View root = open();
        View post = root.findViewById(R.id.tvPostInputV2);
        choose(root, "小猫");
        // A second tap removes the cat again; with nothing chosen, posting is closed.
        choose(root, "小猫");
        assertFalse("nothing chosen", post.isEnabled());
        // Only v3 is chosen, so one right option is missing and the status must be 0.
        choose(root, "小狗");
        tap(post);
        assertTrue(posted().contains("\"answerStatus\":0"));
    }
}
