/*
 * Drives the checkout screen under Robolectric against a StubBackend that each test starts itself,
 * opening the screen by route after login() and waiting until its list holds at least three rows.
 * Every payment test clicks btnPay and then reads the backend's recorded requests: the payout.json
 * body carries the payType of the chosen method, and status.json queries show whether the screen
 * went on to ask for the order status of a channel. The paid case copies the stubs/backend tree to
 * a temporary directory, overwrites the status answer there, and sets juvenile.backend.dir before
 * StubBackend.start(), so the property has to be in place before the backend starts. tearDown
 * stops the backend and clears the property so it does not carry into later tests.
 */
package com.quarizo.comppassport.ui.checkout;

import static com.quarizo.comppassport.PassportTestSupport.PASSPORT;
import static com.quarizo.comppassport.PassportTestSupport.lastRequest;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.R;
import com.quarizo.comppassport.ui.checkout.model.bean.CheckoutPaymentBean;
import com.quarizo.comppassport.ui.checkout.model.bean.RecommendProductWrapperBean;
import com.quarizo.juvenile.base.JuvenileApplication;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Checkout (route /passport/checkout): the order info from the backend (price, discount, coupon
 * tip), paying from the balance. The backend's order status answers "not paid" unless the test
 * itself writes a paid answer; then the payment succeeds and the pay success page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CombinedCheckOutActivityTest {

    /**
     * Assigned as the first step of every test, because tearDown calls stop() on it
     * unconditionally.
     */
    private StubBackend backend;
    /**
     * Root of the temporary copy of the stub tree; only aPaidOrderOpensThePaySuccessPage sets it.
     */
    private Path paidBackend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        System.clearProperty("juvenile.backend.dir");
    }

    /**
     * The pay success page is expected to receive these same values back, p-100 as params_uuid and
     * 100 as audioType.
     */
    private Bundle params() {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "p-100");
        bundle.putString("params_type", "100");
        return bundle;
    }

    private CombinedCheckOutActivity openCheckout() throws Exception {
        login();
        final CombinedCheckOutActivity activity = open(PASSPORT, "/passport/checkout", params(), CombinedCheckOutActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three rows are needed because the payment options sit at adapter position 2 in a
        // single-product order, where the payment-method tests look them up.
        waitFor("the order info", () -> list.getAdapter().getItemCount() >= 3);
        return activity;
    }

    @Test
    public void showsTheOrderAndAnUnpaidOrderStaysOpen() throws Exception {
        backend = StubBackend.start();
        CombinedCheckOutActivity activity = openCheckout();
        assertEquals("79.0", ((TextView) activity.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("已优惠￥20", ((TextView) activity.findViewById(R.id.tvOffPrice)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvCouponTip).getVisibility());

        activity.findViewById(R.id.btnPay).performClick();
        // Waiting for the status query rather than the payout request means the payout has already
        // been recorded when it is read on the next line.
        waitFor("the status query", () -> lastRequest(backend, "trade/order/status.json") != null);
        StubBackend.Request payout = lastRequest(backend, "trade/order/payout.json");
        assertNotNull(payout);
        // No method was tapped, so the default balance payment is expected, payType=4; the body is
        // also the failure message so a mismatch shows what was sent.
        assertTrue(payout.body, payout.body.contains("payType=4"));
        // The pause and the always-true wait come before the finishing check so the reaction to
        // the unpaid status answer has run; the page must still be open afterwards.
        Thread.sleep(300);
        waitFor("settled", () -> true);
        assertFalse("not paid: the page stays", activity.isFinishing());
    }

    @Test
    public void aSetOfTwoSkusKeepsThePaymentRowBesideTheRecommendations() throws Exception {
        // Only params_type differs in kind from openCheckout's: type 1 with uuid p-set, which the
        // backend answers with two skus.
        backend = StubBackend.start();
        login();
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "p-set");
        bundle.putString("params_type", "1");
        CombinedCheckOutActivity activity = open(PASSPORT, "/passport/checkout", bundle, CombinedCheckOutActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // two skus, order info, payment, then the recommendations
        waitFor("the recommendations", () -> list.getAdapter().getItemCount() >= 5);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // With two sku rows at positions 0 and 1 and the order info at 2, the payment row moves to
        // index 3, one lower than in the single-product order, and the first recommendation
        // follows at 4.
        assertTrue(adapter.getItems().get(3) instanceof CheckoutPaymentBean);
        assertTrue(adapter.getItems().get(4) instanceof RecommendProductWrapperBean);
    }

    @Test
    public void aPaidOrderOpensThePaySuccessPage() throws Exception {
        // The stub tree is copied so that changing the status answer affects only this test's
        // backend, not the files every other test reads.
        paidBackend = Files.createTempDirectory("paid-backend");
        Path source = new File("stubs/backend").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk visits a directory before its contents, so each target directory is
            // created before the files inside it are copied.
            for (Path path : (Iterable<Path>) files::iterator) {
                Path target = paidBackend.resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Replaces only the status answer in the copy with the one this test treats as paid; all
        // other answers stay as in stubs/backend.
        Files.write(paidBackend.resolve("app-api-pay-server/oath/trade/order/status.json"),
                "{\"code\":10000,\"msg\":\"ok\",\"data\":{\"firstBuy\":0,\"consumeCoupon\":1}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("juvenile.backend.dir", paidBackend.toString());
        backend = StubBackend.start();

        CombinedCheckOutActivity activity = openCheckout();
        activity.findViewById(R.id.btnPay).performClick();
        // waitForStart returns the Intent that started PaySuccessActivity, so its extras can be
        // checked against params().
        Intent success = waitForStart(PaySuccessActivity.class);
        assertEquals("p-100", success.getStringExtra("params_uuid"));
        assertEquals("100", success.getStringExtra("audioType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        backend = StubBackend.start();
        final CombinedCheckOutActivity activity = openCheckout();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // An exact 1080 by 4000 measure and layout make the layout manager create views for the
        // rows; findViewByPosition returns null for a row that has not been laid out, and position
        // 2 is the payment row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View payment = list.getLayoutManager().findViewByPosition(2);
        payment.findViewById(R.id.payAli).performClick();
        // The selected state of payAliCheck proves the tap changed the method before paying.
        assertTrue(payment.findViewById(R.id.payAliCheck).isSelected());

        activity.findViewById(R.id.btnPay).performClick();
        waitFor("the pay order", () -> lastRequest(backend, "trade/order/payout.json") != null);
        StubBackend.Request payout = lastRequest(backend, "trade/order/payout.json");
        // payType=2 in the payout body pairs with channel=2 in the status query checked below.
        assertTrue(payout.body, payout.body.contains("payType=2"));
        Thread.sleep(500);
        waitFor("settled", () -> true);
        // Every recorded request is searched, so a status.json query for channel 2 at any point
        // fails the test.
        assertTrue("the Alipay stand-in never pays: no Alipay (channel 2) status query", backend.requests().stream()
                .noneMatch(r -> r.path.endsWith("trade/order/status.json") && r.query.contains("channel=2")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatAnswersUnpaid() throws Exception {
        backend = StubBackend.start();
        final CombinedCheckOutActivity activity = openCheckout();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Here the selection is not asserted directly; only payType=1 in the payout body shows the
        // tap took effect.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.payWeChat).performClick();

        activity.findViewById(R.id.btnPay).performClick();
        waitFor("the pay order", () -> lastRequest(backend, "trade/order/payout.json") != null);
        assertTrue(lastRequest(backend, "trade/order/payout.json").body.contains("payType=1"));
        Thread.sleep(500);
        waitFor("settled", () -> true);
        // A channel 1 status query would mean the screen went on to poll after the payout; none
        // may appear, and the page must stay open.
        assertTrue("no WeChat app here: no WeChat (channel 1) status query", backend.requests().stream()
                .noneMatch(r -> r.path.endsWith("trade/order/status.json") && r.query.contains("channel=1")));
        assertFalse(activity.isFinishing());
    }
}
