/*
 * Exercises the report detail screen for note n-3 of plan rp-7 with a signed-in user, against a
 * stub backend started once for the class. The single test waits for the title, checks the bound
 * fields and the served picture, then lays out the window to measure the scroll area against the
 * bottom bar. It then praises and deletes the report. Both actions are checked twice: on screen
 * (the count text, the activity finishing) and through the request bodies the stub recorded.
 */
package com.quarizo.readplan.view.report;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A read report opens by its route and shows the report from the backend (its picture served) above
 * its share bar; its author (signed in) praises it (the praise is sent, the count goes up) and
 * deletes it after confirming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadReportDetailActivityTest {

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
    public void showsTheReportPraisesItAndItsAuthorDeletesIt() throws Exception {
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        // The route reads the note, plan, unit and book ids from these four keys.
        bundle.putString("noteId", "n-3");
        bundle.putString("planId", "rp-7");
        bundle.putString("unitId", "101");
        bundle.putString("bookId", "5001");
        ReadReportDetailActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/readreport", bundle, ReadReportDetailActivity.class);

        TextView title = activity.findViewById(R.id.tvDetailTitle);
        waitFor("the report", () -> "小美人鱼的勇气".contentEquals(title.getText()));
        assertEquals("阅读书籍:海的女儿", ((TextView) activity.findViewById(R.id.tvDetailBookName)).getText().toString());
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tvDetailNickName)).getText().toString());
        LinearLayout pictures = activity.findViewById(R.id.llDetailContainer);
        // One child is expected for the report's single picture; the cast below relies on that
        // child being an ImageView.
        assertEquals(1, pictures.getChildCount());
        // Polls until the ImageView holds a BitmapDrawable, which the test takes as the picture
        // having loaded from the stub.
        waitFor("the served picture", () -> ((ImageView) pictures.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // the reader's own report
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDelete).getVisibility());
        // the report fills the page above its share bar, which keeps its own height
        layout(activity.getWindow().getDecorView());
        View scroll = activity.findViewById(R.id.scrollView);
        View bar = activity.findViewById(R.id.flBottom);
        // 64dp converted with the display density and rounded; for example, at density 1.5 the bar
        // must be exactly 96 pixels tall.
        assertEquals(Math.round(64 * activity.getResources().getDisplayMetrics().density), bar.getHeight());
        // Equal edges mean the scroll area ends exactly where the bar begins, with no gap or
        // overlap.
        assertEquals(scroll.getBottom(), bar.getTop());
        // More than 1000 pixels shows the scroll view fills the remaining space of the tall 1800dp
        // screen instead of wrapping its content.
        assertTrue(scroll.getHeight() > 1000);

        TextView praises = activity.findViewById(R.id.tvDetailPraiseCount);
        assertEquals("3", praises.getText().toString());
        activity.findViewById(R.id.llDetailPraise).performClick();
        // The count changes on the click itself, before any response arrives, which is why no wait
        // precedes this assert.
        assertEquals("4", praises.getText().toString());
        // The request goes out asynchronously, so its body is read only after the stub has
        // recorded it.
        waitFor("the praise sent", () -> PassportTestSupport.lastRequest(backend, "/read/plan/note/praise.json") != null);
        String praise = PassportTestSupport.lastRequest(backend, "/read/plan/note/praise.json").body;
        assertTrue(praise, praise.contains("noteId=n-3"));
        // Checks that the form body carries praise=0 alongside the note id; the assert message
        // prints the whole body on failure.
        assertTrue(praise, praise.contains("praise=0"));

        // Resets the dialog record so getLatestDialog returns the delete confirmation.
        ShadowDialog.reset();
        activity.findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // Lays out the dialog so findText can reach its button views.
        layout(confirm.getWindow().getDecorView());
        findText(confirm.getWindow().getDecorView(), "删除").performClick();
        // The activity finishing is the visible result of the delete; the request body is read
        // only after that.
        waitFor("the report deleted", activity::isFinishing);
        String delete = PassportTestSupport.lastRequest(backend, "/read/plan/note/delete.json").body;
        assertTrue(delete, delete.contains("noteId=n-3"));
    }
}
