/*
 * Checks the reading plan's navigation wiring against a stub backend shared by both tests. Each
 * test signs a user in and logs out in a finally block, so a failed assertion does not leave the
 * session for the next test. The home test waits for the theme cache, opens the home for plan
 * rp-7, clicks the achievement and rank buttons, and reads the started intents. The sale test
 * keeps clicking the free trial button while advancing the clock until an activity start is
 * recorded, then checks that the start targets the home with the same plan id.
 */
package com.quarizo.readplan.view;

import static com.quarizo.comppassport.PassportTestSupport.clearStarted;
import static com.quarizo.comppassport.PassportTestSupport.login;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.comppassport.PassportTestSupport.waitForStart;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.biz.readplan.PlanThemeHolder;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.readplan.R;
import com.quarizo.readplan.view.sale.ReadPlanSaleActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The reading plan on the backend's data: the plan home takes the theme colours that the start
 * fetched and its achievement and rank buttons open their pages; the sale page's trial opens
 * the plan home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanLinksTest {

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
     * Builds a fresh bundle on each call so the tests never share a mutable Bundle; params_uuid
     * carries the plan id to every page.
     */
    private static Bundle plan() {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        return bundle;
    }

    @Test
    public void theHomeTakesItsThemeAndOpensTheAchievementsAndTheRank() throws Exception {
        login();
        try {
            openTheHome();
        } finally {
            // Logout sits in finally so the signed-in state does not carry into later tests even
            // when an assert throws.
            UserManager.INSTANCE.logout();
        }
    }

    private static void openTheHome() throws Exception {
        // Waits for theme 3's colour from the startup fetch before opening the home, so the home
        // is built with that theme already cached.
        waitFor("the themes", () -> PlanThemeHolder.INSTANCE.getTheme("3").getBg80Color1Value() != null);
        ReadPlanHomeActivity activity = open("juvenile.dedao.readplan", "/readplan/home", plan(), ReadPlanHomeActivity.class);
        waitFor("the plan", () -> "共12本".contentEquals(((TextView) activity.findViewById(R.id.tvCount)).getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.point1).getVisibility());

        // Clears recorded starts so each waitForStart below sees only starts caused by the clicks.
        clearStarted();
        activity.findViewById(R.id.ivAchievement).performClick();
        // Each linked page must receive the same plan id the home was opened with.
        assertEquals("rp-7", waitForStart(ReadPlanAchievementActivity.class).getStringExtra("params_uuid"));
        activity.findViewById(R.id.ivRank).performClick();
        assertEquals("rp-7", waitForStart(ReadPlanRankActivity.class).getStringExtra("params_uuid"));
    }

    @Test
    public void theSalesTrialOpensThePlanHome() throws Exception {
        login();
        try {
            ReadPlanSaleActivity activity = open("juvenile.dedao.readplan", "/readplan/sale", plan(), ReadPlanSaleActivity.class);
            // Waits for the sale request to reach the stub, so the trial button acts on loaded
            // plan data.
            waitFor("the plan's sale", () -> backend.requests().stream().anyMatch(r -> r.path.endsWith("read/plan/sale.json")));
            clearStarted();
            waitFor("the plan home", () -> {
                // Each poll moves the fake clock a second forward and clicks again, so a dropped
                // click, for example one held back by a time-based guard, is retried until a start
                // is recorded.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
                activity.findViewById(R.id.freeTryBtn).performClick();
                // peek reads the recorded start without consuming it.
                return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null;
            });
            assertEquals("rp-7", waitForStart(ReadPlanHomeActivity.class).getStringExtra("params_uuid"));
        } finally {
            UserManager.INSTANCE.logout();
        }
    }
}
