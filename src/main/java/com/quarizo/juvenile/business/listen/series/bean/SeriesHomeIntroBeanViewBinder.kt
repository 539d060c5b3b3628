/*
 * Turns a SeriesHomeIntroBean into one row of a MultiType list. onCreateViewHolder inflates the
 * intro row layout, and onBindViewHolder writes the bean's intro into tvIntro, or fixed text when
 * the intro is null or empty. Both methods first hand the call to a Robust hot-fix redirect when
 * one is installed, and use its result if the patch supports that method.
 */
package com.quarizo.juvenile.business.listen.series.bean

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.juvenile.R
import com.quarizo.libbase.BaseViewHolder
import com.quarizo.libwidget.textview.IGCTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.ItemViewBinder

class SeriesHomeIntroBeanViewBinder : ItemViewBinder<SeriesHomeIntroBean, SeriesHomeIntroBeanViewBinder.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        if (changeQuickRedirect != null) {
            val patch = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 7082,
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java), SeriesHomeIntroBeanViewBinder.ViewHolder::class.java)
            if (patch.isSupported) {
                return patch.result as SeriesHomeIntroBeanViewBinder.ViewHolder
            }
        }
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the inflated root its layout params.
        val root = inflater.inflate(R.layout.item_listen_series_intro, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, seriesHomeIntroBean: SeriesHomeIntroBean) {
        if (changeQuickRedirect != null) {
            val patch = PatchProxy.proxy(arrayOf<Any>(holder, seriesHomeIntroBean), this, changeQuickRedirect, false, 7083,
                    arrayOf(SeriesHomeIntroBeanViewBinder.ViewHolder::class.java, SeriesHomeIntroBean::class.java), Void.TYPE)
            if (patch.isSupported) {
                return
            }
        }
        // TextUtils.isEmpty is true for both null and "", so either case shows the fixed text
        // below.
        if (!TextUtils.isEmpty(seriesHomeIntroBean.getSeriesIntro())) {
            holder.itemView.findViewById<IGCTextView>(R.id.tvIntro).setText(seriesHomeIntroBean.getSeriesIntro())
        } else {
            holder.itemView.findViewById<IGCTextView>(R.id.tvIntro).setText("this is intro")
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
