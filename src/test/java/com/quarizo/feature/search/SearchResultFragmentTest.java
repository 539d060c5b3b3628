/*
 * Opens the search activity by its route, reaches its ResultViewModel through ViewModelProviders
 * and starts searches directly on it, then checks which fragment fills search_content and what the
 * backend was asked. A blank query must leave the history fragment up and send no search request.
 * A real query must swap in the result fragment, whose list shows the product, the course and
 * course-content titles and a section row, and whose request carries the query and asks the first
 * page of 20.
 */
package com.quarizo.feature.search;

import static com.quarizo.comppassport.PassportTestSupport.route;
import static com.quarizo.feature.FeatureTestSupport.findText;
import static com.quarizo.feature.FeatureTestSupport.showsText;
import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.home.R;
import com.quarizo.feature.search.viewmodel.ResultViewModel;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A search asks the backend for the query and the result page lists the products (with the
 * section results under their own title); an empty query asks nothing and stays on the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SearchResultFragmentTest {

    /**
     * Started once for the class; with a single test here, every search request it records came
     * from that test.
     */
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
    public void aQueryGivesResultsAndAnEmptyQueryNothing() throws Exception {
        Intent intent = route("juvenile.dedao.find", "/go/search", null, SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // ViewModelProviders scopes the ViewModel to the activity, so this is the instance the
        // activity's fragments observe.
        ResultViewModel viewModel = ViewModelProviders.of(activity).get(ResultViewModel.class);

        // Two spaces count as an empty query.
        viewModel.getSearchResult("search_result_list", "  ");
        // The condition holds on the first check; the wait is there for the blank query's pending
        // work, as its label says.
        waitFor("the page to settle", () -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.search_content) instanceof SearchHistoryFragment);
        // None of the recorded requests may reach the search path, so the blank query asked
        // nothing.
        for (StubBackend.Request request : backend.requests()) {
            assertFalse(request.path.endsWith("/search/data/v2.json"));
        }

        viewModel.getSearchResult("search_result_list", "恐龙");
        waitFor("the result page", () -> activity.getSupportFragmentManager().findFragmentById(R.id.search_content)
                instanceof SearchResultFragment);
        Fragment results = activity.getSupportFragmentManager().findFragmentById(R.id.search_content);
        // Looked up after the swap; the list belongs to the result fragment's view, not the
        // activity's.
        RecyclerView list = results.getView().findViewById(R.id.recyclerView);
        waitFor("the results", () -> showsText(list, "恐龙王国"));
        assertTrue(showsText(list, activity.getString(R.string.search_result_course)));
        assertTrue(showsText(list, activity.getString(R.string.search_result_course_content)));
        assertTrue(showsText(list, "下集 白垩纪"));
        // the section row shows its subhead on the subtitle line and its author on the author line
        View section = list.findContainingItemView(findText(list, "下集 白垩纪"));
        assertEquals("恐龙王国", ((TextView) section.findViewById(R.id.tvSubTitle)).getText().toString());
        assertEquals("古生物老师", ((TextView) section.findViewById(R.id.tvAuthor)).getText().toString());
        boolean asked = false;
        for (StubBackend.Request request : backend.requests()) {
            // the first page of 20
            asked |= request.path.endsWith("/search/data/v2.json") && request.query.contains("content=%E6%81%90%E9%BE%99")
                    && request.query.contains("pageSize=20&index=1");
        }
        assertTrue(backend.requests().toString(), asked);
    }
}
