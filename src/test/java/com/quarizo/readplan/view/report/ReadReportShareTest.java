/*
 * Checks that tapping share on the report detail page ends in the share dialog, and that the
 * report's QR image was fetched from the stub backend along the way. The test signs in, opens note
 * n-3 by its route, waits for the title and clicks share. It then keeps measuring and laying out
 * the window until a dialog fragment is found under the activity's simple class name. Logout in
 * finally keeps the signed-in state from carrying over when an assert fails.
 */
package com.quarizo.readplan.view.report;

import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.widget.dialog.share.ShareDialog;
import com.quarizo.readplan.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Sharing a read report draws it with its QR code, which the backend serves, and then offers the
 * share channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadReportShareTest {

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
    public void theReportIsSharedOnceItsQrCodeIsIn() throws Exception {
        login();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("noteId", "n-3");
            bundle.putString("planId", "rp-7");
            bundle.putString("unitId", "101");
            bundle.putString("bookId", "5001");
            ReadReportDetailActivity activity = open("juvenile.dedao.readplan", "/readplan/readreport", bundle, ReadReportDetailActivity.class);
            waitFor("the report", () -> "小美人鱼的勇气".contentEquals(((TextView) activity.findViewById(R.id.tvDetailTitle)).getText()));

            activity.findViewById(R.id.tvShare).performClick();
            View root = activity.getWindow().getDecorView();
            waitFor("the share channels", () -> {
                // Forces an exact 1080 by 5400 pixel measure and layout on every poll, so views
                // added after the click get a real size each time the loop checks.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5400, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 5400);
                // The dialog is looked up by a tag equal to ReadReportDetailActivity's simple
                // name; the instanceof check also yields false for a null result.
                return activity.getSupportFragmentManager().findFragmentByTag(ReadReportDetailActivity.class.getSimpleName()) instanceof ShareDialog;
            });
            // Asserted after the dialog appears, so the QR image request naming n-3 must have
            // reached the stub by then.
            assertTrue(backend.requests().stream().anyMatch(r -> r.path.equals("/media/readplan/qrcode-n-3.png")));
        } finally {
            UserManager.INSTANCE.logout();
        }
    }
}
