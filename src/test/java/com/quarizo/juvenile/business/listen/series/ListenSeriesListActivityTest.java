package com.quarizo.juvenile.business.listen.series;

import static com.quarizo.libbase.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarizo.backend.StubBackend;
import com.quarizo.comppassport.PassportTestSupport;
import com.quarizo.course.view.CourseDetailActivity;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.base.JuvenileApplication;
import com.quarizo.juvenile.business.AccountTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The listen series page opens by its route and shows the series (intro row and books) that the
 * backend serves for the series uuid; a book row opens that book's own page.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application: its creators set up the environment, the store and the routes.
@Config(application = JuvenileApplication.class)
public class ListenSeriesListActivityTest {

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
    public void showsTheSeriesFromTheBackend() throws Exception {
        Bundle bundle = new Bundle();
        // The uuid is sent as seriesPid in both requests checked below.
        bundle.putString("params_uuid", "series-1");
        final ListenSeriesListActivity activity = AccountTestSupport.open("/go/listen_series", bundle, ListenSeriesListActivity.class);
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        // the intro row and the two books
        waitFor("the series rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // Title and book count come from the series answer; two books give the count text.
        assertEquals("神奇校车", ((TextView) activity.findViewById(R.id.columnTitle)).getText().toString());
        assertEquals("共2本书", ((TextView) activity.findViewById(R.id.subTitle)).getText().toString());
        TextView buy = activity.findViewById(R.id.btnBuy);
        // payFlag 0: the whole series is still unpaid, so it can be bought
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertTrue(buy.isEnabled());
        // The price appears in the button text after the buy label.
        assertEquals("购买全系列 19.9元", buy.getText().toString());

        List<String> paths = new ArrayList<>();
        for (StubBackend.Request request : backend.requests()) {
            // Path and query are joined so the checks below match the exact query, parameter order
            // included.
            paths.add(request.path + "?" + request.query);
        }
        assertTrue(paths.toString(), paths.contains("/app-api-book-server/white/series.json?seriesPid=series-1"));
        // Books are asked for by page, starting at page 1, with the same series pid.
        assertTrue(paths.toString(), paths.contains("/app-api-book-server/option/books.json?seriesPid=series-1&pageIndex=1"));

        // the bought book 太阳系 opens its own page, bought (no buy bar), with its own catalog
        waitFor("the book rows", () -> list.findViewHolderForAdapterPosition(2) != null);
        // Forget activities started earlier, so the wait below returns only the book page this tap
        // opens.
        PassportTestSupport.clearStarted();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The started intent is only recorded; building the activity from it runs the book page
        // itself.
        CourseDetailActivity book = Robolectric.buildActivity(CourseDetailActivity.class,
                PassportTestSupport.waitForStart(CourseDetailActivity.class)).setup().get();
        TextView title = book.findViewById(com.quarizo.course.R.id.headTitle);
        // The book's title arrives from the backend after setup, so wait rather than assert at
        // once.
        waitFor("the book", () -> "太阳系".contentEquals(title.getText()));
        assertEquals(View.GONE, book.findViewById(com.quarizo.course.R.id.bottomLay).getVisibility());
        waitFor("its own catalog", () -> AccountTestSupport.findText(book.getWindow().getDecorView(), "第一讲 太阳") != null);
    }

    @Test
    public void anIntentWithoutExtrasClosesThePage() {
        // the routes always give extras: only a plain intent comes without them
        ListenSeriesListActivity activity = Robolectric.buildActivity(ListenSeriesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListenSeriesListActivity.class)).setup().get();
        // With no extras there is no series uuid to load, so the page finishes at once.
        assertTrue(activity.isFinishing());
    }
}
