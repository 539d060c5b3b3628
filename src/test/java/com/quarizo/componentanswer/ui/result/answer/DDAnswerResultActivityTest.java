/*
 * Builds the old answer result screen directly from an intent shaped like the one the old answer
 * page sends. The steps are made from the stub backend's topic list and config, and each gets one
 * recorded answer. Their verdicts and scores therefore come from the same step code the answer
 * page uses, and the total passed as params_score is the sum of their scores. A second test sends
 * an empty score and expects the page to close.
 */
package com.quarizo.componentanswer.ui.result.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.services.DDAnswerService;
import com.quarizo.componentanswer.ui.answer.beans.AnswerListBean;
import com.quarizo.componentanswer.widgets.AnswerOptionModel;
import com.quarizo.componentanswer.widgets.AnswerStepBar;
import com.quarizo.componentanswer.widgets.StepModel;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The old answer result page with the result bundle the old answer page hands over: every step's
 * verdict and score, the total and the box; a result without a score closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DDAnswerResultActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** The two topics of the backend, the first answered right at once, the second wrong. */
    private ArrayList<StepModel> answeredSteps() {
        // Fetches the answer list synchronously from the stub backend with the same service the
        // page would use. blockingFirst waits for the one response.
        AnswerListBean bean = ServiceFactory.createService(DDAnswerService.class, ApiConfig.baseUrl)
                .answerList("1", "u1", "1").blockingFirst().body().data;
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        ArrayList<StepModel> steps = new ArrayList<>(AnswerStepBar.createStepList(bean.getTopicList(), bean.getTopicConfig()));
        AnswerOptionModel right = steps.get(0).getmOptions().get(0);
        // Option 0 is the right option of the first topic. Recording it at once scores that
        // topic's firstAnswerScore, which is 10 in this data.
        steps.get(0).addRecorderType(right);
        AnswerOptionModel wrong = steps.get(1).getmOptions().get(0);
        // Option 0 of the second topic is wrong, so this step records an error and scores 0.
        steps.get(1).addRecorderType(wrong);
        return steps;
    }

    private Intent result(String score, ArrayList<StepModel> steps) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DDAnswerResultActivity.class);
        intent.putExtra("params_uuid", "u1");
        intent.putExtra("params_score", score);
        intent.putParcelableArrayListExtra("params_parcelable_list", steps);
        intent.putExtra("params_type", "1");
        intent.putExtra("params_source", "1");
        intent.putExtra("params_has_box", "1");
        intent.putExtra("params_media_from", "params_media_from_course");
        return intent;
    }

    @Test
    public void theScoredAnswerIsShown() {
        ArrayList<StepModel> steps = answeredSteps();
        // 10 + 0 = 10, which the page shows as +10 at the top and on the first step's row.
        int score = steps.get(0).getScoreCount() + steps.get(1).getScoreCount();
        DDAnswerResultActivity activity = Robolectric.buildActivity(DDAnswerResultActivity.class,
                result(String.valueOf(score), steps)).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("+10", ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("正确", ((TextView) activity.findViewById(R.id.tvSubjectState1)).getText().toString());
        assertEquals("+10", ((TextView) activity.findViewById(R.id.tvSubjectScore1)).getText().toString());
        assertEquals("错误", ((TextView) activity.findViewById(R.id.tvSubjectState2)).getText().toString());
        assertEquals("+0", ((TextView) activity.findViewById(R.id.tvSubjectScore2)).getText().toString());
        // params_has_box is "1" in the intent, so the box section is expected to show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAnswerBox).getVisibility());
        assertEquals(activity.getString(R.string.dd_answer_back),
                ((TextView) activity.findViewById(R.id.btnAnswer)).getText().toString());
    }

    @Test
    public void aResultWithoutScoreClosesThePage() {
        // Same steps but an empty score, so the page finishes during setup instead of showing a
        // result.
        Intent intent = result("", answeredSteps());
        DDAnswerResultActivity activity = Robolectric.buildActivity(DDAnswerResultActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
