/*
 * Reward dialog that shows one ReadPlanMedalDetailBean: the medal image, a received-count line, an
 * introduction, the user's avatar and nickname, the receive time and the reward text. bindViews
 * fills every view from the bean and wires two share buttons through
 * ViewClickHelper.setRepeatClick. Each share listener dismisses the dialog and then calls the
 * matching callback the caller supplied, friendClick or zoneClick.
 */
package com.quarizo.readplan.view.dialog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SpanUtils
import com.quarizo.ViewClickHelper
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean

/**
 * Both click callbacks are required and have no default, so every caller must handle both share
 * targets.
 */
class ReadPlanRewardDialog(
    context: Context,
    private val medalDetail:ReadPlanMedalDetailBean,
    private val friendClick:((View)->Unit) ,
    private val zoneClick:((View)->Unit)
    ) : BaseReadPlanDialog(context){

    override fun getLayoutId(): Int = R.layout.dialog_read_plan_receive_reward

    override fun getTopLottieAnimView(): LottieAnimationView? {
        return findViewById(R.id.animView)
    }

    override fun bindViews() {
        findViewById<DDCoreImageView>(R.id.medalImage).setImageUrl(medalDetail.imageUrl)
        // SpanUtils joins three segments, and setForegroundColor applies only to the segment
        // appended just before it. With receiveCount 3, the fixed prefix and suffix keep the
        // default color and only "3" takes R.color.dd_base_app.
        findViewById<IGCTextView>(R.id.totalRewardDesc).text = SpanUtils().append("已累计获得 ")
            .append(medalDetail.receiveCount.toString())
            .setForegroundColor(ContextCompat.getColor(context, R.color.dd_base_app))
            .append(" 枚勋章").create()
        findViewById<IGCTextView>(R.id.totalRewardSubDesc).text = medalDetail.introduction
        findViewById<DDCoreImageView>(R.id.userIcon).setImageUrl(medalDetail.headUrl)
        findViewById<IGCTextView>(R.id.nickName).text = medalDetail.nickName
        findViewById<IGCTextView>(R.id.timeText).text = medalDetail.receiveTime
        findViewById<IGCTextView>(R.id.rewardContentText).text =medalDetail.receiveText
        ViewClickHelper.setRepeatClick(findViewById(R.id.wxFriendShareButton),listener = ShareFriendClickListener(this))
        ViewClickHelper.setRepeatClick(findViewById(R.id.wxZoneShareButton),listener = ShareZoneClickListener(this))
    }
    private class ShareFriendClickListener(private val dialog:ReadPlanRewardDialog) : Function1<View, Unit> {
        override fun invoke(v: View) {
            dialog.dismiss()
            // The callback receives the share button looked up by id again, not the listener's v
            // argument, and it runs after the dialog is dismissed.
            dialog.friendClick(dialog.findViewById(R.id.wxFriendShareButton))
        }
    }
    private class ShareZoneClickListener(private val dialog:ReadPlanRewardDialog) : Function1<View, Unit> {
        override fun invoke(v: View) {
            dialog.dismiss()
            // Same order as the friend share: dismiss first, then pass the zone share button to
            // zoneClick.
            dialog.zoneClick(dialog.findViewById(R.id.wxZoneShareButton))
        }
    }

}
