/*
 * Tests the comment list end to end against a stub backend that is shared by the whole class. A
 * login comes first, then the "me" menu's comment-list URL is routed and the Intent the router
 * started is captured. The activity is built from that Intent, the list is waited on to fill from
 * the backend, and a row's article link is clicked, capturing the next start. The user is logged
 * out after each test.
 */
package com.quarizo.compcomment.view.commentlist;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.compcomment.R;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.business.h5.view.H5Activity;
import com.quarizo.juvenile.business.profile.model.ProfileMenu;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * My comments, opened by the "me" menu's row (juvenile.dedao.comment/comment/commentlist) for a
 * signed-in user: the backend's comments with their source and reply; a comment's article link
 * opens the article page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CommentListActivityTest {

    /**
     * A single backend serves every test in the class; it is started once before them and stopped
     * once after them.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws IOException {
        backend.stop();
    }

    @After
    public void signOut() {
        // Logging out after each test means the next test begins signed out no matter what this
        // one did.
        UserManager.INSTANCE.logout();
    }

    @Test
    public void listsTheCommentsAndOpensAnArticle() throws Exception {
        PassportTestSupport.login();
        // Clearing the recorded starts before routing means waitForStart sees only the start
        // caused by this URL.
        PassportTestSupport.clearStarted();
        RouterHelper.openUrl(PassportTestSupport.app(), ProfileMenu.INSTANCE.getCommentListUrl());
        Intent intent = PassportTestSupport.waitForStart(CommentListActivity.class);
        // Building from the captured Intent keeps whatever extras the router put on it.
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rvComments);
        // waitFor polls until the RecyclerView has two child rows bound, which matches the two
        // comments the assertions below expect.
        waitFor("the comments", () -> list.getChildCount() == 2);
        // A recorded request to the list path shows that the rows came from the backend call.
        assertNotNull(PassportTestSupport.lastRequest(backend, "/oath/comment/list.json"));
        assertNotNull(AccountTestSupport.findText(list, "小蝌蚪终于找到妈妈了，真好听"));
        // The source line is matched as one whole text, including its "来自 " prefix and the
        // book-title marks.
        assertNotNull(AccountTestSupport.findText(list, "来自 《小蝌蚪找妈妈》"));
        assertNotNull(AccountTestSupport.findText(list, "谢谢你的喜欢"));
        assertNotNull(AccountTestSupport.findText(list, "乌鸦很聪明"));

        // Cleared again so the next wait finds the article page's start and not the comment
        // list's.
        PassportTestSupport.clearStarted();
        list.getChildAt(0).findViewById(R.id.imvArticleLink).performClick();
        Intent article = PassportTestSupport.waitForStart(H5Activity.class);
        // The first row's link hands the article address to H5Activity under the params_url extra.
        assertEquals("https://example.com/article/1", article.getStringExtra("params_url"));
    }
}
