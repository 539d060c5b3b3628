/*
 * Binds BaseLoadMoreBean items into the same layout_load_finish footer that
 * CommonLoadMoreCardViewBinder uses, but is declared over Any and the base
 * RecyclerView.ViewHolder. The two overrides cast and forward to the typed createHolder and
 * bindHolder, where the PatchProxy check and the real work happen.
 */
package com.quarizo.libbase.multitype.loadmore.item

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quarizo.libbase.R
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import me.drakeet.multitype.ItemViewBinder

/**
 * loadmore finish view holder binder
 */

class LoadMoreFinishBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, bean: Any) {
        // Throws ClassCastException unless the item is a BaseLoadMoreBean and the holder came from
        // createHolder, so this binder may be registered only for BaseLoadMoreBean.
        bindHolder(holder as ViewHolder, bean as BaseLoadMoreBean)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createHolder(inflater, parent)
    }

    fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // A supported patch, looked up through changeRedirect, supplies the holder instead.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeRedirect, false, 10006, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ViewHolder
        }
        val itemView = inflater.inflate(R.layout.layout_load_finish, parent, false)
        return ViewHolder(itemView)
    }

    fun bindHolder(holder: ViewHolder, item: BaseLoadMoreBean) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeRedirect, false, 10007, arrayOf<Class<*>>(ViewHolder::class.java, BaseLoadMoreBean::class.java), Void.TYPE).isSupported) {
            return
        }

        // An empty finish text leaves textPlaceHolder as inflated or as last bound.
        if (!TextUtils.isEmpty(item.getFinishText())) {
            val textView = holder.itemView.findViewById<IGCTextView>(R.id.textPlaceHolder)
            textView.text = item.getFinishText()
        }
    }

    /**
     * ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {

        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
