/*
 * Checks that clicking the system-notice channel in the message center starts the system
 * notification screen, which then lists notices and asks the backend for those of type 1. The test
 * signs in through the passport support and opens the message center by its route. It climbs from
 * the channel label to the row the RecyclerView holds, clicks it, and builds the started activity
 * from the captured intent. The finally block logs out even when a wait fails.
 */
package com.quarizo.juvenile.business.me.message;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.libbase.MainLooperWait.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message centre's system-notice channel leads to the notices of its type, listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SystemNoticeLinkTest {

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
    public void theSystemNoticeChannelListsItsNotices() throws Exception {
        login();
        try {
            MessageCenterActivity centre = AccountTestSupport.open("/go/message_center", new Bundle(), MessageCenterActivity.class);
            waitFor("the channels", () -> findText(centre.getWindow().getDecorView(), "系统通知") != null);
            View row = findText(centre.getWindow().getDecorView(), "系统通知");
            // The row is the RecyclerView's direct child and the label sits somewhere inside it,
            // so the loop climbs parents until the parent is the RecyclerView.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // Clears the recorded starts so the wait below sees only the activity this click
            // starts.
            clearStarted();
            row.performClick();
            Intent notices = waitForStart(SystemNotificationActivity.class);

            // Robolectric only records the started intent, so the activity is built from it to run
            // the screen.
            SystemNotificationActivity activity = Robolectric.buildActivity(SystemNotificationActivity.class, notices).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            // two notices and the footer row
            waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
            // Any recorded request to the system-message list with type=1 in its query ends this
            // wait.
            waitFor("the notices of type 1", () -> backend.requests().stream()
                    .anyMatch(r -> r.path.endsWith("getSystemMessageListV2.json") && r.query.contains("type=1")));
        } finally {
            // Logs out even when a wait times out, so the signed-in state does not carry into
            // other tests.
            UserManager.INSTANCE.logout();
        }
    }
}
