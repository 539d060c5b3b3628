/*
 * Sets global list settings at startup: a PageList.Config built with 10, and a load-more holder
 * whose finished state shows a text view. That view's text comes from a cached registry value,
 * with a string resource as the fallback.
 */
package com.quarizo.juvenile.base.creator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quarizo.juvenile.R
import com.quarizo.libdata.manager.ManagerRegistry
import com.alvavan.list.BaseLoadMoreHolderLayout
import com.alvavan.list.IGCListConfig
import com.alvavan.list.paging.PageList
import com.drasazo.creator.AbsIGCApplication
import com.drasazo.creator.AppDelegate
import com.drasazo.creator.BaseCreator
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

class LoadFinishCreator : BaseCreator() {

    override fun init(app: AbsIGCApplication) {
        IGCListConfig.getInstance().setPageConfig(PageList.Config(10))
            .setLoadMoreHolderLayout(object : BaseLoadMoreHolderLayout(app.applicationContext) {
                override fun getLoadFinishLayout(): View {
                    // A new view is inflated on every call, each carrying the text current at that
                    // moment.
                    return inflateLoadFinishView(app.applicationContext)
                }
            })
    }

    private fun inflateLoadFinishView(context: Context): View {
        val view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(R.layout.layout_load_finish, null)
        // Uses loadFinishText when it is non-null; a null value falls back to the
        // common_no_load_more_text resource.
        view.findViewById<TextView>(R.id.textPlaceHolder).text = ManagerRegistry.getCachedG(AppDelegate.getApplicationContext()).loadFinishText()
            ?: AppDelegate.getApplicationContext().getString(R.string.common_no_load_more_text)
        return view
    }
}
