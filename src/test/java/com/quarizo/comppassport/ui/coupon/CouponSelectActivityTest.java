/*
 * Robolectric tests of choosing a coupon, each run after signing in. A shared helper opens the
 * route with a product id, a type and the code c-1, waits for the list and lays it out by hand.
 * Each test then clicks a row and reads the result the activity set, where row 0 is the no-coupon
 * row and row 1 the first coupon.
 */
package com.quarizo.comppassport.ui.coupon;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * Choosing a coupon for the checkout (route /passport/couponselect): "no coupon" first, then the
 * coupons; the chosen one goes back to the checkout as the result, "no coupon" as "-1".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CouponSelectActivityTest {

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

    private CouponSelectActivity openSelect() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "p-100");
        bundle.putString("params_type", "100");
        // params_1 carries c-1, the same code that the first coupon row returns as its result
        // below.
        bundle.putString("params_1", "c-1");
        CouponSelectActivity activity = open(PASSPORT, "/passport/couponselect", bundle, CouponSelectActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least three items are needed: the no-coupon row plus two or more coupons from the
        // backend.
        waitFor("the coupons", () -> list.getAdapter().getItemCount() >= 3);
        // The list is measured and laid out by hand at 1080 by 4000 pixels. Without this the
        // layout manager has no child views yet, and findViewByPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return activity;
    }

    @Test
    public void theChosenCouponIsTheResult() throws Exception {
        CouponSelectActivity activity = openSelect();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 1 is the first coupon after the no-coupon row.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertTrue(activity.isFinishing());
        // shadowOf exposes the result code and the intent given to setResult, which the Activity
        // API offers no way to read back.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c-1", shadowOf(activity).getResultIntent().getStringExtra("couponCode"));
    }

    @Test
    public void noCouponIsMinusOne() throws Exception {
        CouponSelectActivity activity = openSelect();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 0 is the no-coupon row; only its "-1" code is asserted, not the result code.
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("-1", shadowOf(activity).getResultIntent().getStringExtra("couponCode"));
    }
}
