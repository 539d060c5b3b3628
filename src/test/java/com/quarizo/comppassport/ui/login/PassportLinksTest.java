/*
 * Checks that the login screen's agreement link and the order list's menu items start the expected
 * web-page activities with the right extras. A stub backend is shared by both tests. Each test
 * opens a route through the passport test helpers and clears the recorded activity starts. It then
 * triggers the link or menu item and inspects the intent that was started.
 */
package com.quarizo.comppassport.ui.login;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.order.OrderListActivity;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.h5.view.H5Activity;
import com.quarizo.juvenile.business.youzan.YouZanActivity;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login screen's agreement and the order list's shop orders open their web pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class PassportLinksTest {

    /**
     * Shared by both tests: it is started once before the class runs and stopped once after all
     * its tests.
     */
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
    public void theLoginScreensAgreementOpensItsPage() throws Exception {
        LoginActivity activity = open(PASSPORT, "/passport/v2/login", null, LoginActivity.class);
        TextView protocol = activity.findViewById(R.id.tvProtocol);
        // Takes the first clickable span in the agreement text. The test assumes the agreement
        // text has at least one span; if it has none, the index throws.
        ClickableSpan use = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0];
        // Waits until the screen has asked the backend for the register protocol file, so the
        // click below happens after the screen has requested its agreement data.
        waitFor("the agreements", () -> backend.requests().stream().anyMatch(r -> r.path.endsWith("protocol/register.json")));
        // Drops earlier recorded starts, so the next started activity can only come from the
        // click.
        clearStarted();
        Intent[] page = new Intent[1];
        // Clicks again on each poll until a start is recorded. The one-element array lets the
        // lambda hand the intent back out, because a lambda can only capture effectively final
        // locals.
        waitFor("the agreement's page", () -> {
            use.onClick(protocol);
            page[0] = shadowOf(activity).getNextStartedActivity();
            return page[0] != null;
        });
        assertEquals(H5Activity.class.getName(), page[0].getComponent().getClassName());
        assertEquals("https://example.com/use", page[0].getStringExtra("params_url"));
    }

    @Test
    public void theOrderListsMenuOpensTheShopsOrders() throws Exception {
        // Logs in first. The finally block logs out again, so the signed-in state does not carry
        // over into the other test.
        login();
        try {
            OrderListActivity activity = open(PASSPORT, "/passport/orderlist", null, OrderListActivity.class);
            clearStarted();
            // the Youzan shop's orders: its link goes to the shop's own screen
            shadowOf(activity).clickMenuItem(OrderListActivity.MENU_YOUZAN);
            String url = waitForStart(YouZanActivity.class).getStringExtra("params_url");
            // The URL itself is the assertion message, so a failure shows the link that was
            // actually started.
            assertTrue(url, url.startsWith("https://h5.youzan.com/wsctrade/order/list?kdt_id="));

            // The second menu item goes to the generic web page, whose title extra is checked
            // instead of its URL.
            shadowOf(activity).clickMenuItem(OrderListActivity.MENU_SHENAGHUOZUOFENAG);
            assertEquals("商城订单", waitForStart(H5Activity.class).getStringExtra("params_title"));
        } finally {
            UserManager.INSTANCE.logout();
        }
    }
}
