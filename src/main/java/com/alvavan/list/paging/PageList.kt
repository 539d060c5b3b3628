package com.alvavan.list.paging

/**
 * The items a list has loaded so far, page after page, in order. A screen may change them in
 * place (insert a card, remove items) through ListManager.updatePageList; later pages are added
 * after whatever the list then holds.
 */
class PageList<T> internal constructor(val config: Config) : AbstractList<T>() {

    /**
     * Private storage. Reads through AbstractList see in-place changes at once.
     */
    private val items = ArrayList<T>()

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    /** Puts [item] at [index], moving the items from there on one place down. */
    fun insert(index: Int, item: T) {
        items.add(index, item)
    }

    /** Removes every item that is in [elements]; true when any was removed. */
    fun removeItems(elements: Collection<*>): Boolean = items.removeAll { it in elements }

    /**
     * Only a Listing appends pages; screens change items through insert and removeItems.
     */
    internal fun append(page: List<T>) {
        items.addAll(page)
    }

    /**
     * Paging settings of a list.
     *
     * pageSize: items asked for per page.
     */
    class Config(val pageSize: Int) {
        init {
            // A page size of 0 or less throws IllegalArgumentException here, before any load asks
            // for it.
            require(pageSize > 0) { "pageSize must be positive: $pageSize" }
        }
    }
}
