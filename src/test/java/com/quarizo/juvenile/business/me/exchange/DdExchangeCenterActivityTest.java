/*
 * Drives the exchange center opened by route "/go/cdk". Each test first waits until the list holds
 * the code input card and the one record from the backend. One test enters a code and taps
 * exchange, then checks two things: the body sent to the exchange path carries the code without
 * its surrounding blanks, and an ExchangeContentDialog under tag "40000" is showing the success
 * title. The other test taps with an empty field and compares the count of exchange requests
 * before and after the tap, expecting no change and no dialog. Both tests share one stub backend.
 */
package com.quarizo.juvenile.business.me.exchange;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;
import com.quarizo.libbase.widget.dialog.exchange.ExchangeContentDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The exchange center (route /go/cdk, as the user center opens it): the code input card above the
 * codes exchanged so far; a code is exchanged at the backend and the content dialog shows what it
 * gave. Without a code the exchange button stays off and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application (its creators set up the user store, the environment and the router).
@Config(application = JuvenileApplication.class)
public class DdExchangeCenterActivityTest {

    /**
     * Used both to pick the exchange request out of the backend log and to count such requests.
     */
    private static final String EXCHANGE = "/app-api-activity-server/oath/exchange/do.json";

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /**
     * The wait needs both the adapter count and the child count at 2: the tests read
     * list.getChildAt(0) as the input card, which only works once the views are attached, not
     * merely once the adapter reports items.
     */
    private DdExchangeCenterActivity openWithRecords() throws Exception {
        DdExchangeCenterActivity activity = AccountTestSupport.open("/go/cdk", null, DdExchangeCenterActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // the input card, then the one record of the backend
        waitFor("the exchange records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getChildCount() == 2);
        return activity;
    }

    @Test
    public void aCodeIsExchangedAndTheDialogShowsWhatItGave() throws Exception {
        final DdExchangeCenterActivity activity = openWithRecords();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull("the record's title", AccountTestSupport.findText(list, "小学语文课"));
        assertNotNull("the record's price", AccountTestSupport.findText(list, "99元"));

        EditText code = list.getChildAt(0).findViewById(com.quarizo.libbase.R.id.et_exchange);
        Button exchange = list.getChildAt(0).findViewById(com.quarizo.libbase.R.id.btn_exchange);
        // Blanks are typed on both sides of the code; the body asserted below is "cdk=ABCD-5678",
        // so they must be trimmed before sending.
        code.setText(" ABCD-5678 ");
        assertTrue(exchange.isEnabled());
        AccountTestSupport.tap(exchange);

        waitFor("the content dialog", () -> dialogShown(activity));
        // The loop keeps the last matching request in the shared log. If none was logged, sent
        // stays null and the body check fails with a NullPointerException.
        StubBackend.Request sent = null;
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.equals(EXCHANGE)) {
                sent = request;
            }
        }
        assertEquals("cdk=ABCD-5678", sent.body);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("40000");
        assertTrue(dialog instanceof ExchangeContentDialog);
        TextView title = ((ExchangeContentDialog) dialog).getDialog().findViewById(com.quarizo.libbase.R.id.tvTitle);
        assertEquals("兑换成功", title.getText().toString());
    }

    @Test
    public void withoutACodeTheButtonStaysOffAndNothingIsSent() throws Exception {
        DdExchangeCenterActivity activity = openWithRecords();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Button exchange = list.getChildAt(0).findViewById(com.quarizo.libbase.R.id.btn_exchange);

        assertFalse(exchange.isEnabled());
        // A count is taken rather than checking for absence, because the other test may already
        // have logged an exchange request in the shared backend.
        int sent = Collections.frequency(AccountTestSupport.paths(backend), EXCHANGE);
        AccountTestSupport.tap(exchange);
        // The pause and the idle call leave room for any request the tap might start, so a late
        // request would still show up in the second count.
        Thread.sleep(300);
        AccountTestSupport.idle();

        assertEquals(sent, Collections.frequency(AccountTestSupport.paths(backend), EXCHANGE));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("40000"));
    }

    /**
     * Checks getDialog() for null before isShowing(), because the fragment can exist under the tag
     * before its dialog is built.
     */
    private static boolean dialogShown(DdExchangeCenterActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("40000");
        return dialog instanceof ExchangeContentDialog && ((ExchangeContentDialog) dialog).getDialog() != null
                && ((ExchangeContentDialog) dialog).getDialog().isShowing();
    }
}
