package com.alvavan.list.paging

/**
 * A data source that loads its list a page at a time, by page number: page 1 through
 * [loadInitial], pages 2, 3, ... through [loadAfter], each asked with the list's key and page
 * size. A load answers through its [LoadCallback]: the page's items with onResult, then, when it
 * was the last page, onFinish (the list shows its "no more" footer) or onFinishWithoutNoMoreData
 * (the list just ends); a failed load calls onError and can be retried.
 */
abstract class PageKeyDataSource<K, V> : DataSource<K, V>() {

    /** Loads the first page (page 1). */
    abstract fun loadInitial(params: LoadParams, callback: LoadCallback<V>)

    /** Loads the page after those loaded (params.page: 2, 3, ...). */
    abstract fun loadAfter(params: LoadParams, callback: LoadCallback<V>)

    @Suppress("UNCHECKED_CAST")
    internal override fun load(initial: Boolean, key: Any?, page: Int, pageSize: Int, callback: LoadCallback<V>) {
        // Unchecked cast of the key given to createListing. A wrong type fails only where the key
        // is used.
        val params = LoadParams(key as K?, page, pageSize)
        if (initial) {
            loadInitial(params, callback)
        } else {
            loadAfter(params, callback)
        }
    }

    /**
     * What one load asks for: the list's key (null when the list has none), the page number
     * (from 1) and the page size. Readable as properties or through getKey()/getPage()/getPageSize().
     */
    inner class LoadParams internal constructor(key: K?, page: Int, pageSize: Int) {

        @get:JvmName("key")
        val key: K? = key

        @get:JvmName("page")
        val page: Int = page

        @get:JvmName("pageSize")
        val pageSize: Int = pageSize

        fun getKey(): K? = key

        fun getPage(): Int = page

        fun getPageSize(): Int = pageSize

        override fun toString(): String = "LoadParams(key=$key, page=$page, pageSize=$pageSize)"
    }

    /**
     * The answer of one load. Calls may come on any thread; the list applies them on the main
     * thread, in order. Calls for a run the list has since refreshed away are ignored.
     */
    interface LoadCallback<V> {
        /** The items of the page (null or empty: none); they are added to the list. */
        fun onResult(data: List<V>?)

        /** The page was the last: the list ends and shows its "no more" footer. */
        fun onFinish()

        /** The page was the last: the list ends without a footer (for a one-page or placeholder list). */
        fun onFinishWithoutNoMoreData()

        /** The load failed; the list keeps what it has and the load can be retried. */
        fun onError(t: Throwable?)
    }
}
