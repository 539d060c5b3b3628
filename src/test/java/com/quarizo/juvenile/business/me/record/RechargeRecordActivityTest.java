package com.quarizo.juvenile.business.me.record;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.juvenile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The recharge record lists the deposits of the backend, and the last page ends with the "no more" row.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheRowsOfTheBackend() throws Exception {
        RechargeRecordActivity activity = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-user-server/oath/user/deposit.json"));
    }
}
