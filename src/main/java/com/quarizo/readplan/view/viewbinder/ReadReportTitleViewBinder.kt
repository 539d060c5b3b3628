/*
 * Binds a section header row with a fixed title, a "全部" link and an optional empty placeholder.
 * onCreateViewHolder inflates the header layout, and Holder.onBind sets the views and the link's
 * tap handler. Tapping the link sends a logged-out user to the login page; otherwise it opens the
 * bean's linkUrl.
 */
package com.quarizo.readplan.view.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarizo.click
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadReportTitleBean
import org.jetbrains.anko.textResource

class ReadReportTitleViewBinder :
    IGCItemViewBinder<ReadReportTitleBean, ReadReportTitleViewBinder.Holder>() {
    class Holder(view: View) : IGCViewHolder<ReadReportTitleBean>(view) {
        override fun onBind(item: ReadReportTitleBean) {
            // The title and link label are fixed; only the empty view and the link target come
            // from the bean.
            itemView.findViewById<TextView>(R.id.tvTitle).textResource = R.string.read_plan_after_reading

            itemView.findViewById<IGCTextView>(R.id.tvMore).text = "全部"

            // The empty placeholder is visible only while showEmptyView is true.
            itemView.findViewById<View>(R.id.itemEmptyView).visibility =
                if (item.showEmptyView) View.VISIBLE else View.GONE

            itemView.findViewById<IGCTextView>(R.id.tvMore)
                .click {
                    // A logged-out user only reaches the login page; no URL is opened.
                    if (UserManager.isPhoneLogin().not()) {
                        UserManager.openLoginPage(itemView.context)
                        return@click
                    }

                    // When linkUrl is null the tap does nothing.
                    item.linkUrl?.let { url ->
                        RouterHelper.openUrl(itemView.context, url)
                    }
                }
        }
    }

    /**
     * The header layout is inflated without attaching it; the list attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val rootView = inflater.inflate(R.layout.item_read_plan_sale_note_list_title, parent, false)
        return Holder(rootView)
    }
}
