/*
 * Binds the profile header row. onCreateViewHolder inflates item_profile_header into a
 * HeaderViewHolder, and onBind fills the avatar, nickname, subtitle and three study counters from
 * an ItemHeaderBean. The avatar call and the subtitle colour are chosen by whether UserManager
 * reports a phone login. Binding also restarts a floating animation on the earth icon and makes
 * the holder the click listener for the nickname, avatar and subtitle. A click opens the linkUrl
 * saved by the latest onBind and reports an edit click or a login click, again by login state.
 * Every method checks for a Robust patch and returns early when one handles the call.
 */
package com.quarizo.juvenile.business.profile.holder

import android.animation.ObjectAnimator
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.bi.report.ReportProfile
import com.quarizo.biz.report.profile
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.profile.model.bean.ItemHeaderBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.utils.getDp
import com.luojilab.netsupport.autopoint.AutoPointHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.item_profile_header.view.*

class ProfileHeaderViewBinder : IGCItemViewBinder<ItemHeaderBean, ProfileHeaderViewBinder.HeaderViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class HeaderViewHolder(val view: View) : IGCViewHolder<ItemHeaderBean>(view),
            View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Set on every bind and read on click, so a recycled holder opens the link of the item it
         * now shows. It is null until the first bind.
         */
        private var linkUrl: String? = null
        private var context: Context = view.context
        /**
         * Kept so the next bind can cancel the animator that the previous bind started on the same
         * icon.
         */
        private var earthAnimator: ObjectAnimator? = null
        override fun onBind(item: ItemHeaderBean) {
            if (PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 8435,
                            arrayOf<Class<*>>(ItemHeaderBean::class.java), Void.TYPE).isSupported) {
                return
            }
            // Phone-login users get setAvatar and others get setAvatarGif; both calls receive the
            // same placeholder drawable and item.avatarUrl.
            if (UserManager.instance.isPhoneLogin()) {
                view.ivAvatar.setAvatar(R.drawable.gif_avatar_placeholder, item.avatarUrl)
            } else {
                view.ivAvatar.setAvatarGif(R.drawable.gif_avatar_placeholder, item.avatarUrl)
            }
            view.tvNickname.text = item.nickName
            view.tvSubTitle.text = item.subTitle
            // Users without a phone login see the subtitle in main_color, and users with one see
            // it in color_A1A1B3.
            if (!UserManager.instance.isPhoneLogin()) {
                view.tvSubTitle.setTextColor(
                        ContextCompat.getColor(context, R.color.main_color))
            } else {
                view.tvSubTitle.setTextColor(
                        ContextCompat.getColor(context, R.color.color_A1A1B3))
            }
            view.tvTodayStudyTime.text = item.todayStudyMinute.toString()
            view.tvContinueStudyTime.text = item.continueStudyDay.toString()
            view.tvTotalStudyCount.text = item.totalStudyCount.toString()
            linkUrl = item.linkUrl

            // Endless up-and-down floating of the earth icon
            earthAnimator?.cancel()
            // The earlier animator was cancelled just above, so a rebound holder never runs two
            // animators on ivEarth. The new one moves translationY from -getDp(5f) to getDp(5f).
            val animator = ObjectAnimator.ofFloat(view.ivEarth, "translationY",
                    -getDp(5f), getDp(5f))
            earthAnimator = animator
            animator.apply {
                // 2 is ValueAnimator.REVERSE and -1 is INFINITE. With duration 1400 the icon
                // travels one way in 1400 ms and back in 1400 ms, a 2800 ms cycle that never
                // stops.
                repeatMode = 2
                repeatCount = -1
                duration = 1400
            }
            animator.start()

            // The holder itself is the listener, so all three views share onClick and the same
            // linkUrl.
            view.tvNickname.setOnClickListener(this)
            view.ivAvatar.setOnClickListener(this)
            view.tvSubTitle.setOnClickListener(this)

        }

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // Click tracking runs before the patch check, so the click is recorded whether or not
            // a patch handles it.
            AutoPointHelper.getInstance().trackClick(v)
            if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                            changeQuickRedirect, false, 8436, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                // trackViewOnClick is called on both exits, so the analytics SDK sees the click
                // whether the patch path or the normal path ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
            RouterHelper.openUrl(view.context, linkUrl)
            if (UserManager.instance.isPhoneLogin()) {
                ReportProfile.clickEdit(StatisticsReporter.profile())
            }else{
                ReportProfile.clickLogin(StatisticsReporter.profile())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProfileHeaderViewBinder.HeaderViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect,
                false, 8434, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java),
                ProfileHeaderViewBinder.HeaderViewHolder::class.java)
        if (result.isSupported) {
            return result.result as ProfileHeaderViewBinder.HeaderViewHolder
        }
        // attachToRoot is false because the list attaches the view itself; parent is passed only
        // so the layout gets matching layout params.
        return HeaderViewHolder(inflater.inflate(R.layout.item_profile_header, parent, false))
    }
}
