package com.alvavan.list.paging

/**
 * Paging settings of a list.
 */
class PageList {

    /**
     * pageSize: items asked for per page.
     */
    class Config(val pageSize: Int) {
        init {
            require(pageSize > 0) { "pageSize must be positive: $pageSize" }
        }
    }
}
