/*
 * Checks the order list screen after logging in against a stub backend started for each test. The
 * test waits for at least two orders and lays the list out so its rows exist as views. It then
 * checks the first row's price and time and confirms that tapping each row starts the detail
 * screen with that row's order id. The second detail is actually built and run, to confirm that it
 * loads and shows its own order.
 */
package com.quarizo.comppassport.ui.order;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My orders (route /passport/orderlist): each order with its products and amount; a tap opens the
 * order's own detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class OrderListActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
        login();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheOrdersAndOpensOne() throws Exception {
        OrderListActivity activity = open(PASSPORT, "/passport/orderlist", null, OrderListActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least 2 rows are needed because both the first and the second row are clicked below.
        waitFor("the orders", () -> list.getAdapter().getItemCount() >= 2);
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at a fixed 1080 by 1920 size. Without this, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("208.0", ((TextView) first.findViewById(R.id.itemPrice)).getText().toString());
        assertEquals("2024-05-01 10:00", ((TextView) first.findViewById(R.id.itemTime)).getText().toString());

        // Clears earlier starts so that waitForStart returns the intent from this click.
        clearStarted();
        first.performClick();
        Intent detail = waitForStart(OrderActivity.class);
        assertEquals("o-9001", detail.getStringExtra("params_uuid"));

        // the second order opens its own detail
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Builds the detail activity from the recorded intent and drives it through setup. This
        // way the second row's extras go through the real screen and its backend request.
        OrderActivity second = Robolectric.buildActivity(OrderActivity.class, waitForStart(OrderActivity.class)).setup().get();
        TextView orderId = second.findViewById(R.id.orderIdDesc);
        // A non-empty order id text marks the second detail response as applied.
        waitFor("the second order", () -> orderId.getText().length() > 0);
        assertEquals("o-9002", orderId.getText().toString());
        assertEquals("微信支付", ((TextView) second.findViewById(R.id.payType)).getText().toString());
    }
}
