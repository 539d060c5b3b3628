/*
 * Binds the ordinary profile menu rows. onCreateViewHolder inflates item_profile_normal as a
 * ProfileItemView, and onBind copies an ItemNormalBean's icon, title, right-hand text and
 * red-point flag into it. A tap hides the red point and passes item.key to the extraClickListener
 * given to the constructor. It then reports the key to analytics for phone-login users and routes
 * to item.linkUrl with extraData as a parameter. The study report link is the only route that
 * checks for a phone login, and it opens the login screen when there is none. The holder is an
 * inner class so its click handler can reach extraClickListener.
 */
package com.quarizo.juvenile.business.profile.holder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.bi.report.ReportProfile
import com.quarizo.biz.report.profile
import com.quarizo.click
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.profile.model.ProfileMenu
import com.quarizo.juvenile.business.profile.model.bean.ItemNormalBean
import com.quarizo.juvenile.business.profile.viewmodel.ProfileViewModel
import com.quarizo.juvenile.business.profile.widget.ProfileItemView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap

class ProfileItemViewBinder constructor(private val extraClickListener: (String) -> Unit) : IGCItemViewBinder<ItemNormalBean,
        ProfileItemViewBinder.ItemViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    inner class ItemViewHolder(val view: ProfileItemView) : IGCViewHolder<ItemNormalBean>(view) {
        override fun onBind(item: ItemNormalBean) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 8440,
                            arrayOf<Class<*>>(ItemNormalBean::class.java), Void.TYPE).isSupported) {
                return
            }
            view.setIcon(item.icon)
            view.setLabel(item.titleText)
            view.setInfo(item.rightText)
            view.tipVisible(item.hasRedPoint)
            view.click {
                // Only the view changes here. item.hasRedPoint keeps its value, so a later bind of
                // the same item shows the point again.
                view.tipVisible(false)
                // The map stays empty when extraData is null, so the route gets no parameters;
                // otherwise it holds the single entry extraData.
                val map = HashMap<String, String>()
                if (item.extraData != null) {
                    map["extraData"] = item.extraData!!
                }
                // The listener and the report both run before routing, including when routing ends
                // at the login screen.
                extraClickListener.invoke(item.key)
                report(item.key)
                // The study report entry requires a phone login first
                if (item.linkUrl == ProfileMenu.WX_STUDY_REPORT_URL) {
                    // For example, tapping the study report without a phone login opens the login
                    // screen with source "source_app" and never reaches the report. With a phone
                    // login, or for any other link, the URL opens with the map.
                    if (UserManager.instance.isPhoneLogin()) RouterHelper.openUrlWithParams(it.context, item.linkUrl, map) else
                        RouterHelper.openLoginWithSource(view.context, "source_app")
                } else RouterHelper.openUrlWithParams(it.context, item.linkUrl, map)
            }
        }

        fun report(key: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 8441,
                            arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // Users without a phone login are never reported, whatever the key.
            if (!UserManager.instance.isPhoneLogin()) return
            val reporter = ReportProfile
            val instance = StatisticsReporter.profile()
            // Each of the thirteen keys below maps to its own ReportProfile call; a null or
            // unlisted key reports nothing.
            when (key) {
                "key_item_wallet" -> reporter.clickWallet(instance)
                "key_item_coupon" -> reporter.clickCoupon(instance)
                "key_item_download" -> reporter.clickMyDownload(instance)
                "key_item_favorites" -> reporter.clickMyFavorites(instance)
                "key_item_order" -> reporter.clickOrder(instance)
                "key_item_wx_study_report" -> reporter.clickWXReport(instance)
                "key_item_feedback" -> reporter.clickFeedBack(instance)
                "key_item_comment" -> reporter.clickComment(instance)
                "key_item_customer_service" -> reporter.clickCustomerService(instance)
                "key_item_recommend_friend" -> reporter.clickRecommend(instance)
                "key_item_invite_friend" -> reporter.clickInviteFriend(instance)
                "key_item_exchange" -> reporter.clickExchange(instance)
                "key_item_integral" -> reporter.clickIntegral(instance)
            }
        }
    }

    private var viewModel: ProfileViewModel? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileItemViewBinder.ItemViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect,
                false, 8439, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
                ProfileItemViewBinder.ItemViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ProfileItemViewBinder.ItemViewHolder
        }
        val context = parent.context
        // The cast requires the parent's context to be an AppCompatActivity, and any other context
        // throws ClassCastException here. ViewModelProviders returns the ProfileViewModel scoped
        // to that activity.
        viewModel = ViewModelProviders.of(context as AppCompatActivity).get(ProfileViewModel
        ::class.java)
        // The root of item_profile_normal must be a ProfileItemView for this cast to succeed.
        return ItemViewHolder(inflater.inflate(R.layout.item_profile_normal, parent, false) as
                ProfileItemView)
    }
}
