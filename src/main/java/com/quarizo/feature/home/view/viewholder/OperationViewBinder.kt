/*
 * Shows an OperationBean as one full-width IGCOperationPositionView row in a multitype
 * RecyclerView list. Each entry point first asks PatchProxy whether a loaded patch takes over the
 * call, and only runs the built-in body when it does not. Binding passes the bean's activities to
 * the view and sets a click listener that records the click with two statistics reporters and
 * opens the item's link.
 */
package com.quarizo.feature.home.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarizo.biz.report.home
import com.quarizo.biz.bi.report.ReportHome
import com.quarizo.feature.home.model.bean.OperationBean
import com.quarizo.feature.home.view.widgets.IGCOperationPositionView
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.alvavan.reporter.Reporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import me.drakeet.multitype.ItemViewBinder

class OperationViewBinder : ItemViewBinder<OperationBean, OperationViewBinder.ViewHolder>() {

    companion object {
        // Robust hotfix entry point, set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(inflater, parent), this, changeQuickRedirect, false, 4821, arrayOf(LayoutInflater::class.java, ViewGroup::class.java), ViewHolder::class.java)
        // When a patch handles the call, its result is returned as the holder without running the
        // body below.
        if (result.isSupported) {
            return result.result as ViewHolder
        } else {
            val view = IGCOperationPositionView(parent.context)
            // The row fills the list's width, and its height follows its content.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OperationBean) {
        if (PatchProxy.proxy(arrayOf(holder, item), this, changeQuickRedirect, false, 4822, arrayOf(ViewHolder::class.java, OperationBean::class.java), Void.TYPE).isSupported) {
            return
        } else {
            // This cast cannot fail because ViewHolder only accepts an IGCOperationPositionView,
            // including holders a patch creates.
            val view = holder.itemView as IGCOperationPositionView
            view.setItems(item.activities)
            // The listener is set again on every bind, so it replaces the one from the recycled
            // row's previous bind.
            view.onItemClickListener = object : IGCOperationPositionView.OnItemClickListener {
                override fun onItemClick(position: Int, item: OperationBean.OperationItem) {
                    if (PatchProxy.proxy(arrayOf(position, item), this, changeQuickRedirect, false, 4823, arrayOf(Int::class.java, OperationBean.OperationItem::class.java), Void.TYPE).isSupported) {
                        return
                    } else {
                        // The position comes from the view and is the index of the clicked item
                        // within this row.
                        val home: ReportHome = StatisticsReporter.home()
                        home.clickOperation(item.title, position, item.activityId)
                        RouterHelper.openUrl(view.context, item.linkUrl)
                        Reporter.of(com.quarizo.libbase.statistics.report.sensors.ReportHome::class.java).reportClick("", position.toString(), item.title, item.linkUrl, "")
                    }
                }
            }
        }
    }

    /**
     * The constructor's parameter type ensures that itemView is always an
     * IGCOperationPositionView.
     */
    inner class ViewHolder(itemView: IGCOperationPositionView) : RecyclerView.ViewHolder(itemView)
}
