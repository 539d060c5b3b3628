package com.quarizo.juvenile.business.me.exchange;

import static com.quarizo.juvenile.business.AccountTestSupport.waitFor;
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
 * The exchange center shows the code input card and the codes exchanged so far.
 */
@RunWith(RobolectricTestRunner.class)
public class DdExchangeCenterActivityTest {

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
        DdExchangeCenterActivity activity = Robolectric.buildActivity(DdExchangeCenterActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor("the exchange records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        assertTrue(AccountTestSupport.paths(backend).contains("/app-api-activity-server/oath/exchange/history.json"));
    }
}
