/*
 * Drives PayCenterManager.INSTANCE through its three entry points (startPay, queryOrder,
 * reportPay) and checks what it reports to a recording callback. setUp starts a StubBackend,
 * initialises AppDelegate and then UserManager with the Robolectric application, builds a plain
 * Activity and hands the manager a fresh recorder. Each test then runs the main looper with
 * waitFor until the first event arrives and compares the whole event list as one string, so an
 * extra or missing event fails. The Alipay outcome comes from the PayTask stub, whose static
 * answer tearDown clears so that one test's answer cannot leak into the next.
 */
package com.syviren.paycenter;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;
import com.drasazo.creator.AppDelegate;
import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileAppEnvironment;
import com.quarizo.libbase.usercenter.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * The pay center hands a payment to Alipay or WeChat and tells its caller the outcome: here no
 * payment can be made (Alipay's stand-in answers unpaid, WeChat is not installed), so every
 * attempt ends unpaid and the caller hears so.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCenterManagerTest {

    /** A caller of the pay center that writes down what it is told. */
    private static class Told implements PayCenterCallback {
        /**
         * Synchronized so the test thread can read the list while a callback adds to it. Each
         * entry is one string, so a whole run compares as a single list string such as
         * [aliPayResult 6001 o-9100].
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void aliOrderError(Throwable it) {
            events.add("aliOrderError");
        }

        @Override
        public void aliPayResult(Pair<String, String> pair) {
            // The pair's first part is the status and its second the order id, e.g. 6001 and
            // o-9100 give "aliPayResult 6001 o-9100".
            events.add("aliPayResult " + pair.getFirst() + " " + pair.getSecond());
        }

        @Override
        public void wxOrderError(Throwable it) {
            events.add("wxOrderError");
        }

        @Override
        public void aliPayError(String s) {
            events.add("aliPayError");
        }

        @Override
        public void wxUnInstallError() {
            events.add("wxUnInstallError");
        }
    }

    /**
     * JUnit makes a new test instance for each method, so each test gets an empty recorder, which
     * setUp hands to the singleton manager.
     */
    private final Told told = new Told();
    private StubBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The backend records every request, which the recharge test searches afterwards.
        backend = StubBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        AppDelegate.init(app, new JuvenileAppEnvironment(app));
        // every request carries the user's headers, so the user center starts first
        UserManager.INSTANCE.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayCenterManager.INSTANCE.init(told);
    }

    @After
    public void tearDown() throws Exception {
        // PayTask keeps the answer in a static field, so a "9000" set by one test would otherwise
        // carry into the next.
        PayTask.answerForTests(null);
        backend.stop();
    }

    @Test
    public void alipayPaymentEndsUnpaid() throws Exception {
        PayCenterManager.INSTANCE.startPay(activity,
                new PayParamsBean(new AliPayBean("app_id=stand-in&biz_content=o-9100", "o-9100"), null, 2));

        // Waits only for the first event; the assertion then demands that it is the only one.
        waitFor("the Alipay result", () -> !told.events.isEmpty());
        assertEquals("[aliPayResult 6001 o-9100]", told.events.toString());
    }

    @Test
    public void alipayRechargeOrderIsMadeThenEndsUnpaid() throws Exception {
        PayCenterManager.INSTANCE.queryOrder(activity, 600L, "coin-6");

        waitFor("the recharge result", () -> !told.events.isEmpty());
        // The id in-3001 appears nowhere in the test, so it comes from the stub backend's answer
        // to the order request.
        assertEquals("[aliPayResult 6001 in-3001]", told.events.toString());
        StubBackend.Request order = null;
        // Keeps the last matching request, so if several orders were made the last one is checked.
        for (StubBackend.Request request : backend.requests()) {
            if ("/app-api-pay-server/oath/trade/order/income.json".equals(request.path)) {
                order = request;
            }
        }
        assertTrue("no order was made", order != null);
        // The body is the failure message, so a failing check shows what was actually sent.
        assertTrue(order.body, order.body.contains("channel=2"));
        assertTrue(order.body, order.body.contains("productId=coin-6"));
    }

    @Test
    public void wechatPaymentWithoutWechatTellsTheCaller() throws Exception {
        PayCenterManager.INSTANCE.reportPay(activity, new PayParamsBean(null,
                new WeChatBean("wx-stand-in", "o-9100", "Sign=WXPay", "p", "s", "pp", "MD5", "1700000000", "n"), 1));

        waitFor("the WeChat outcome", () -> !told.events.isEmpty());
        // Robolectric has no WeChat app installed, so the manager reports wxUnInstallError rather
        // than an order error.
        assertEquals("[wxUnInstallError]", told.events.toString());
    }

    @Test
    public void onlyATestMakesAlipayAnswerPaid() throws Exception {
        // The result's first part echoes whatever status PayTask gave, here 9000 instead of the
        // default 6001.
        PayTask.answerForTests("9000");
        PayCenterManager.INSTANCE.startPay(activity,
                new PayParamsBean(new AliPayBean("app_id=stand-in&biz_content=o-9100", "o-9100"), null, 2));

        waitFor("the Alipay result", () -> !told.events.isEmpty());
        assertEquals("[aliPayResult 9000 o-9100]", told.events.toString());
    }
}
