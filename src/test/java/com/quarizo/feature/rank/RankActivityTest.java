package com.quarizo.feature.rank;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.feature.FeatureTestSupport.showsText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.home.R;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rank screen opens by its route (as a home rank card opens it, with params_type), shows one tab
 * per rank kind, starts on the kind asked for, and lists that rank's products.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class RankActivityTest {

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
    public void showsTheRankKindsAndStartsOnTheOneAskedFor() throws Exception {
        Bundle bundle = new Bundle();
        // The kind is passed as an int under params_type.
        bundle.putInt("params_type", 2);
        Intent intent = route("juvenile.dedao.find", "/go/ranklist", bundle, RankActivity.class);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The tabs come from the backend later, so both a non-null adapter and the count are
        // awaited.
        waitFor("the rank kinds", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("新书榜", pager.getAdapter().getPageTitle(1).toString());
        // type 2 is the second kind, so its tab is the one shown
        waitFor("the asked-for tab", () -> pager.getCurrentItem() == 1);

        // Takes the page for index 1 as the adapter gives it, the tab for type 2.
        RankFragment page = (RankFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // The stub backend lists three products for this rank.
        waitFor("the rank products", () -> page.getProducts().size() == 3);
        // The page keeps the kind it was opened for.
        assertEquals(2, page.getType());
        assertEquals("给孩子的宇宙课", page.getProducts().get(0).productTitle);
    }
}
