package com.quarizo.juvenile.business.me.message;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Replies and likes, opened through their route, list the backend's replies with their authors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ReplyAndAwesomeActivityTest {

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
    public void listsTheRepliesOfTheBackend() throws Exception {
        Bundle bundle = new Bundle();
        // The screen gets its title through the route's bundle.
        bundle.putString("params_title", "回复和赞");
        final ReplyAndAwesomeActivity activity = AccountTestSupport.open("/go/reply_awesome", bundle, ReplyAndAwesomeActivity.class);
        // The reply text is served by the stub backend, so its appearing means the list loaded.
        waitFor("the replies", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "说得对") != null);

        // This proves the replies came from the reply-and-praise request.
        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-message-server/oath/message/getReplyAndPraisedList.json"));
    }
}
