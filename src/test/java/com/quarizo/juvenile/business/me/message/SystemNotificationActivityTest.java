/*
 * Checks the system notification list in two ways. Through its route, with a title and a type in
 * the bundle, the list must reach two notices plus the footer, and the backend must have been
 * asked for the system-message list. Directly through
 * SystemNotificationHelper.buildListWithTitles, the helper must mark which notices show their
 * date; this second test needs no backend and no activity.
 */
package com.quarizo.juvenile.business.me.message;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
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
 * The system notifications channel lists the notifications of the backend's first page; a page
 * shorter than the page size ends with the "no more" row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SystemNotificationActivityTest {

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
    public void listsTheNotifications() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_title", "系统通知");
        bundle.putString("params_type", "system");
        SystemNotificationActivity activity = AccountTestSupport.open("/go/system_notification", bundle, SystemNotificationActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // two notifications and the footer row
        waitFor("the notifications", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-message-server/oath/message/getSystemMessageListV2.json"));
    }

    @Test
    public void onlyTheFirstNotificationOfADayShowsTheDate() {
        // Three notices in descending time order: the first two fall on the same day, at 10:00 and
        // 08:00, and the third falls on the day before.
        java.util.List<com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean> list = new java.util.ArrayList<>();
        list.add(new com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean("a", "1", "t", "c", null, null, null, "2024-03-02 10:00:00", false));
        list.add(new com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean("b", "1", "t", "c", null, null, null, "2024-03-02 08:00:00", false));
        list.add(new com.quarizo.juvenile.business.me.message.bean.SystemNotificationBean("c", "1", "t", "c", null, null, null, "2024-03-01 08:00:00", false));
        // The helper sets the show-time flag on the same objects in the given list, so the
        // assertions read them back. By the expected results, the first notice of each day shows
        // its date and a later one on the same day does not.
        SystemNotificationHelper.INSTANCE.buildListWithTitles("test_channel", "", list);

        assertTrue(list.get(0).getShowTime());
        assertEquals(false, list.get(1).getShowTime());
        assertTrue(list.get(2).getShowTime());
    }
}
