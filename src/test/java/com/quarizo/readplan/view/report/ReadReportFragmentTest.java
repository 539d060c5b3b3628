/*
 * Hosts the read report fragment in a bare AppCompatActivity, so it is tested apart from the plan
 * home. The fragment is built through its companion factory with the plan, theme and target tab in
 * a bundle. It is attached with commitNow, so its view exists as soon as the transaction returns.
 * The test checks the tab and page counts and the starting tab chosen by params_target, then waits
 * for the chosen list to fill from the stub and for the first row's picture to load.
 */
package com.quarizo.readplan.view.report;

import static com.quarizo.readplan.ReadPlanTestSupport.layout;
import static com.quarizo.readplan.ReadPlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.quarizo.backend.StubBackend;
import com.quarizo.readplan.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.readplan.model.bean.ReadReportBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The plan's read reports (the home's second page): four tabs (newest, chosen, mine, praised),
 * opening on the tab asked for, each a two-column list of the reports the backend pages out, with
 * their served pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class, qualifiers = "w360dp-h1800dp")
public class ReadReportFragmentTest {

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
    public void listsThePlansReportsUnderFourTabs() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container needs an id for the fragment transaction to target; android.R.id.custom is
        // a framework id, so no test resource is needed.
        container.setId(android.R.id.custom);
        host.setContentView(container);
        Bundle bundle = new Bundle();
        bundle.putString("planId", "rp-7");
        bundle.putString("themeId", "3");
        bundle.putString("params_target", "1");
        ReadReportFragment fragment = ReadReportFragment.Companion.newInstance(bundle);
        // commitNow runs the transaction synchronously, so getView below is non-null without
        // draining the looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commitNow();

        CommonTabLayout tabs = fragment.getView().findViewById(R.id.tabLayout);
        ViewPager pager = fragment.getView().findViewById(R.id.viewPager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("精选", pager.getAdapter().getPageTitle(1).toString());
        // params_target 1 opens the chosen reports
        assertEquals(1, pager.getCurrentItem());
        // Both the pager and the tab strip must point at index 1; checking only one would miss the
        // two drifting apart.
        assertEquals(1, tabs.getCurrentTab());

        // The wait below can succeed only if getItem returns the same fragment instance the pager
        // shows at position 1.
        Fragment chosen = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor("the reports", () -> chosen.getView() != null
                && ((RecyclerView) chosen.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 3);
        RecyclerView list = chosen.getView().findViewById(R.id.recyclerView);
        // Reads the backing item list straight from the MultiTypeAdapter, so the beans can be
        // checked without binding rows.
        List<?> items = ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems();
        assertTrue(items.get(0) instanceof ReadReportBean);
        assertEquals("我读海的女儿", ((ReadReportBean) items.get(0)).getTitle());
        assertEquals("n-3", ((ReadReportBean) items.get(2)).getId());
        // a row shows the report's picture, which the backend serves
        layout(host.getWindow().getDecorView());
        // Needs a bound holder at position 0, which exists only after layout, and a BitmapDrawable
        // in its image view.
        waitFor("the served picture", () -> list.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivReadReportImg)).getDrawable() instanceof BitmapDrawable);
    }
}
