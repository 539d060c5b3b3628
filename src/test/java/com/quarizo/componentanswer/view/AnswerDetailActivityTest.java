/*
 * Drives the answer challenge end to end against the stub backend's two topics, opened by its
 * route with source, type and uuid extras. One test answers the first topic right and the second
 * wrong, checking the title, the coin progress and the bottom button's text at each step. It then
 * checks the form the page posts and the intent of the result page it opens. Another test leaves
 * part-way, once by the back key and once by the close button, answering the confirm dialog each
 * time. A third test opens the page with no extras and expects it to close.
 */
package com.quarizo.componentanswer.view;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.model.bean.TopicOptionBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The answer challenge: the topics come from the backend, each answer is checked (the right
 * option shows), the answers (the options chosen) are posted with the coins won, and the result
 * page opens with them; leaving part-way (the back key or the close button) asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class AnswerDetailActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private AnswerDetailActivity open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_source", "1");
        bundle.putString("params_type", "1");
        bundle.putString("params_uuid", "section-1");
        // The router only yields the intent, so the activity is built from it on the next line.
        // The caller gets the activity once the first topic's text is laid out.
        Intent intent = openRoute("juvenile.dedao.answer", "/answer/host", bundle, AnswerDetailActivity.class);
        ActivityController<AnswerDetailActivity> controller = Robolectric.buildActivity(AnswerDetailActivity.class, intent).setup();
        AnswerDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor("the first topic", () -> findText(root, "“床前明月光”的下一句是？") != null);
        return activity;
    }

    @Test
    public void answersAreScoredAndTheResultOpens() throws Exception {
        AnswerDetailActivity activity = open();
        View root = activity.getWindow().getDecorView();
        TextView title = activity.findViewById(R.id.answerTitle);
        TextView bottom = activity.findViewById(R.id.bottomButton);
        // 1/2 means the first of the backend's two topics.
        assertEquals("答题挑战1/2", title.getText().toString());
        // Coins won out of 10, with none won yet.
        assertEquals("0/10", ((TextView) activity.findViewById(R.id.coinProgressDesc)).getText().toString());
        assertFalse("nothing chosen yet", bottom.isEnabled());

        // first topic: the right option
        clickOption(root, "疑是地上霜");
        assertTrue(bottom.isEnabled());
        tap(bottom);
        // Tapping the bottom button checks the chosen answer, and its text then turns to the
        // next-topic label. The test waits for that label because the check may run later on the
        // main looper.
        waitFor("the checked topic", () -> "下一题".equals(bottom.getText().toString()));
        // The right first answer adds 5 coins, so 0/10 becomes 5/10.
        assertEquals("5/10", ((TextView) activity.findViewById(R.id.coinProgressDesc)).getText().toString());

        // second topic: a wrong option
        tap(bottom);
        waitFor("the second topic", () -> findText(root, "“春眠不觉晓”的作者是？") != null);
        clickOption(root, "李白");
        tap(bottom);
        waitFor("the last topic checked", () -> "完成".equals(bottom.getText().toString()));
        // A wrong answer adds nothing, so the count stays at 5/10. The button now shows the finish
        // label because no topic is left.
        assertEquals("5/10", ((TextView) activity.findViewById(R.id.coinProgressDesc)).getText().toString());

        // finishing posts the answers and opens the result with the chosen options
        tap(bottom);
        waitFor("the answers posted", () -> backend.requests().stream().anyMatch(r -> r.path.contains("topic/answer.json")));
        StubBackend.Request post = backend.requests().stream().filter(r -> r.path.contains("topic/answer.json")).findFirst().get();
        // The post is form-encoded. gradeIntegral=5 is the coins won: 5 + 0.
        assertTrue(post.body, post.body.contains("gradePid=g1"));
        assertTrue(post.body, post.body.contains("gradeIntegral=5"));
        // each topic's answer names the option chosen
        String answers = URLDecoder.decode(post.body, "UTF-8");
        // o11 and o21 are the options tapped above: the right one for t1 and the wrong one for t2.
        assertTrue(answers, answers.contains("\"pid\":\"t1\",\"topicOptionId\":\"o11\""));
        assertTrue(answers, answers.contains("\"pid\":\"t2\",\"topicOptionId\":\"o21\""));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line can still take it.
        waitFor("the result page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerResultActivity.class.getName(), result.getComponent().getClassName());
        ArrayList<TopicOptionBean> chosen = result.getParcelableArrayListExtra("params_parcelable_list");
        assertNotNull(chosen);
        assertEquals(2, chosen.size());
        // getRight is 1 for the first chosen option and 0 for the second, matching the right and
        // wrong answers given.
        assertEquals(Integer.valueOf(1), chosen.get(0).getRight());
        assertEquals(Integer.valueOf(0), chosen.get(1).getRight());
        assertEquals("5", result.getStringExtra("params_score"));
    }

    @Test
    public void leavingPartWayAsksFirst() throws Exception {
        AnswerDetailActivity activity = open();
        clickOption(activity.getWindow().getDecorView(), "疑是地上霜");
        // the back key asks; continuing stays on the topic
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        View askRoot = ask.getWindow().getDecorView();
        assertNotNull(findText(askRoot, "答题还没完成，确定退出吗？"));
        // Choosing to go on dismisses the dialog and leaves the page open on the same topic.
        tap(findText(askRoot, "继续答题"));
        assertFalse(ask.isShowing());
        assertFalse(activity.isFinishing());
        // the close button asks again; leaving closes the page
        tap(activity.findViewById(R.id.backButton));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        tap(findText(again.getWindow().getDecorView(), "退出"));
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASourceThePageCloses() {
        // An intent with no extras at all, so the page finishes during setup.
        AnswerDetailActivity activity = Robolectric.buildActivity(AnswerDetailActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static void clickOption(View root, String text) {
        View option = findText(root, text);
        assertNotNull(text, option);
        View row = option;
        // Climbs from the option's text view to its row, the direct child of the RecyclerView, so
        // the tap lands on the whole row. With no RecyclerView above it, the climb stops at the
        // topmost View of the window.
        while (row.getParent() instanceof View && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }
}
