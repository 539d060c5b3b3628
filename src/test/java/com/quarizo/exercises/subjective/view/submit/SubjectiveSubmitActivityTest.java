package com.quarizo.exercises.subjective.view.submit;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.latestToast;
import static com.quarizo.componentanswer.AnswerTestSupport.openRoute;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.componentanswer.AnswerTestApp;
import com.quarizo.exercises.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing an answer: the text is submitted to doCreateHomeWork after the confirm dialog; an empty
 * answer is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnswerTestApp.class)
public class SubjectiveSubmitActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private SubjectiveSubmitActivity open() {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "c1");
        bundle.putString("chapterId", "ch1");
        bundle.putString("scheduleWorkId", "w1");
        bundle.putString("params_title", "看图写话：我的家");
        Intent intent = openRoute("exercises.drasazo.com", "/chineseclass/homework/subjectiveEdit", bundle, SubjectiveSubmitActivity.class);
        return Robolectric.buildActivity(SubjectiveSubmitActivity.class, intent).setup().get();
    }

    @Test
    public void theTextIsSubmitted() throws Exception {
        SubjectiveSubmitActivity activity = open();
        View toolbar = activity.findViewById(R.id.toolbar_submit);
        ((EditText) activity.findViewById(R.id.dv_text_edit)).setText("我的家有爸爸妈妈和我。");
        tap(findText(toolbar, "提交"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the confirm dialog", confirm);
        tap(confirm.findViewById(R.id.tv_positive_name));
        try {
            waitFor("the submit", () -> backend.requests().stream().anyMatch(r -> r.path.contains("doCreateHomeWork")));
        } catch (AssertionError e) {
            StringBuilder seen = new StringBuilder();
            backend.requests().forEach(r -> seen.append(r.method).append(' ').append(r.path).append('\n'));
            throw new AssertionError("no submit; toast: " + latestToast() + "; requests:\n" + seen, e);
        }
        StubBackend.Request post = backend.requests().stream().filter(r -> r.path.contains("doCreateHomeWork")).findFirst().get();
        assertTrue(post.body, post.body.contains("\"scheduleWorkId\":\"w1\""));
        assertTrue(post.body, post.body.contains("我的家有爸爸妈妈和我。"));
        waitFor("the page closes", activity::isFinishing);
        assertEquals("提交成功", latestToast());
    }

    @Test
    public void anEmptyAnswerIsNotSent() throws Exception {
        SubjectiveSubmitActivity activity = open();
        tap(findText(activity.findViewById(R.id.toolbar_submit), "提交"));
        assertEquals("提交内容不能为空哦", latestToast());
        assertFalse(activity.isFinishing());
        assertFalse(backend.requests().stream().anyMatch(r -> r.path.contains("doCreateHomeWork")));
    }
}
