/*
 * Drives a Listing made by createListing over a FakePageSource.Factory, then checks its paging
 * against the loads the fake sources record and the answers each test gives their callbacks. setUp
 * builds the listing with the key "course-7", records every network state it posts and calls
 * refresh. The first test shows that refresh leaves page 1 asked through loadInitial and not yet
 * answered. Each test reads source().last() to find the latest load and answers it by hand. The
 * tests cover the order of loads, one load in flight at a time, the end of the list, failure and
 * retry, and a refresh that drops the old source.
 */
package com.alvavan.list.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Observer;

import com.alvavan.list.IGCListConfig;
import com.alvavan.list.Listing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * The rules of a page-keyed list: page 1 through loadInitial, the next pages through loadAfter,
 * the end of the list, and a failed load that is retried.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListingTest {

    private FakePageSource.Factory factory;
    private Listing<String> listing;
    /**
     * Collects each NetworkState the listing posts; observeForever needs no lifecycle owner.
     */
    private final List<NetworkState> states = new ArrayList<>();

    @Before
    public void setUp() {
        factory = new FakePageSource.Factory();
        listing = ListingsKt.createListing(factory, "course-7");
        listing.getNetworkState().observeForever(new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState state) {
                states.add(state);
            }
        });
        // Every test starts from this point, with page 1 asked of the newest source and not yet
        // answered.
        listing.refresh();
    }

    private FakePageSource source() {
        // The newest source, made by the last refresh; the listing ignores late answers from older
        // sources.
        return factory.current();
    }

    private int pageSize() {
        // The page size comes from the shared IGCListConfig, so the first load is checked against
        // the same value the listing reads.
        return IGCListConfig.getInstance().getPageConfig().getPageSize();
    }

    @Test
    public void pagesLoadOneAfterAnotherWithTheListKey() {
        FakePageSource.Call first = source().last();
        assertTrue(first.initial);
        assertEquals("course-7", first.key);
        assertEquals(1, first.page);
        assertEquals(pageSize(), first.pageSize);
        // The state stays LOADING until the test answers the load.
        assertSame(NetworkState.LOADING, listing.getNetworkState().getValue());

        first.answer(3);
        // Answering with 3 items makes the list exactly page1-0, page1-1 and page1-2.
        assertEquals(FakePageSource.items(1, 3), listing.getPagedList().getValue());
        assertSame(NetworkState.LOADED, listing.getNetworkState().getValue());

        // The next page goes through loadAfter, with the same key and page 2.
        listing.loadMore();
        FakePageSource.Call second = source().last();
        assertFalse(second.initial);
        assertEquals("course-7", second.key);
        assertEquals(2, second.page);
        // A second ask while page 2 is on its way loads nothing more.
        listing.loadMore();
        // Only two loads are recorded: the initial one and page 2.
        assertEquals(2, source().calls.size());

        second.answer(2);
        // 3 items from page 1 plus 2 from page 2 give 5, and the last of them, at index 4, is
        // page2-1.
        assertEquals(5, listing.getPagedList().getValue().size());
        assertEquals("page2-1", listing.getPagedList().getValue().get(4));
        assertSame(NetworkState.LOADED_MORE, listing.getNetworkState().getValue());

        listing.loadMore();
        // Page numbers keep counting from the pages answered, so the next load asks for page 3.
        assertEquals(3, source().last().page);
    }

    @Test
    public void onFinishEndsTheListWithNoMore() {
        source().last().answer(3);
        listing.loadMore();
        FakePageSource.Call last = source().last();
        last.answer(1);
        // onFinish comes after the last page's items have been delivered.
        last.callback.onFinish();

        assertSame(NetworkState.NO_MORE, listing.getNetworkState().getValue());
        assertEquals(Status.COMPLETE, listing.getNetworkState().getValue().getStatus());
        listing.loadMore();
        // The count stays at 2 (initial and page 2), because no load follows the end.
        assertEquals(2, source().calls.size());
    }

    @Test
    public void anEmptyLaterPageEndsTheList() {
        source().last().answer(3);
        listing.loadMore();
        // A later page with zero items ends the list just as onFinish does, so no third load
        // follows.
        source().last().answer(0);

        assertEquals(3, listing.getPagedList().getValue().size());
        listing.loadMore();
        assertEquals(2, source().calls.size());
    }

    @Test
    public void finishingQuietlyKeepsTheFirstPageLoaded() {
        FakePageSource.Call first = source().last();
        first.answer(2);
        // The first page finishes the list quietly, without a NO_MORE state.
        first.callback.onFinishWithoutNoMoreData();

        // The screen sees the first page as loaded, and nothing more is asked for.
        assertSame(NetworkState.LOADED, listing.getNetworkState().getValue());
        listing.loadMore();
        assertEquals(1, source().calls.size());
    }

    @Test
    public void aFinishWithNothingElseReportsTheEndWithoutFooter() {
        // The list finishes before any answer, so the list stays empty.
        source().last().callback.onFinishWithoutNoMoreData();

        assertEquals(Status.COMPLETE_WITHOUT_HOLD, listing.getNetworkState().getValue().getStatus());
        assertEquals(0, listing.getPagedList().getValue().size());
    }

    @Test
    public void aFailedPageIsRetried() {
        source().last().answer(3);
        listing.loadMore();
        source().last().callback.onError(new RuntimeException("timeout"));

        NetworkState failed = listing.getNetworkState().getValue();
        assertEquals(Status.FAILED, failed.getStatus());
        // The exception's message is passed on as the state's message.
        assertEquals("timeout", failed.getMsg());
        // No next page while the failed one waits for its retry.
        listing.loadMore();
        assertEquals(2, source().calls.size());

        // retry asks for the same page 2 again through loadAfter, which makes a third recorded
        // call.
        listing.retry();
        FakePageSource.Call again = source().last();
        assertEquals(3, source().calls.size());
        assertFalse(again.initial);
        assertEquals(2, again.page);
        again.answer(2);
        assertEquals(5, listing.getPagedList().getValue().size());
        assertSame(NetworkState.LOADED_MORE, listing.getNetworkState().getValue());
    }

    @Test
    public void aFailedFirstPageIsRetriedFromTheStart() {
        source().last().callback.onError(new RuntimeException("offline"));
        // A failed first page leaves the paged list unset.
        assertNull(listing.getPagedList().getValue());

        listing.retry();
        FakePageSource.Call again = source().last();
        // A failed first page is retried through loadInitial, from page 1.
        assertTrue(again.initial);
        assertEquals(1, again.page);
        again.answer(3);
        assertEquals(3, listing.getPagedList().getValue().size());
        assertSame(NetworkState.LOADED, listing.getNetworkState().getValue());
    }

    @Test
    public void refreshStartsOverWithANewSourceAndIgnoresTheOldOne() {
        FakePageSource old = source();
        old.last().answer(3);
        listing.loadMore();
        FakePageSource.Call stale = old.last();
        Disposable request = Disposables.empty();
        // A disposable registered with the old source shows whether refresh disposes that source's
        // requests.
        old.addDisposable(request);

        // refresh makes a second source through the factory.
        listing.refresh();
        assertEquals(2, factory.made.size());
        assertTrue("the old source's requests are cancelled", request.isDisposed());

        // The old page-2 load is answered after the refresh and dropped, so the list keeps the old
        // 3 items until the new source answers.
        stale.answer(5);
        assertEquals(3, listing.getPagedList().getValue().size());

        source().last().answer(2);
        // The new page 1 replaces the whole list instead of adding to it.
        assertEquals(FakePageSource.items(1, 2), listing.getPagedList().getValue());
        assertSame(NetworkState.LOADED, listing.getNetworkState().getValue());
    }
}
