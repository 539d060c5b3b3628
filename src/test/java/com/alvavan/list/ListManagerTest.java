/*
 * Drives ListManager in a Robolectric activity where a SmartRefreshLayout holds a 500 px tall
 * RecyclerView, with a recording adapter and a listing built from a FakePageSource factory. Each
 * test answers the source's pending call by hand, lets the main looper run with settle, then
 * checks the adapter's items and footer, the source's call log and the network states gathered in
 * states. setUp already runs a settle, so every test starts with the initial request made but
 * unanswered.
 */
package com.alvavan.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alvavan.list.paging.FakePageSource;
import com.alvavan.list.paging.ListingsKt;
import com.alvavan.list.paging.NetworkState;
import com.alvavan.list.paging.PageList;
import com.alvavan.list.paging.Status;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * A list screen: its pages load one after another through the data source as the list is
 * scrolled, the footer shows loading and then the end, a pull refreshes it, and a failed page is
 * retried.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListManagerTest {

    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecordingPagingAdapter adapter;
    private FakePageSource.Factory factory;
    /**
     * Two distinct marker views, so assertSame on adapter.footer tells which footer ListManager
     * chose.
     */
    private final View loadingView = new View(org.robolectric.RuntimeEnvironment.getApplication());
    private final View finishView = new View(org.robolectric.RuntimeEnvironment.getApplication());
    /**
     * Every state observeNetworkState reports, in order; tests read the last one.
     */
    private final List<NetworkState> states = new ArrayList<>();
    private ListManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        refreshLayout = new SmartRefreshLayout(activity);
        recyclerView = new RecyclerView(activity);
        // The fixed 500 px height lets a full page overflow the viewport, so a scroll can reach
        // the end of the list.
        refreshLayout.addView(recyclerView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        activity.setContentView(refreshLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        adapter = new RecordingPagingAdapter();
        factory = new FakePageSource.Factory();
        manager = new ListManager.Builder()
                .adapter(adapter)
                .dataSource(ListingsKt.createListing(factory, "album-3"))
                .loadMoreLayout(new IListHolderLayout() {
                    @Override
                    public View getLoadMoreLayout() {
                        return loadingView;
                    }

                    @Override
                    public View getLoadFinishLayout() {
                        return finishView;
                    }
                })
                .attach(recyclerView, refreshLayout)
                .build(activity);
        // Registered before the first settle, so the states of the initial load are recorded too.
        manager.observeNetworkState(state -> {
            states.add(state);
            return Unit.INSTANCE;
        });
        settle();
    }

    private void settle() {
        // Five 20 ms idle steps, 100 ms in all, so work posted during one step, or with a short
        // delay, still runs before the asserts.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The factory's current source; a refresh builds a new one, so tests fetch it each time
     * instead of keeping it.
     */
    private FakePageSource source() {
        return factory.current();
    }

    private int pageSize() {
        return IGCListConfig.getInstance().getPageConfig().getPageSize();
    }

    @Test
    public void pagesLoadOneAfterAnotherAsTheListIsScrolled() {
        assertSame(adapter, recyclerView.getAdapter());
        FakePageSource.Call first = source().last();
        assertTrue(first.initial);
        assertEquals("album-3", first.key);

        first.answer(pageSize());
        settle();
        assertEquals(pageSize(), adapter.items.size());
        assertSame("more can come: the footer shows the load-more view", loadingView, adapter.footer);
        assertEquals("the first page fills the view: nothing more yet", 1, source().calls.size());

        // A scroll of 100 px per loaded item goes to the bottom, which asks for page 2.
        recyclerView.scrollBy(0, 100 * pageSize());
        settle();
        FakePageSource.Call second = source().last();
        assertEquals(2, source().calls.size());
        assertFalse(second.initial);
        assertEquals(2, second.page);

        // Three items, fewer than a page, then onFinish: the source says nothing more comes, so
        // the footer switches and NO_MORE is reported.
        second.answer(3);
        second.callback.onFinish();
        settle();
        assertEquals(pageSize() + 3, adapter.items.size());
        // Items are named page<n>-<index> from 0, so page2-2 is the last of the three.
        assertEquals("page2-2", adapter.items.get(adapter.items.size() - 1));
        assertSame("the end: the footer shows the finish view", finishView, adapter.footer);
        assertSame(NetworkState.NO_MORE, states.get(states.size() - 1));

        recyclerView.scrollBy(0, 1000);
        settle();
        assertEquals(2, source().calls.size());
    }

    @Test
    public void aShortFirstPageLoadsTheNextOneToFillTheView() {
        // Two items cannot fill the 500 px view, so ListManager asks for page 2 without any
        // scroll.
        source().last().answer(2);
        settle();

        assertEquals(2, source().calls.size());
        assertEquals(2, source().last().page);
    }

    @Test
    public void aPullRefreshesFromTheFirstPageAndClosesTheSpinner() {
        source().last().answer(pageSize());
        settle();

        // A refresh makes the factory build a second source whose first call is initial again.
        assertTrue(refreshLayout.autoRefresh());
        assertEquals(2, factory.made.size());
        assertTrue(source().last().initial);
        source().last().answer(4);
        settle();

        // Only the four refreshed items remain: the earlier full page is replaced, not appended
        // to.
        assertEquals(FakePageSource.items(1, 4), adapter.items);
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void aFailedFirstPageIsShownAndRetried() {
        source().last().callback.onError(new RuntimeException("no network"));
        settle();
        assertEquals(Status.FAILED, states.get(states.size() - 1).getStatus());
        assertEquals(0, adapter.getItemCount());

        // retry re-issues the failed request, adding a second call to the source.
        manager.retry();
        assertEquals(2, source().calls.size());
        source().last().answer(pageSize());
        settle();
        assertSame(NetworkState.LOADED, states.get(states.size() - 1));
        assertEquals(pageSize(), adapter.items.size());
    }

    @Test
    public void updatePageListChangesTheShownItems() {
        source().last().answer(pageSize());
        settle();

        // updatePageList hands the current list to the lambda and shows the list it returns; here
        // one item is added and page1-0 removed, so the size stays pageSize.
        manager.updatePageList(list -> {
            list.insert(0, "tip card");
            list.removeItems(FakePageSource.items(1, 1));
            return list;
        });
        assertEquals("tip card", adapter.items.get(0));
        assertEquals("page1-1", adapter.items.get(1));
        assertEquals(pageSize(), adapter.items.size());

        // The next page comes after what the list now holds.
        recyclerView.scrollBy(0, 100 * pageSize());
        settle();
        source().last().answer(1);
        settle();
        // With pageSize items after the edit, the first item of page 2 sits at index pageSize.
        assertEquals("page2-0", adapter.items.get(pageSize()));
    }

    @Test
    public void anotherListingReplacesTheShownOne() {
        source().last().answer(pageSize());
        settle();
        FakePageSource.Factory other = new FakePageSource.Factory();

        // updateListing clears the shown items at once and starts the new listing's initial
        // request with key album-4.
        manager.updateListing(ListingsKt.createListing(other, "album-4"));
        assertEquals(0, adapter.items.size());
        assertEquals("album-4", other.current().last().key);
        other.current().last().answer(pageSize());
        settle();
        assertEquals(pageSize(), adapter.items.size());

        // The replaced listing is let go: its late answers change nothing.
        source().last().answer(1);
        settle();
        assertEquals(pageSize(), adapter.items.size());
    }
}
