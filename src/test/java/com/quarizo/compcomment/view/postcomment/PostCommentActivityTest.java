/*
 * Tests posting a comment by building PostCommentActivity from an explicit Intent that carries the
 * module and chapter extras. Text is typed into the editor and the toolbar's "提交" entry is tapped.
 * The requests recorded by the stub backend are then inspected. A real comment must reach the
 * comment endpoint and close the page, while whitespace-only text must send no comment request and
 * leave the page open.
 */
package com.quarizo.compcomment.view.postcomment;

import static com.quarizo.componentanswer.AnswerTestSupport.findText;
import static com.quarizo.componentanswer.AnswerTestSupport.tap;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.quarizo.backend.StubBackend;
import com.quarizo.compcomment.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Writing a comment: the text is posted to the backend; an empty comment is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PostCommentActivityTest {

    /**
     * A stub backend shared by the class, started before all tests and stopped after them.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Each test first settles the passport state as a guest and then marks the login type as
        // 1.
        com.quarizo.comppassport.PassportTestSupport.settleGuest();
        // Posting a comment is a route that needs a phone login.
        UserManager.INSTANCE.setLoginType(1);
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    private PostCommentActivity open() {
        Bundle bundle = new Bundle();
        // moduleType, modulePid and chapterPid are given as strings, and the posted body is
        // checked below for modulePid=m1.
        bundle.putString("moduleType", "1");
        bundle.putString("modulePid", "m1");
        bundle.putString("chapterPid", "c1");
        // The route /comment/postcomment needs a phone login, which this test does not reach;
        // the screen gets the extras the router would put on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCommentActivity.class).putExtras(bundle);
        // setup() runs the whole create-to-resume cycle, so the editor and toolbar exist when this
        // returns.
        return Robolectric.buildActivity(PostCommentActivity.class, intent).setup().get();
    }

    @Test
    public void aCommentIsPosted() throws Exception {
        PostCommentActivity activity = open();
        ((EditText) activity.findViewById(R.id.editComment)).setText("这节课讲得真好");
        tap(findText(activity.findViewById(R.id.commentToolbar), "提交"));
        // waitFor polls until some recorded request path contains oath/comment.json, because the
        // post goes out asynchronously.
        waitFor("the post", () -> backend.requests().stream().anyMatch(r -> r.path.contains("oath/comment.json")));
        // Takes the first matching request; only one post is expected per test.
        StubBackend.Request post = backend.requests().stream().filter(r -> r.path.contains("oath/comment.json")).findFirst().get();
        // The body is given as the assertion message, so a failure prints what was actually sent.
        assertTrue(post.body, post.body.contains("modulePid=m1"));
        // Only the presence of the commentContent key is checked, not its value.
        assertTrue(post.body, post.body.contains("commentContent="));
        waitFor("the page closes", activity::isFinishing);
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        PostCommentActivity activity = open();
        // Recording the request count first means requests made while the page opened are ignored
        // by the check below.
        int seen = backend.requests().size();
        ((EditText) activity.findViewById(R.id.editComment)).setText("   ");
        tap(findText(activity.findViewById(R.id.commentToolbar), "提交"));
        // Running all pending main-looper tasks means any post the tap had queued would already be
        // issued before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Only requests made after the tap are searched, and any path containing "comment" counts
        // as a failure.
        assertFalse(backend.requests().subList(seen, backend.requests().size()).stream().anyMatch(r -> r.path.contains("comment")));
        // A refused comment keeps the page open.
        assertFalse(activity.isFinishing());
    }
}
