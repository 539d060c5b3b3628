/*
 * Loads a question from the StubBackend through QuestionService, shows it in
 * PptAnswerSupportPanel, and drives the panel with a hand-written presenter. The presenter records
 * taps and posts and marks only the tapped option as selected. The test then calls the panel's
 * view methods for the countdown, the question type and success, and reads the resulting texts,
 * colours and visibility.
 */
package com.quarizo.libanswer.views.pptanswersupport;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libanswer.R;
import com.quarizo.libanswer.beans.QuestionBean;
import com.quarizo.libanswer.beans.QuestionOption;
import com.quarizo.libanswer.service.QuestionService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The PPT answer panel: the options of the question the backend serves are shown by key, a tap
 * goes to the presenter, the countdown and the result are shown as the presenter tells.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PptAnswerSupportPanelTest {

    /** The presenter side as the contract describes it: selects the tapped option, records posts. */
    private static class Presenter implements PptAnswerSupportContract.Presenter {
        /**
         * Must be set before reBindData, which calls back into the panel.
         */
        PptAnswerSupportPanel view;
        QuestionBean question;
        /**
         * Every option passed to checkOption, in tap order.
         */
        final List<QuestionOption> checked = new ArrayList<>();
        int posts;

        @Override public void reBindData(QuestionBean data) { question = data; view.bindAnswerInfo(data); }
        @Override public void checkOption(QuestionOption option, int position) {
            checked.add(option);
            // Compares by identity, so exactly the tapped instance becomes selected and every
            // other option is cleared.
            for (QuestionOption o : question.getGroups().get(0).getOptions()) {
                o.setSelected(o == option);
            }
            view.notifySelect(position);
            view.setPostBtnEnable(true);
        }
        @Override public void viewCreated() { }
        @Override public void postAnswer() { posts++; }
        @Override public void subscribe() { }
        @Override public void unSubscribe() { }
        @Override public void destroy() { }
    }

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
    public void anOptionIsChosenPostedAndTheResultShown() throws Exception {
        // blockingFirst waits for the backend's answer on the test thread; data is the question
        // inside the response.
        QuestionBean question = new QuestionService(AppDelegate.getAppEnv().getLiveBaseUrl())
                .fetchQuizeInfo("room-1").blockingFirst().data;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PptAnswerSupportPanel panel = new PptAnswerSupportPanel();
        Presenter presenter = new Presenter();
        presenter.view = panel;
        // The presenter is set, then the panel is added synchronously, and only then is data
        // bound, so the panel has a view to fill.
        panel.setPresenter(presenter);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        presenter.reBindData(question);
        panel.setQuestionType("单选题");
        // Twelve seconds are shown as 00:12.
        panel.setRestTimeCount(12);

        View root = panel.getView();
        assertEquals("00:12", ((TextView) root.findViewById(R.id.tvTimeCount)).getText().toString());
        assertEquals("单选题", ((TextView) root.findViewById(R.id.tvAnswerOptionType)).getText().toString());
        TextView b = (TextView) findText(root, "B");
        assertNotNull("the options show their keys", b);
        // The tap goes to the parent of the key's text, which forwards it to checkOption.
        tap((View) b.getParent());
        assertEquals(1, presenter.checked.size());
        // Key B belongs to the option with pid o2 in the question the backend serves.
        assertEquals("o2", presenter.checked.get(0).getPid());
        // Looked up again after the tap, since notifySelect may have rebound the option's views.
        b = (TextView) findText(root, "B");
        // The selected option's key is drawn in white.
        assertEquals(Color.WHITE, b.getCurrentTextColor());

        tap(root.findViewById(R.id.tvPostInput));
        assertEquals(1, presenter.posts);

        // With 3 seconds left, the count text is expected in white.
        panel.setRestTimeCount(3);
        assertEquals(Color.WHITE, ((TextView) root.findViewById(R.id.tvTimeCount)).getCurrentTextColor());
        panel.showSuccess();
        assertEquals(View.VISIBLE, root.findViewById(R.id.imvSuccessIcon).getVisibility());
        // Success shows the success icon and hides the bottom answer area.
        assertEquals(View.GONE, root.findViewById(R.id.rlAnswerBottom).getVisibility());
        assertSame(activity, panel.getTheContext());
    }
}
