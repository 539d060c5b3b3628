/*
 * Robolectric test that opens the pay success page through the passport route with a product id, a
 * title and an audio type. It waits for the recommendation list to fill from the stub backend and
 * checks that the product id went out in the query. It then taps go-to-study and expects the page
 * to finish. A stub backend starts before the test and stops after it.
 */
package com.quarizo.comppassport.ui.checkout;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pay success (route /passport/pay/success): recommendations for the bought product are listed;
 * "go to study" leaves the page for the course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PaySuccessActivityTest {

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
    public void listsTheRecommendationsAndGoesToStudy() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "p-100");
        bundle.putString("params_title", "小学数学思维课");
        bundle.putString("audioType", "100");
        final PaySuccessActivity activity = open(PASSPORT, "/passport/pay/success", bundle, PaySuccessActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // waitFor polls the main looper until the adapter exists and holds exactly one item. The
        // adapter is null-checked because it may not be set yet when the page first shows.
        waitFor("the recommendations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The itemId in the query must be the params_uuid given above, p-100.
        assertTrue(lastRequest(backend, "option/recommend/sale.json").query.contains("itemId=p-100"));

        activity.findViewById(R.id.btnGoStudy).performClick();
        // Going to study leaves this page, so it is finishing right after the click; the course
        // screen itself is not checked.
        assertTrue(activity.isFinishing());
    }
}
