/*
 * Drives the plan home screen under Robolectric against a stub backend that the class starts once
 * before its tests and stops after them, so both tests share one backend and its recorded
 * requests. Each test opens the activity through the route helper with plan id rp-7 in a bundle.
 * It then polls with waitFor until loaded text or list rows appear before asserting on them. The
 * first test checks the header counts, the buy bar, the unit pager, the welcome dialog and the
 * started music service. The second clicks the locked second unit and checks that a dialog appears
 * and no activity starts.
 */
package com.quarizo.readplan.view;

import static com.quarizo.juvenile.business.AccountTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.comppassport.PassportTestSupport.open;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.biz.readplan.ReadPlanMusicCache;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.service.BackgroundMusicService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The plan's home opens by its route with the plan's id, shows the plan from the backend (books
 * read out of all, the progress tip), the buy bar of a plan not bought, the units page listing the
 * plan's units, the welcome dialog of a first visit, and starts the plan's own background music.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadPlanHomeActivityTest {

    /**
     * Static because JUnit's class-level hooks are static, so every test in the class talks to the
     * same running backend.
     */
    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Pairs with startBackend, giving the stub a lifecycle that spans exactly this class's
        // tests.
        backend.stop();
    }

    @Test
    public void showsThePlanItsUnitsAndTheBuyBarOfAPlanNotBought() throws Exception {
        // the music list that the app's start asks for
        waitFor("the start's music", () -> ReadPlanMusicCache.INSTANCE.getHomeMusic("11").getUrl() != null);
        Bundle bundle = new Bundle();
        // The home route reads the plan id from params_uuid, the same key the links tests use.
        bundle.putString("params_uuid", "rp-7");
        ReadPlanHomeActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/home", bundle, ReadPlanHomeActivity.class);

        TextView count = activity.findViewById(R.id.tvCount);
        // Polls until the count text matches, which the test takes as the sign that the plan
        // response has been bound; the header asserts that follow read without waiting.
        waitFor("the plan", () -> "共12本".contentEquals(count.getText()));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvMarkRead)).getText().toString());
        assertEquals("已读3本，再读1本解锁下一单元", ((TextView) activity.findViewById(R.id.tvTip)).getText().toString());
        // ifBuy 0: the buy bar with the plan's tip, no book list
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomBuyBtn).getVisibility());
        assertEquals("加入阅读计划，解锁全部12本好书", ((TextView) activity.findViewById(R.id.bottomBuyTip)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivBookList).getVisibility());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Two pages: the units page at index 0, and after it the read reports page that the report
        // fragment test covers.
        assertEquals(2, pager.getAdapter().getCount());
        // The wait below can succeed only if getItem hands back the same fragment instance the
        // pager attached at position 0.
        ReadPlanHomeUnitFragment units = (ReadPlanHomeUnitFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        // Checks getView first to avoid a null dereference before the fragment is created, then
        // waits for the list adapter to hold the two units the backend returns.
        waitFor("the units", () -> units.getView() != null
                && ((RecyclerView) units.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        View list = units.getView();
        // Lays out the window so the RecyclerView binds rows; before layout the list has no row
        // views for findText to search.
        layout(activity.getWindow().getDecorView());
        waitFor("the first unit's card", () -> findText(list, "第一单元 童话王国") != null);
        assertNotNull(findText(list, "3200人在学"));

        // a first visit: the welcome dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the most recently shown dialog, so the welcome dialog must be
        // the last one raised by this point.
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "欢迎来到阅读计划"));

        // the plan's data names its music (11): that music plays
        Intent music = null;
        // Drains every service start the application recorded and keeps the last one aimed at the
        // music service; other services started along the way are skipped.
        for (Intent started = shadowOf(PassportTestSupport.app()).getNextStartedService(); started != null;
             started = shadowOf(PassportTestSupport.app()).getNextStartedService()) {
            if (BackgroundMusicService.class.getName().equals(started.getComponent().getClassName())) {
                music = started;
            }
        }
        assertNotNull(music);
        // The extra carries the music path resolved for key 11.
        assertEquals("https://media.example/readplan/bgm/11.mp3", music.getStringExtra("KEY_INTENT_BACKGROUND_MUSIC_RES_PATH"));
        // Confirms the home requested the plan index endpoint from the stub.
        assertTrue(PassportTestSupport.paths(backend).contains("/app-api-product-server/option/read/plan/index.json"));
    }

    @Test
    public void aLockedUnitOfAPlanNotBoughtOffersToJoin() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        ReadPlanHomeActivity activity = open(ReadPlanTestSupport.HOST, "/readplan/home", bundle, ReadPlanHomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waits for the adapter first, since nothing earlier in this test has waited on the plan
        // response.
        waitFor("the pages", () -> pager.getAdapter() != null);
        ReadPlanHomeUnitFragment units = (ReadPlanHomeUnitFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the units", () -> units.getView() != null
                && ((RecyclerView) units.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // Clears the welcome dialog of this first visit, so getLatestDialog below does not return
        // it.
        ShadowDialog.reset();
        RecyclerView recycler = units.getView().findViewById(R.id.recyclerView);
        layout(activity.getWindow().getDecorView());
        // The holder at position 1 exists only after layout has bound the second row; clicking
        // before then would hit a null holder.
        waitFor("the second unit", () -> recycler.findViewHolderForAdapterPosition(1) != null);

        // unit 2 is paid (free 0), locked, and the plan is not bought: the join dialog, no study page
        PassportTestSupport.clearStarted();
        // Because starts were cleared just before, any activity start recorded now can only come
        // from this click.
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvStart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "您还没有加入阅读计划"));
        // No recorded start means the locked unit did not lead to the study page.
        assertEquals(null, PassportTestSupport.nextStarted());
    }
}
