package com.quarizo.readplan.view.report;

import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.ReadPlanTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The success page of a sent report (n-9, where the submit page leads) opens by its route and shows
 * that report from the backend, its picture served, with the invitation to praise it, above its
 * share bar; it keeps the copy that sharing draws (the author's own report: the "mine" header), and
 * a share button asks the backend for the report's QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadReportSubmitSuccessActivityTest {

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
    public void showsTheSentReportAndItsShareCopy() throws Exception {
        // The reader signs in, so the report counts as their own and the share copy shows the
        // "mine" header checked below.
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        bundle.putString("noteId", "n-9");
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("bookId", "5001");
        bundle.putString("themeId", "5");
        // The report shown is the one the backend serves for note n-9. The title, book name and
        // tip below come from it.
        ReadReportSubmitSuccessActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/submit/success", bundle, ReadReportSubmitSuccessActivity.class);

        TextView title = activity.findViewById(R.id.tvReportTitle);
        waitFor("the report", () -> "Brave mermaid".contentEquals(title.getText()));
        assertEquals("阅读书籍:海的女儿", ((TextView) activity.findViewById(R.id.tvBookName)).getText().toString());
        assertEquals("我刚刚学习了海的女儿，写了一篇读书笔记，快来给我点赞吧！", ((TextView) activity.findViewById(R.id.tvTitleTip)).getText().toString());
        LinearLayout pictures = activity.findViewById(R.id.llContainer);
        // The report has one picture, so there is one image view. Its bitmap arrives later, once
        // the backend has served it.
        assertEquals(1, pictures.getChildCount());
        waitFor("the served picture", () -> ((ImageView) pictures.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // the report fills the page above its share bar, which keeps its own height
        layout(activity.getWindow().getDecorView());
        View scroll = activity.findViewById(R.id.scrollView);
        View bar = activity.findViewById(R.id.flBottom);
        // The bar is 72 dp in pixels, whatever height the page has.
        assertEquals(Math.round(72 * activity.getResources().getDisplayMetrics().density), bar.getHeight());
        // The scroll view ends exactly where the bar begins, with no gap and no overlap.
        assertEquals(scroll.getBottom(), bar.getTop());
        // The scroll view takes the rest of the tall page, so it is far taller than the bar.
        assertTrue(scroll.getHeight() > 1000);

        // the share copy: the author's own report
        Fragment share = activity.getSupportFragmentManager().findFragmentById(R.id.flShareReport);
        // The share copy is attached with the page, but its view is filled only once the report
        // has loaded.
        assertNotNull(share);
        waitFor("the share copy", () -> share.getView() != null
                && "Brave mermaid".contentEquals(((TextView) share.getView().findViewById(R.id.tvShareReportTitle)).getText()));
        View copy = share.getView();
        assertEquals(View.VISIBLE, copy.findViewById(R.id.myReportGroup).getVisibility());
        // The author header for someone else's report stays hidden on one's own report.
        assertEquals(View.GONE, copy.findViewById(R.id.authorGroup).getVisibility());
        assertEquals("小明", ((TextView) copy.findViewById(R.id.tvShareNickName)).getText().toString());
        assertEquals(1, ((LinearLayout) copy.findViewById(R.id.llShareContainer)).getChildCount());

        activity.findViewById(R.id.ivWX).performClick();
        // The share channel asks for the QR code, and the request must carry a query.
        waitFor("the QR code asked for", () -> PassportTestSupport.lastRequest(backend, "/read/plan/note/qrcode.json") != null);
        assertNotNull(PassportTestSupport.lastRequest(backend, "/read/plan/note/qrcode.json").query);
    }
}
