/*
 * Checks the replies-and-likes screen, opened through its route with a title in the bundle. The
 * first test waits for a reply text and for the request to the reply-and-praise list. The second
 * scrolls to the end of a full first page of ten and checks that a second page arriving without a
 * list closes the list. Both tests share one stub backend started once for the class.
 */
package com.quarizo.juvenile.business.me.message;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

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
        bundle.putString("params_title", "回复和赞");
        final ReplyAndAwesomeActivity activity = AccountTestSupport.open("/go/reply_awesome", bundle, ReplyAndAwesomeActivity.class);
        waitFor("the replies", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "说得对") != null);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-message-server/oath/message/getReplyAndPraisedList.json"));
    }

    @Test
    public void aNextPageWithoutAListEndsTheList() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_title", "回复和赞");
        final ReplyAndAwesomeActivity activity = AccountTestSupport.open("/go/reply_awesome", bundle, ReplyAndAwesomeActivity.class);
        waitFor("the replies", () -> AccountTestSupport.findText(activity.getWindow().getDecorView(), "说得对") != null);

        // The first page is full (10); the second page comes without a list.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling to the last row is what asks for the next page; with a full first page of ten
        // the last index is 9.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Eleven items are the ten rows plus one footer. The footer at index 10 must not have view
        // type Integer.MAX_VALUE - 2, so the wait only ends once the footer has changed to another
        // type.
        waitFor("the end of the list", () -> list.getAdapter().getItemCount() == 11
                && list.getAdapter().getItemViewType(10) != Integer.MAX_VALUE - 2);
        // Ors over every recorded request, so any request to the reply list with pageIndex=2 in
        // its query makes it true.
        boolean askedForPageTwo = false;
        for (StubBackend.Request request : backend.requests()) {
            askedForPageTwo |= request.path.endsWith("/getReplyAndPraisedList.json") && request.query.contains("pageIndex=2");
        }
        assertTrue(askedForPageTwo);
    }
}
