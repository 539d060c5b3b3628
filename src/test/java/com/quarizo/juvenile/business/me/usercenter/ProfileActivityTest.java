/*
 * Checks the user center opened through its route in two login states. For a guest (login type 2),
 * the logged-out header and items show and the account row and user header are gone, checked
 * without waiting. For a phone user (type 1), the test waits until the balance, study days, points
 * and comment dot are filled from the backend, then checks each formatted figure. tearDown sets
 * type 2 again after every test, so the phone state does not leak into the next one.
 */
package com.quarizo.juvenile.business.me.usercenter;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user center: a guest sees the login hint and no account rows; a phone user sees the
 * balance, the study figures, the points and the new-comment mark from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class ProfileActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void tearDown() throws Exception {
        UserManager.INSTANCE.setLoginType(2);
    }

    @Test
    public void aGuestSeesTheLoginHint() {
        // Set explicitly so the test does not rely on the login state another test left behind.
        UserManager.INSTANCE.setLoginType(2);
        ProfileActivity activity = AccountTestSupport.open("/go/user_center", null, ProfileActivity.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutLogoutHeader).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutLogoutItems).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.itemAccount).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutUserHeader).getVisibility());
    }

    @Test
    public void aPhoneUserSeesTheFiguresFromTheBackend() throws Exception {
        PassportTestSupport.settleGuest();
        UserManager.INSTANCE.setLoginType(1);
        ProfileActivity activity = AccountTestSupport.open("/go/user_center", null, ProfileActivity.class);
        final TextView balance = activity.findViewById(R.id.tvBalance);
        final TextView days = activity.findViewById(R.id.tvStudyDays);
        final TextView points = activity.findViewById(R.id.tvIntegrate);
        final View dot = activity.findViewById(R.id.viewCommentDot);

        // Waits on all four together so the checks below only run once every figure is set.
        // Requiring the day count to end in 天 means a text without the unit does not end the wait.
        waitFor("the figures", () -> balance.getText().length() > 0 && days.getText().toString().endsWith("天")
                && points.getText().length() > 0 && dot.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.layoutLogoutHeader).getVisibility());
        // The expected strings carry their units: 元 for the balance; 天, 条 and 分钟 for the study
        // figures; and a space before 分 for the points.
        assertEquals("304.8元", balance.getText().toString());
        assertEquals("3天", days.getText().toString());
        assertEquals("12条", ((TextView) activity.findViewById(R.id.tvStudyItems)).getText().toString());
        assertEquals("25分钟", ((TextView) activity.findViewById(R.id.tvStudyMinutes)).getText().toString());
        assertEquals("120 分", points.getText().toString());
    }
}
