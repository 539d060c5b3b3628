/*
 * Binds one medal item by loading its image, showing its introduction, and turning its status into
 * a tag label and background. Taps are routed by login state and then by status. Users not logged
 * in by phone are sent to the login route. Logged-in users get a toast for status 0, or the
 * in-progress or earned achievement page for 1 or 2, with ids passed in a Bundle. The binder's
 * uuid is shared by every item it binds.
 */
package com.quarizo.readplan.view.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.click
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanMedalItemBean

/**
 * uuid may be null and is forwarded unchanged as params_2 on every routed tap.
 */
class ReadPlanAchievementItemViewBinder(val uuid: String?) : IGCItemViewBinder<ReadPlanMedalItemBean, ReadPlanAchievementItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.view_binder_plan_achievement_item, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<ReadPlanMedalItemBean>(view) {
        override fun onBind(item: ReadPlanMedalItemBean) {
            itemView.findViewById<ImageView>(R.id.ivMedal).takeIf {
                it != null
            }?.let {
                DdImageUtils.loadWithPlaceholder(itemView.context, it, item.imageUrl, R.drawable.bg_plan_achievement_item_bottom)
            }

            itemView.findViewById<IGCTextView>(R.id.tvTitle).takeIf {
                it != null
            }?.let {
                it.text = item.introduction
            }
            itemView.findViewById<IGCTextView>(R.id.tvType).takeIf {
                it != null
            }?.let {
                // For status 0, 1 and 2 the when block below overwrites this text; any other
                // status keeps this text and the layout's own background.
                it.text = "status 是 ${item.status}"
            }
            val tvStatus = itemView.findViewById<IGCTextView>(R.id.tvType)
            tvStatus.let {

                // 0: not earned, 1: in progress, 2: earned
                when (item.status) {
                    0 -> {
                        it.text = "未获得"
                        it.setBackgroundResource(R.drawable.bg_plan_tag_black)
                    }
                    1 -> {
                        it.text = "进行中"
                        it.setBackgroundResource(R.drawable.bg_plan_tag_green)
                    }
                    2 -> {
                        // The earned tag shows receiveTime in place of a fixed label.
                        it.text = item.receiveTime
                        it.setBackgroundResource(R.drawable.bg_plan_tag_purple)
                    }
                }
            }
            itemView.click {
                // Login is checked first, so even a status 0 tap needs a phone login before its
                // toast shows.
                if (!UserManager.isPhoneLogin) {
                    RouterHelper.openRoute(itemView.context, "juvenile.dedao.passport", "/passport/v2/login")
                } else {

                    val bundle = Bundle()
                    // String templates turn a null id or unitId into the text "null", so these
                    // keys are never left null.
                    bundle.putString("params_uuid", "${item.id}")
                    bundle.putString("params_1", "${item.unitId}")
                    bundle.putString("params_2", uuid)

                    // Statuses other than 0, 1 and 2 do nothing on tap.
                    when (item.status) {
                        0 -> {
                            ToastUtil.showToast("你还没有获得这个勋章哦，继续努力吧")
                        }
                        1 -> {
                            RouterHelper.openRouteWithBundle(itemView.context, "juvenile.dedao.readplan", "/readplan/achievement/doing", bundle)
                        }
                        2 -> {
                            RouterHelper.openRouteWithBundle(itemView.context, "juvenile.dedao.readplan", "/readplan/achievement/done", bundle)
                        }
                    }
                }
            }
        }
    }
}
