/*
 * Applies each share-page load result to ShareAppActivity. On a SuccessModel it fills the coupon
 * text, stores the cards on the activity and, when an invite detail URL exists, turns the
 * toolbar's right title into a link to it. It then builds the pages, sets up the pager and shows
 * the success layout. An ErrorModel shows the error layout, and a null or any other model changes
 * nothing.
 */
package com.quarizo.juvenile.business.shareapp

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.shareapp.model.ShareAppInfoBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.setClickListener

class ShareInfoObserver(internal val activity: ShareAppActivity)
    : Function1<LiveDataModel<ShareAppInfoBean>?, Unit> {

    /**
     * Passes the model straight to onModelChanged, so this object can be used wherever a function
     * of the model is expected.
     */
    override fun invoke(model: LiveDataModel<ShareAppInfoBean>?) {
        onModelChanged(model)
    }

    fun onModelChanged(model: LiveDataModel<ShareAppInfoBean>?) {
        if (model is SuccessModel) {
            //获取活动总券
            model.data.regularSummary?.let {
                val view = activity.findViewById<TextView>(R.id.tvCoupon)
                view.text = it
            }
            //设置分享页卡片
            model.data.cards?.let {
                // When cards is null, shareImages keeps its earlier value, and the pages are still
                // rebuilt from that value below.
                activity.shareImages = it
            }
            //我的邀请详情
            model.data.inviteDetailUrl?.let {
                activity.parentToolbar.setRightTitleText(activity.getString(R.string.app_share_detail))
                activity.parentToolbar.setRightTitleColor(ContextCompat.getColor(activity.self(), R.color.main_color))
                // The click listener holds the detail URL and this observer, so the toolbar title
                // works only when the response carries inviteDetailUrl.
                activity.parentToolbar.mTxtRightTitle.setClickListener(
                    InviteShareClickListener(it, this))
            }
            // These calls run after all the optional fields above have been applied, whether or
            // not any of them was present.
            activity.buildPageViews()
            activity.setupViewPager()
            activity.mStatusFrameLayout.showCallback(SuccessCallback::class.java)
        } else if (model is ErrorModel) {
            activity.mStatusFrameLayout.showCallback(ErrorCallback::class.java)
        }
    }
}
