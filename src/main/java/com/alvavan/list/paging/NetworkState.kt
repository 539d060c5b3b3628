package com.alvavan.list.paging

/**
 * The state of a list's loading, as its screen observes it. The shared states are single
 * instances (compare them with ==); a failure carries the error's message.
 *
 * LOADED is the first page (of the list or of a refresh), LOADED_MORE a later one; NO_MORE says
 * the list has ended and its "no more" footer shows.
 */
class NetworkState private constructor(val status: Status, val msg: String? = null) {

    override fun toString(): String = if (msg == null) "NetworkState($status)" else "NetworkState($status, $msg)"

    /**
     * LOADING and LOADING_MORE share RUNNING, and LOADED and LOADED_MORE share SUCCESS. Only the
     * instance tells them apart.
     */
    companion object {
        /** The first page is loading. */
        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        /** A later page is loading. */
        @JvmField
        val LOADING_MORE = NetworkState(Status.RUNNING)

        /** The first page has loaded. */
        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)

        /** A later page has loaded. */
        @JvmField
        val LOADED_MORE = NetworkState(Status.SUCCESS)

        /** The last page has loaded; the list shows its "no more" footer. */
        @JvmField
        val NO_MORE = NetworkState(Status.COMPLETE)

        /** A load ended the list without delivering items and without a footer. */
        internal val ENDED_WITHOUT_HOLD = NetworkState(Status.COMPLETE_WITHOUT_HOLD)

        /**
         * A new instance each time, so failures are recognised by status FAILED, not by ==.
         */
        internal fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
