package com.quarizo.readplan.view;

import static com.quarizo.readplan.ReadPlanTestSupport.findText;
import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.readplan.ReadPlanTestSupport.open;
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
import com.quarizo.readplan.R;
import com.quarizo.readplan.ReadPlanTestApp;
import com.quarizo.readplan.ReadPlanTestSupport;
import com.quarizo.readplan.service.BackgroundMusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The plan's home opens by its route with the plan's id, shows the plan from the backend (books
 * read out of all, the progress tip), the buy bar of a plan not bought, the units page listing the
 * plan's units, the welcome dialog of a first visit, and starts the plan's background music.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReadPlanTestApp.class, qualifiers = ReadPlanTestApp.SCREEN)
public class ReadPlanHomeActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void showsThePlanItsUnitsAndTheBuyBarOfAPlanNotBought() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        ReadPlanHomeActivity activity = open("/readplan/home", bundle, ReadPlanHomeActivity.class);

        TextView count = activity.findViewById(R.id.tvCount);
        waitFor("the plan", () -> "共12本".contentEquals(count.getText()));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvMarkRead)).getText().toString());
        assertEquals("已读3本，再读1本解锁下一单元", ((TextView) activity.findViewById(R.id.tvTip)).getText().toString());
        // ifBuy 0: the buy bar with the plan's tip, no book list
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomBuyBtn).getVisibility());
        assertEquals("加入阅读计划，解锁全部12本好书", ((TextView) activity.findViewById(R.id.bottomBuyTip)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivBookList).getVisibility());

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        ReadPlanHomeUnitFragment units = (ReadPlanHomeUnitFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the units", () -> units.getView() != null
                && ((RecyclerView) units.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        View list = units.getView();
        layout(activity.getWindow().getDecorView());
        waitFor("the first unit's card", () -> findText(list, "第一单元 童话王国") != null);
        assertNotNull(findText(list, "3200人在学"));

        // a first visit: the welcome dialog
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "欢迎来到阅读计划"));

        // no music cached for the plan: its bundled tune plays
        Intent music = null;
        for (Intent started = shadowOf(ReadPlanTestSupport.app()).getNextStartedService(); started != null;
             started = shadowOf(ReadPlanTestSupport.app()).getNextStartedService()) {
            if (BackgroundMusicService.class.getName().equals(started.getComponent().getClassName())) {
                music = started;
            }
        }
        assertNotNull(music);
        assertEquals(R.raw.read_plan_3_4_bgm, music.getIntExtra("KEY_INTENT_BACKGROUND_MUSIC_RES_ID", -1));
        assertTrue(ReadPlanTestSupport.paths(backend).contains("/app-api-product-server/option/read/plan/index.json"));
    }

    @Test
    public void aLockedUnitOfAPlanNotBoughtOffersToJoin() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "rp-7");
        ReadPlanHomeActivity activity = open("/readplan/home", bundle, ReadPlanHomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the pages", () -> pager.getAdapter() != null);
        ReadPlanHomeUnitFragment units = (ReadPlanHomeUnitFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("the units", () -> units.getView() != null
                && ((RecyclerView) units.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        ShadowDialog.reset();
        RecyclerView recycler = units.getView().findViewById(R.id.recyclerView);
        layout(activity.getWindow().getDecorView());
        waitFor("the second unit", () -> recycler.findViewHolderForAdapterPosition(1) != null);

        // unit 2 is paid (free 0), locked, and the plan is not bought: the join dialog, no study page
        ReadPlanTestSupport.clearStarted();
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvStart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "您还没有加入阅读计划"));
        assertEquals(null, ReadPlanTestSupport.nextStarted());
    }
}
