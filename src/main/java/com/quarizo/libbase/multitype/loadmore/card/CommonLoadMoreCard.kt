package com.quarizo.libbase.multitype.loadmore.card

import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.base.BaseCardBean
import com.quarizo.libdata.manager.ManagerRegistry
import com.drasazo.creator.AppDelegate

/**
 * 加载更多卡片
 */
class CommonLoadMoreCard : BaseCardBean() {
    private var loadMoreText: String? = null
    /**
     * The text is fixed at construction: the cached finish text if present, otherwise the bundled
     * default string.
     */
    init {
        loadMoreText = ManagerRegistry.getCachedG(AppDelegate.getApplicationContext()).getLoadMoreFinishText()
                ?: AppDelegate.getApplicationContext().getString(R.string.common_no_load_more_text)
    }
    fun getLoadMoreText(): String? {
        return loadMoreText
    }

    /**
     * The text shown in place of the one chosen at construction, for lists that bring their own
     * "no more" tip (the paid live course's tabs).
     */
    var tip: String?
        get() = loadMoreText
        set(value) {
            loadMoreText = value
        }
}
