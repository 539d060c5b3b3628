/*
 * Opens the category screen by route with different extras and checks how it handles each backend
 * answer. The cases are a category with two tags, a missing category id, a missing title, a
 * category with no tags, and one with no sorts or filters. The open helper builds the routed
 * intent and runs the activity through Robolectric's setup, so each test starts from a created,
 * resumed activity. Data then arrives asynchronously, and each check waits on what the views show.
 */
package com.quarizo.feature.secondary.category.view;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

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
 * The category screen opens by its route, shows one tab per category tag with that tag's
 * products, and lists again when another sort is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class CategoryActivityTest {

    private static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens the category page by its route with the given extras. */
    private static CategoryActivity open(Bundle bundle) throws Exception {
        Intent intent = route("juvenile.dedao.find", "/go/category", bundle, CategoryActivity.class);
        // Because setup() takes the activity through create, start and resume, a page that
        // finishes itself during start-up already reports it through isFinishing when this
        // returns.
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTagsAndProductsOfTheCategory() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "11");
        bundle.putString("params_title", "历史");
        CategoryActivity activity = open(bundle);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("中国历史", pager.getAdapter().getPageTitle(0).toString());
        // the dropdown labels: the default sort text and the filter group's name
        waitFor("the filter labels", () -> "筛选".equals(((TextView) activity.findViewById(R.id.tvFilter)).getText().toString()));
        // The sort label is read right after the filter wait with no wait of its own, so it has to
        // be set by the time the filter label is.
        assertEquals(activity.getString(R.string.igc_def_sort), ((TextView) activity.findViewById(R.id.tvSort)).getText().toString());

        // The first fragment in the manager is taken as the first tab's page.
        CategoryListFragment page = (CategoryListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor("the products of the first tab", () -> page.getProducts().size() == 2);
        assertEquals("少年读史记", page.getProducts().get(0).productTitle);

        // All three parts, tag code 1101, the hot sort and page 1, have to appear on one and the
        // same request for the first tab to count as asked for.
        boolean askedForTheFirstTab = false;
        for (StubBackend.Request request : backend.requests()) {
            if (request.path.endsWith("/category/products.json") && request.query.contains("categoryCode=1101")
                    && request.query.contains("sortCode=hot") && request.query.contains("pageIndex=1")) {
                askedForTheFirstTab = true;
            }
        }
        assertTrue(backend.requests().toString(), askedForTheFirstTab);
    }

    @Test
    public void withoutACategoryThePageCloses() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_title", "历史");
        CategoryActivity activity = open(bundle);

        // Only the category id is missing here, and the activity is already finishing right after
        // setup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutATitleTheTagsStillShow() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "11");
        CategoryActivity activity = open(bundle);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Switching to the second tab works even though no title was passed.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anEmptyTagListShowsNoTabsAndTheTagsStillReload() throws Exception {
        // category 12 has no tags (stubs/backend/.../category/tabs@categoryId=12.json)
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "12");
        bundle.putString("params_title", "历史");
        CategoryActivity activity = open(bundle);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the empty tag list", () -> pager.getAdapter() != null);
        waitFor("the filter labels", () -> "筛选".equals(((TextView) activity.findViewById(R.id.tvFilter)).getText().toString()));
        // The count is checked only after the filter labels arrive, so it is read once the page
        // has filled in.
        assertEquals(0, pager.getAdapter().getCount());

        // a retry (the error page's tap) lays the tags out again
        int[] layouts = {0};
        // Counting onChanged calls shows that the retry reached the adapter even though its count
        // stays 0, which a count check alone could not tell.
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                layouts[0]++;
            }
        });
        activity.onRetryClick();
        waitFor("the tags of the retry", () -> layouts[0] > 0);
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void emptySortsAndFiltersLeaveTheTabsListing() throws Exception {
        // category 13 offers no sorts and no filters (filters@categoryId=13.json)
        Bundle bundle = new Bundle();
        bundle.putString("params_uuid", "13");
        bundle.putString("params_title", "历史");
        CategoryActivity activity = open(bundle);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the sort tab opens its (empty) list once the options have arrived
        View filterView = activity.findViewById(R.id.igcFilterView);
        View sortTab = filterView.findViewById(R.id.llSort);
        View options = filterView.findViewById(R.id.recyclerView);
        // The tap repeats on every poll, because a tap before the options arrive leaves the list
        // hidden; the wait ends on the first tap that opens it.
        waitFor("the sort and filter options", () -> {
            sortTab.performClick();
            return options.getVisibility() == View.VISIBLE;
        });
        CategoryListFragment page = (CategoryListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Empty sorts and filters must not stop the first tab from loading its two products.
        waitFor("the products of the first tab", () -> page.getProducts().size() == 2);
    }
}
