package com.alvavan.list.paging

/**
 * What a page load of a list came to.
 */
enum class Status {
    /** A page is being loaded. */
    RUNNING,

    /** A page was loaded and more may follow. */
    SUCCESS,

    /** A page failed to load; it can be retried. */
    FAILED,

    /** The list has ended; the footer says there is no more. */
    COMPLETE,

    /** The list has ended without any footer row below it. */
    COMPLETE_WITHOUT_HOLD
}
