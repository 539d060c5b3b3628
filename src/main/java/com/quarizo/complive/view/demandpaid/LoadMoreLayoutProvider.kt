/*
 * Supplies the two footer views a paging list shows: one while more items load and one once
 * loading has finished. Each getter first offers the call to PatchProxy with the shared
 * changeQuickRedirect, and returns the proxy's view if it reports the call as supported. Otherwise
 * the getter inflates a new layout through AutoPointInflater, so each call returns a new view with
 * no parent.
 */
package com.quarizo.complive.view.demandpaid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bun.miitmdid.core.JLibrary
import com.quarizo.complive.R
import com.alvavan.list.ILoadMoreHolderLayout
import com.drasazo.creator.AppDelegate
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class LoadMoreLayoutProvider(private val appContext: Context) : ILoadMoreHolderLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getLoadMoreLayout(): View {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                1130,
                arrayOf<Class<*>>(),
                View::class.java)
        // A supported result replaces the whole body, and its value is cast to View and returned
        // unchanged.
        if (result.isSupported) {
            return result.result as View
        }
        // Inflated with a null parent and attachToRoot false, so the list that receives the view
        // must attach it and give it layout params.
        var v: View = AutoPointInflater.wrap(LayoutInflater.from(appContext)).inflate(R.layout.paging_load_more, null, false)
        return v
    }

    override fun getLoadFinishLayout(): View {
        val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                1131,
                arrayOf<Class<*>>(),
                View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // Unlike the loading row, this one inflates from JLibrary.context rather than appContext,
        // and reads its label from the application that AppDelegate returns.
        var loadFinish: View = AutoPointInflater.wrap(LayoutInflater.from(JLibrary.context)).inflate(R.layout.layout_load_finish, null)
        var tvLoadFinish: TextView = loadFinish.findViewById<TextView>(R.id.textPlaceHolder)
        // The placeholder text is replaced on every call, so whatever textPlaceHolder holds in the
        // layout file never shows.
        tvLoadFinish.setText(AppDelegate.getApplication().getString(R.string.load_more_comment_finish))
        return loadFinish
    }
}
