package com.quarizo.juvenile.business.player;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The selected comments of an audio open by their route and list what the backend serves for the
 * audio; the count goes into the title and the comment entry shows.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class CommentListActivityTest {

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
    public void listsTheCommentsOfTheAudio() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("modulePid", "a1");
        bundle.putString("audioType", "200");
        bundle.putString("params_uuid", "7");
        // The route takes the audio's ids from these keys. The check at the end expects modulePid
        // "a1" to go out as chapterPid and params_uuid "7" to go out as modulePid.
        final CommentListActivity activity = AccountTestSupport.open("/go/recommend_comment", bundle, CommentListActivity.class);

        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for at least the two comments the backend serves. The title below then counts them
        // as 2.
        waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals("精选留言（2）", activity.getToolbar().getMainTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCommentInput).getVisibility());

        boolean asked = false;
        // Any one request is enough. Neither the order of requests nor how many there are is
        // checked.
        for (StubBackend.Request request : backend.requests()) {
            asked |= request.path.equals("/app-api-user-server/option/comment.json")
                    && request.query.contains("chapterPid=a1") && request.query.contains("modulePid=7");
        }
        assertTrue(asked);
    }
}
