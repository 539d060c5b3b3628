package com.quarizo.componentanswer.ui.answer;

import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.componentanswer.AnswerTestSupport.requestsSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luojilab.dedao.component.router.Router;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.componentanswer.R;
import com.quarizo.componentanswer.widgets.StepModel;
import com.quarizo.componentservice.answer.IAnswerService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The old ("DD") answer page, opened through the answer component's IAnswerService: the topics and
 * the pet's skills come from the backend, each step takes one answer that is scored by the
 * topic config (a right first answer: firstAnswerScore) and then lets the child go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class DDAnswerDetailActivityTest {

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
        // Counts the requests already made before this test, so requestsSince sees only this
        // test's requests.
        seen = backend.requests().size();
    }

    private DDAnswerDetailActivity open(String source) {
        // The service is looked up under the simple name of its interface.
        IAnswerService service = (IAnswerService) Router.getInstance().getService(IAnswerService.class.getSimpleName());
        Intent intent = service.intent2AnswerDetail(RuntimeEnvironment.getApplication());
        // A source of "1" is sent as topicSource=1. An empty source makes the page close with no
        // topics request.
        intent.putExtra("params_source", source);
        intent.putExtra("params_uuid", "u1");
        intent.putExtra("params_type", "1");
        return Robolectric.buildActivity(DDAnswerDetailActivity.class, intent).setup().get();
    }

    private static void choose(View option) {
        // The tap goes to the option's first child. tap moves the clock 1 s first, past the app's
        // 800 ms double-tap guard.
        tap(((ViewGroup) option).getChildAt(0));
    }

    @Test
    public void eachAnswerIsScored() throws Exception {
        DDAnswerDetailActivity activity = open("1");
        // Two steps mean both topics have loaded, and the skills have loaded too.
        waitFor("the topics and skills", () -> activity.getStepsList().size() == 2);
        assertTrue(requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("topics.json") && r.query != null && r.query.contains("topicSource=1")));
        assertTrue(requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("pet/skill.json")));
        TextView description = activity.findViewById(R.id.answer_description);
        TextView next = activity.findViewById(R.id.btn_next);
        assertEquals("“床前明月光”的下一句是？", description.getText().toString());
        // Next stays disabled until the current step has an answer.
        assertFalse(next.isEnabled());

        // first topic: the right option at once scores firstAnswerScore
        choose(activity.findViewById(R.id.option_a));
        StepModel first = activity.getStepsList().get(0);
        assertEquals(StepModel.STATE_RIGHT, first.getStepState());
        // 10 is the firstAnswerScore in the stub's topic config.
        assertEquals(10, first.getScoreCount());
        assertTrue(next.isEnabled());
        // a second tap on a finished step changes nothing
        choose(activity.findViewById(R.id.option_b));
        // The recorder still holds only the first answer.
        assertEquals(1, first.getRecorder().getRecorders().size());

        tap(next);
        // Next moves to the second topic and shows its question.
        assertEquals("“春眠不觉晓”的作者是？", description.getText().toString());
        // second topic: a wrong option scores nothing, the step is done
        choose(activity.findViewById(R.id.option_a));
        StepModel second = activity.getStepsList().get(1);
        assertEquals(StepModel.STATE_ERROR, second.getStepState());
        assertEquals(0, second.getScoreCount());
        assertTrue(next.isEnabled());
    }

    @Test
    public void noSourceClosesThePage() {
        DDAnswerDetailActivity activity = open("");
        assertTrue(activity.isFinishing());
        // The page closes before any topics request goes out.
        assertFalse(requestsSince(backend, seen).stream().anyMatch(r -> r.path.contains("topics.json")));
    }
}
