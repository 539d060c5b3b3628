/*
 * Drives the read-plan achievement screens against a StubBackend started once for the class and
 * stopped after it. Pages are opened through their routes with a Bundle of params, and each check
 * waits, via waitFor, until backend data has reached a view before reading the rest. The list test
 * logs in first and uses PassportTestSupport's clearStarted and nextStarted to capture the intents
 * its medal clicks start, then builds the doing page from the captured intent. The other tests
 * open the doing and done pages directly by medal id, and layout() is forced wherever a
 * RecyclerView or hidden view must lay out its children before text is searched.
 */
package com.quarizo.readplan.view;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback;
import com.quarizo.readplan.ReadPlanTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The achievements page opens by its route and shows the plan's counts and medals from the
 * backend; a medal in progress opens its "doing" page, an earned one its "done" page, each showing
 * the medal from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanAchievementActivityTest {

    /**
     * Shared by all tests in the class; every count, title and medal checked below comes from its
     * canned responses.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before any test so the routed pages have something to load from as soon as they
        // open.
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @Test
    public void showsTheMedalsAndOpensThemByState() throws Exception {
        // The list test logs a user in before opening the page, as the list is loaded for the
        // logged-in account.
        PassportTestSupport.login();
        Bundle bundle = new Bundle();
        // The plan id passed here reappears as params_2 on the doing page's intent below.
        bundle.putString("params_uuid", "rp-7");
        ReadPlanAchievementActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/achievement", bundle, ReadPlanAchievementActivity.class);

        TextView books = activity.findViewById(R.id.tvBookCount);
        // Polls until the book count reads 3, which shows the backend response has been bound; the
        // two counts after it come from that same response.
        waitFor("the achievements", () -> "3".contentEquals(books.getText()));
        assertEquals("4", ((TextView) activity.findViewById(R.id.tvReportCount)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tvDayCount)).getText().toString());
        RecyclerView medals = activity.findViewById(R.id.recyclerView);
        // the summary head and three medals
        assertEquals(4, medals.getAdapter().getItemCount());

        // Forces a layout so the RecyclerView creates and binds its rows; without it
        // findViewHolderForAdapterPosition would return null.
        layout(activity.getWindow().getDecorView());
        // Position 2 is the medal clicked below, so the wait is for that row in particular.
        waitFor("the medal cards", () -> medals.findViewHolderForAdapterPosition(2) != null);
        assertNotNull(findText(medals, "已获得2枚勋章，继续加油！"));
        assertNotNull(findText(medals, "进行中"));

        // the medal in progress (status 1) opens its doing page
        PassportTestSupport.clearStarted();
        // Started intents were cleared just before this click, so nextStarted returns the one this
        // click launched.
        medals.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent doing = PassportTestSupport.nextStarted();
        assertNotNull(doing);
        assertEquals(ReadPlanAchievementDoingActivity.class.getName(), doing.getComponent().getClassName());
        // The doing page receives the medal id as params_uuid and the plan id moved to params_2.
        assertEquals("32", doing.getStringExtra("params_uuid"));
        assertEquals("rp-7", doing.getStringExtra("params_2"));
        // its page shows medal 32, in progress
        ReadPlanAchievementDoingActivity page = Robolectric.buildActivity(ReadPlanAchievementDoingActivity.class, doing).setup().get();
        // The page is built straight from the captured intent, so it loads medal 32 as it would
        // when started by the app.
        TextView title = page.findViewById(R.id.tvTitle);
        waitFor("medal 32", () -> "神话探险家".contentEquals(title.getText()));
        assertEquals("进行中", ((TextView) page.findViewById(R.id.tvTag)).getText().toString());

        // the earned medal (status 2, position 1) opens its done page
        medals.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent done = PassportTestSupport.nextStarted();
        assertEquals(ReadPlanAchievementDoneActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void theDoingAndDonePagesShowTheMedal() throws Exception {
        Bundle bundle = new Bundle();
        // One bundle serves both pages: medal 31 as params_uuid, with params_1 and the plan id in
        // params_2.
        bundle.putString("params_uuid", "31");
        bundle.putString("params_1", "101");
        bundle.putString("params_2", "rp-7");
        ReadPlanAchievementDoingActivity doing = open(ReadPlanTestSupport.HOST, "/readplan/achievement/doing", bundle, ReadPlanAchievementDoingActivity.class);
        TextView title = doing.findViewById(R.id.tvTitle);
        waitFor("the medal", () -> "童话守护者".contentEquals(title.getText()));
        assertEquals("小明", ((TextView) doing.findViewById(R.id.tvName)).getText().toString());
        // Medal 31 is one the backend reports as earned, so the doing page's tag shows when it was
        // earned rather than the in-progress text.
        assertEquals("2023-05-01已获得", ((TextView) doing.findViewById(R.id.tvTag)).getText().toString());

        ReadPlanAchievementDoneActivity done = open(ReadPlanTestSupport.HOST, "/readplan/achievement/done", bundle, ReadPlanAchievementDoneActivity.class);
        TextView doneTitle = done.findViewById(R.id.tvTitle);
        waitFor("the medal", () -> "童话守护者".contentEquals(doneTitle.getText()));
        // The done page words the same earned date slightly differently from the doing page.
        assertEquals("2023-05-01获得", ((TextView) done.findViewById(R.id.tvTag)).getText().toString());
        // the picture that sharing draws is made from the medal
        FrameLayout share = done.findViewById(R.id.invisibleShareView);
        // The hidden share frame holds a single view, built from the medal, that sharing draws
        // into a picture.
        assertEquals(1, share.getChildCount());
        // Layout is forced so the share view's text exists for findText.
        layout(done.getWindow().getDecorView());
        assertNotNull(findText(share, "荣誉勋章"));
        // It stays invisible: it only serves as the source of the shared picture and is never
        // shown.
        assertEquals(View.INVISIBLE, share.getVisibility());
    }

    @Test
    public void aRetryThatLoadsShowsTheMedalAgain() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "31");
        // Only the medal id is passed; the done page loads its data from that alone.
        ReadPlanAchievementDoneActivity done = open(ReadPlanTestSupport.HOST, "/readplan/achievement/done", bundle, ReadPlanAchievementDoneActivity.class);
        TextView title = done.findViewById(R.id.tvTitle);
        waitFor("the medal", () -> "童话守护者".contentEquals(title.getText()));

        // a failed load shows the error page; its retry loads the medal again
        done.mStatusFrameLayout.showCallback(ErrorCallback.class);
        // Showing the error callback on the status layout hides the content, title included.
        assertFalse(title.isShown());
        // onRetryClick triggers a fresh load; the wait passes once a successful load puts the
        // content back on screen.
        done.onRetryClick();
        waitFor("the medal shown again", title::isShown);
    }
}
