package com.quarizo.juvenile.business.me.account;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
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
 * My account shows the balance and the recharge grades from the backend, with the default grade
 * (30 yuan) chosen for payment.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class AccountActivityTest {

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
    public void showsTheBalanceAndTheDefaultGrade() throws Exception {
        // the route asks for a phone login first
        PassportTestSupport.login();
        // Null extras: the account route needs none.
        AccountActivity activity = AccountTestSupport.open("/go/account", null, AccountActivity.class);
        final RecyclerView grades = activity.findViewById(R.id.innerRecyclerView);
        final TextView pay = activity.findViewById(R.id.tvCoast);
        // The grades and the pay text arrive separately; waiting on only one could read the other
        // still empty.
        waitFor("the grades", () -> grades.getAdapter() != null && grades.getAdapter().getItemCount() == 3
                && pay.getText().length() > 0);

        assertEquals("支付金额：30元", pay.getText().toString());
        // The chosen grade's product id must match the 30 yuan shown, since that grade is what
        // payment uses.
        assertEquals("r30", activity.getItem().productId);
    }
}
