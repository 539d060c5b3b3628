/*
 * Verifies the order detail screen against a stub backend that is restarted and logged into before
 * each test. With an order id, the screen loads the detail, fills the product list and the price
 * and payment fields, and queries the backend with that id. Without an id, the screen finishes at
 * once.
 */
package com.quarizo.comppassport.ui.order;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
 * Order detail (route /passport/order): the products, the total as the sum of the prices paid for
 * each (the discount price where there is one), the coupon, the amount paid and the order data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class OrderActivityTest {

    /**
     * A fresh stub backend for each test, started in setUp and stopped in tearDown.
     */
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

    /**
     * Reads the text of the view with the given id. It throws ClassCastException if that view is
     * not a TextView.
     */
    private String text(OrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrder() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "o-9001");
        final OrderActivity activity = open(PASSPORT, "/passport/order", bundle, OrderActivity.class);
        final RecyclerView products = activity.findViewById(R.id.recyclerView);
        // The product count reaching 2 marks the detail response as applied, so the text fields
        // are read only after this wait.
        waitFor("the order", () -> products.getAdapter().getItemCount() == 2);

        // The total and the paid amount are both expected to read 208.0, even though a 20 coupon
        // is shown.
        assertEquals("208.0元", text(activity, R.id.totalPrice));
        assertEquals("20元", text(activity, R.id.couponDesc));
        assertEquals("208.0元", text(activity, R.id.realPrice));
        assertEquals("o-9001", text(activity, R.id.orderIdDesc));
        assertEquals("余额支付", text(activity, R.id.payType));
        // Confirms that the id from the bundle reached the detail request's query string.
        // lastRequest is assumed to find a request; if none was made, this line fails with a
        // NullPointerException.
        assertTrue(lastRequest(backend, "oath/order/detail.json").query.contains("orderId=o-9001"));
    }

    @Test
    public void withoutAnOrderIdThePageCloses() throws Exception {
        OrderActivity activity = open(PASSPORT, "/passport/order", null, OrderActivity.class);
        // Without a bundle there is no params_uuid, and the activity is expected to be finishing
        // as soon as open returns, with no waiting.
        assertTrue(activity.isFinishing());
    }
}
