package com.alvavan.list.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * A page-keyed source for the tests: it records every load it is asked for, and the test answers
 * them through their callbacks, as a network reply would.
 */
public class FakePageSource extends PageKeyDataSource<String, String> {

    /** One load asked of the source. */
    public static final class Call {
        public final boolean initial;
        public final String key;
        public final int page;
        public final int pageSize;
        public final LoadCallback<String> callback;

        /**
         * A load stays pending until the test answers it through callback, as a network reply
         * would.
         */
        Call(boolean initial, String key, int page, int pageSize, LoadCallback<String> callback) {
            this.initial = initial;
            this.key = key;
            this.page = page;
            this.pageSize = pageSize;
            this.callback = callback;
        }

        /** Answers with the page's items, "page<N>-0" .. "page<N>-<count-1>". */
        public void answer(int count) {
            // This only delivers the items. Ending the list takes a separate onFinish on the
            // callback.
            callback.onResult(FakePageSource.items(page, count));
        }
    }

    public final List<Call> calls = new ArrayList<>();

    @Override
    public void loadInitial(PageKeyDataSource<String, String>.LoadParams params, LoadCallback<String> callback) {
        // The first load is recorded with initial set to true. Nothing is answered here.
        calls.add(new Call(true, params.getKey(), params.getPage(), params.getPageSize(), callback));
    }

    @Override
    public void loadAfter(PageKeyDataSource<String, String>.LoadParams params, LoadCallback<String> callback) {
        // Later pages are recorded with initial set to false, together with the page number the
        // listing asks for.
        calls.add(new Call(false, params.key(), params.page(), params.pageSize(), callback));
    }

    public Call last() {
        // This throws if the source has not been asked for anything yet.
        return calls.get(calls.size() - 1);
    }

    public static List<String> items(int page, int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // For example, page 2 with count 3 gives "page2-0", "page2-1", "page2-2".
            items.add("page" + page + "-" + i);
        }
        return items;
    }

    /** A factory that makes a new FakePageSource per run and keeps them all. */
    public static final class Factory implements DataSource.DataFactory<String, String> {
        /**
         * Every source is kept, so tests can count refreshes and still reach a replaced source.
         */
        public final List<FakePageSource> made = new ArrayList<>();

        @Override
        public DataSource<String, String> createData() {
            FakePageSource source = new FakePageSource();
            made.add(source);
            return source;
        }

        public FakePageSource current() {
            // This is the most recently made source. It throws if none has been made.
            return made.get(made.size() - 1);
        }
    }
}
