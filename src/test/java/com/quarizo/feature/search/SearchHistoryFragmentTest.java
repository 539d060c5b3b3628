/*
 * Checks the search history page by writing words straight to the history store, then reading what
 * the list shows before and after its "show all" and "clear" rows are tapped. The activity is
 * opened first and the store is cleared afterwards, so only the three words saved here are
 * present. The page is refreshed by the search view model's input-cleared call, not by typing.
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

import com.quarizo.backend.StubBackend;
import com.quarizo.feature.home.R;
import com.quarizo.feature.search.model.history.SearchHistoryDao;
import com.quarizo.feature.search.viewmodel.SearchViewModel;
import com.quarizo.juvenile.base.JuvenileApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search history page keeps the words searched (newest first, two with "show all" until that
 * is tapped) and clears them with "clear".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JuvenileApplication.class)
public class SearchHistoryFragmentTest {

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
    public void historyIsKeptAndCleared() throws Exception {
        Intent intent = route("juvenile.dedao.find", "/go/search", null, SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchHistoryDao dao = new SearchHistoryDao();
        dao.clearHistory();
        // saved a few ms apart: the history is ordered by the time each word was kept
        dao.saveHistory("海洋");
        // The 5 ms sleeps keep each save time distinct, so newest first is 长城, 星空, 海洋.
        Thread.sleep(5);
        dao.saveHistory("星空");
        Thread.sleep(5);
        dao.saveHistory("长城");

        Fragment history = activity.getSupportFragmentManager().findFragmentById(R.id.search_content);
        RecyclerView list = history.getView().findViewById(R.id.recyclerView);
        // clearing the box shows the history again
        ViewModelProviders.of(activity).get(SearchViewModel.class).onInputCleared();
        // With three words kept and two shown while collapsed, the oldest, 海洋, is the one held
        // back until "show all" is tapped.
        waitFor("the latest two words", () -> showsText(list, "长城") && showsText(list, "星空"));
        assertFalse(showsText(list, "海洋"));

        // The label is a text view inside its row, and the click goes to its parent row; the
        // "clear" row below is tapped the same way.
        View showAll = findText(list, activity.getString(R.string.search_history_all));
        ((View) showAll.getParent()).performClick();
        waitFor("the whole history", () -> showsText(list, "海洋"));

        View clear = findText(list, activity.getString(R.string.search_history_clear));
        ((View) clear.getParent()).performClick();
        waitFor("the cleared history", () -> !showsText(list, "长城") && !showsText(list, "海洋"));
        // Clearing has to empty the store as well as the list shown.
        assertTrue(dao.getHistories().isEmpty());
    }
}
