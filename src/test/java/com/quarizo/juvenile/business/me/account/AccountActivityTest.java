package com.quarizo.juvenile.business.me.account;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My account shows the balance and the recharge grades from the backend, with the default grade
 * (30 yuan) chosen for payment.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class AccountActivityTest {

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
    public void showsTheBalanceAndTheDefaultGrade() throws Exception {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        final RecyclerView grades = activity.findViewById(R.id.innerRecyclerView);
        final TextView pay = activity.findViewById(R.id.tvCoast);
        waitFor("the grades", () -> grades.getAdapter() != null && grades.getAdapter().getItemCount() == 3
                && pay.getText().length() > 0);

        assertEquals("支付金额：30元", pay.getText().toString());
        assertEquals("r30", activity.getItem().productId);
    }
}
