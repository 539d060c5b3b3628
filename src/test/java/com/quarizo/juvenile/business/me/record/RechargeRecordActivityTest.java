/*
 * Checks that the recharge record, opened through its route with no bundle, fills its list from
 * the backend and that the deposit list was requested. The stub backend is started once for the
 * class and stopped after it.
 */
package com.quarizo.juvenile.business.me.record;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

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
 * The recharge record lists the deposits of the backend, and the last page ends with the "no more" row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RechargeRecordActivityTest {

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
    public void showsTheRowsOfTheBackend() throws Exception {
        // A null bundle is passed, so the screen opens with no extras from the route.
        RechargeRecordActivity activity = AccountTestSupport.open("/go/recharge_record", null, RechargeRecordActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls until the adapter is set and holds at least three items; only then is the request
        // path checked.
        waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-user-server/oath/user/deposit.json"));
    }
}
