package com.alvavan.list

/**
 * Tells a paging adapter how two versions of its items differ, so that only the changed rows are
 * redrawn when a new list is shown: whether two items are the same entry, whether that entry's
 * contents changed, and what changed (a payload for a partial rebind; null for a full one).
 */
interface IDiffCallback {

    fun areItemsTheSame(previousData: Any?, nextData: Any?): Boolean

    fun areContentsTheSame(previousData: Any?, nextData: Any?): Boolean

    /**
     * The default null asks for a full rebind of the changed item.
     */
    fun getChangePayload(previousData: Any?, nextData: Any?): Any? = null
}
