/*
 * Holds the text for the end-of-list row that LoadMoreFinishBinder binds. The text is fixed at
 * construction and can be replaced with setFinishText.
 */
package com.quarizo.libbase.multitype.loadmore.item

import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.R
import com.quarizo.libdata.manager.ManagerRegistry
import com.drasazo.creator.AppDelegate
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BaseLoadMoreBean : BaseItem() {
    private var textFinish: String
    init {
        // The elvis only catches null, so a config value of "" is kept, and LoadMoreFinishBinder
        // then leaves the row's text view unchanged.
        textFinish = ManagerRegistry.getCachedG(AppDelegate.getApplicationContext()).getLoadMoreFinishText() ?: AppDelegate.getApplicationContext().getString(R.string.common_no_load_more_text)
    }
    fun setFinishText(textFinish: String) {
        // A supported patch replaces the assignment entirely.
        if (PatchProxy.proxy(arrayOf(textFinish), this, changeQuickRedirect, false, 10005, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.textFinish = textFinish
    }

    fun getFinishText(): String {
        return textFinish
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
