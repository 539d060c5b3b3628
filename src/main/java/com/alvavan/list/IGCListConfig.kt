package com.alvavan.list

import com.alvavan.list.paging.PageList

/**
 * App-wide defaults of the paged lists: the page size and the load-more footer views. Set once at
 * start; lists that set nothing of their own use these.
 */
class IGCListConfig private constructor() {

    companion object {
        private val INSTANCE = IGCListConfig()

        @JvmStatic
        fun getInstance(): IGCListConfig = INSTANCE

        const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * 20 items per page until setPageConfig replaces it. createListing reads this when it is
     * called, so only lists made afterwards get a new config.
     */
    private var pageConfig: PageList.Config = PageList.Config(DEFAULT_PAGE_SIZE)

    /**
     * Null until set. A ListManager without footer views of its own then shows no footer row.
     */
    private var loadMoreHolderLayout: IListHolderLayout? = null

    fun getPageConfig(): PageList.Config = pageConfig

    fun getLoadMoreHolderLayout(): IListHolderLayout? = loadMoreHolderLayout

    fun setPageConfig(config: PageList.Config): IGCListConfig {
        pageConfig = config
        return this
    }

    fun setLoadMoreHolderLayout(layout: IListHolderLayout): IGCListConfig {
        loadMoreHolderLayout = layout
        return this
    }
}
