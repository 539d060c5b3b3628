/*
 * Robolectric tests that open the answer result screen through its route with two prepared
 * questions. The first checks the coin and per-question texts, then checks that tapping the
 * view-topic button posts one event and finishes the activity; the second opens the screen with an
 * empty intent. One stub backend is started once for the whole class and stopped after all of its
 * tests. The test object subscribes to the default EventBus only around the tap and collects the
 * events it receives in a list.
 */
package com.quarizo.componentanswer.view;

import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.event.AnswerEventHolder;
import com.quarizo.componentanswer.model.bean.TopicBean;
import com.quarizo.componentanswer.model.bean.TopicListBean;
import com.quarizo.componentanswer.model.bean.TopicOptionBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The result of an answer challenge: the coins won and one row per question (right or wrong, the
 * coins it gave); "查看题目" asks the answer page to show the answers and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AnswerResultActivityTest {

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
     * Collects each AnswerEventHolder received while this test object is registered. JUnit makes a
     * new instance for each test method, so the list starts empty in every test.
     */
    private final ArrayList<Object> events = new ArrayList<>();

    /**
     * EventBus finds this method through the annotation once the object is registered, and it must
     * be public for EventBus to call it.
     */
    @Subscribe
    public void onAnswerEvent(AnswerEventHolder event) {
        events.add(event);
    }

    @Test
    public void showsEachAnswerAndTheCoins() {
        // The two options differ in their last argument (1 here, 0 in the wrong one); the result
        // rows below expect the first question correct and the second wrong.
        TopicOptionBean right = new TopicOptionBean("o11", "疑是地上霜", 1);
        TopicOptionBean wrong = new TopicOptionBean("o21", "李白", 0);
        // Both questions carry the same values apart from their ids, titles and single option. The
        // different coin rows below (+5 and +0) can therefore only follow from the options.
        TopicListBean topics = new TopicListBean("g1", "f1", 0, "", Arrays.asList(
                new TopicBean("t1", "q1", 5, 0, Arrays.asList(right)),
                new TopicBean("t2", "q2", 5, 0, Arrays.asList(wrong))));
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "section-1");
        // The score goes in as a string, and the header reward asserted below is +5, matching it.
        bundle.putString("params_score", "5");
        bundle.putParcelableArrayList("params_parcelable_list", new ArrayList<>(Arrays.asList(right, wrong)));
        bundle.putParcelable("params_parcelable_bean", topics);
        // openRoute from the module's test support turns the host, the path and the bundle into an
        // intent for AnswerResultActivity.
        Intent intent = openRoute("juvenile.dedao.answer", "/answer/result", bundle, AnswerResultActivity.class);
        // setup() drives the activity through create, start, resume and visible, so its views hold
        // their texts before the asserts run.
        AnswerResultActivity activity = Robolectric.buildActivity(AnswerResultActivity.class, intent).setup().get();

        assertEquals("+5", text(activity, R.id.coinRewardDesc));
        assertEquals("第一题 正确", text(activity, R.id.firstQuestionResult));
        assertEquals("+5", text(activity, R.id.firstQuestionCoinDesc));
        assertEquals("第二题 错误", text(activity, R.id.secondQuestionResult));
        assertEquals("+0", text(activity, R.id.secondQuestionCoinDesc));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewTopicBigButton).getVisibility());

        // The test registers only around the tap, so events posted during setup are not counted.
        // The finally block unregisters even when the tap throws, so this object does not stay on
        // the shared default bus for later tests.
        EventBus.getDefault().register(this);
        try {
            tap(activity.findViewById(R.id.viewTopicBigButton));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event: the button posts once and the page then closes.
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATopicThePageCloses() {
        // An intent with no extras, so no topic bean reaches the activity, and the activity is
        // expected to finish itself during setup.
        Intent intent = new Intent();
        AnswerResultActivity activity = Robolectric.buildActivity(AnswerResultActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads a TextView's text as a String. The cast throws ClassCastException if the id names a
     * view of another type.
     */
    private static String text(AnswerResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
