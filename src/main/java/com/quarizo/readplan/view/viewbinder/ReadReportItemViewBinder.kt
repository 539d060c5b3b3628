/*
 * Binds one reading-report bean into a list row and runs its like toggle. onCreateViewHolder
 * inflates item_read_report, and ViewHolder.onBind fills the text, image, score and badge views.
 * onBind also wires two taps: the row opens the report route with four ids in a Bundle, and the
 * like area calls praiseFun and then updatePraiseUi. updatePraiseUi changes the bean's praiseFlag
 * and praiseCount in place before redrawing, so a later rebind shows the toggled values.
 * setPraiseUi is shared: bind draws a static icon, while a tap plays the animation.
 */
package com.quarizo.readplan.view.viewbinder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.quarizo.click
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadReportBean
import com.quarizo.readplan.view.widget.ReadReportScoreView

/**
 * praiseFun receives the bean and its praise state from before the toggle: 1 when already praised,
 * 0 otherwise.
 */
class ReadReportItemViewBinder(val praiseFun: ((data: ReadReportBean, isLike: Int) -> Unit) ) :
    IGCItemViewBinder<ReadReportBean, ReadReportItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_read_report, parent, false)
        return ViewHolder(rootView)
    }

    inner class ViewHolder(itemView: View) : IGCViewHolder<ReadReportBean>(itemView) {

        @SuppressLint("ResourceAsColor")
        override fun onBind(item: ReadReportBean) {
            when {
                // A null or empty title falls back to a caption built from the nickname.
                item.title.isNullOrEmpty() -> itemView.findViewById<IGCTextView>(R.id.tvTitle).text =
                    "${item.nickName}的作品"
                else -> itemView.findViewById<IGCTextView>(R.id.tvTitle).text =
                    item.title
            }

            itemView.findViewById<DDImageView>(R.id.ivReadReportImg)
                .setImgUrlWithHolder(R.drawable.plan_review_pic_bs, item.mainImg)
            itemView.findViewById<IGCTextView>(R.id.tvBookName).text = item.bookTitle
            itemView.findViewById<IGCTextView>(R.id.tvUserName).text = item.nickName
            itemView.findViewById<IGCTextView>(R.id.tvPublishDate).text = item.createTimeDesc

            // Null and zero both count as unscored, and the score view gets 0 for null, so both
            // cases draw the same way.
            if (null == item.score || 0 == item.score) {
                itemView.findViewById<IGCTextView>(R.id.tvNoScore).visibility = View.VISIBLE
            } else {
                itemView.findViewById<IGCTextView>(R.id.tvNoScore).visibility = View.GONE
            }

            itemView.findViewById<ReadReportScoreView>(R.id.mReportScoreView).setScore(item.score ?: 0)

            itemView.findViewById<DDImageView>(R.id.ivAvatar)
                .setAvatar(R.drawable.icon_home_page_top_information_default_head, item.userHeadUrl)

            // The excellent badge shows only when choose is exactly "1"; any other value, null
            // included, hides it.
            itemView.findViewById<DDImageView>(R.id.ivExcellent).visibility =
                if ("1" == item.choose) View.VISIBLE else View.GONE

            // A row tap opens the report page, passing the bean's noteId, planId, unitId and
            // bookId in the Bundle.
            itemView.click {
                RouterHelper.openRouteWithBundle(itemView.context,
                    "juvenile.dedao.readplan",
                    "/readplan/readreport",
                    Bundle().apply {
                        putString("noteId", item.id)
                        putString("planId", item.planId)
                        putString("unitId", item.unitId)
                        putString("bookId", item.bookId)
                    }
                )
            }
            // Counts above 1000 show "999+": 1001 gives "999+", 1000 gives "1000", and a null
            // count shows "0".
            var praiseCount = "0"
            item.praiseCount?.let { count ->
                praiseCount = when (count > 1000) {
                    true -> "999+"
                    else -> "$count"
                }
            }

            itemView.findViewById<IGCTextView>(R.id.tvPraiseCount).text = praiseCount

            // Binding passes isClick false, so a recycled row shows the static icon and never
            // replays the animation.
            setPraiseUi("1" == item.praiseFlag,false)
            itemView.findViewById<LinearLayout>(R.id.ivPraiseBg).click {
                // For a logged-out user the tap only opens the login route; neither the callback
                // nor the UI toggle runs.
                if (UserManager.isPhoneLogin().not()) {
                    RouterHelper.openRoute(itemView.context,
                        "juvenile.dedao.passport",
                        "/passport/v2/login"
                    )
                    return@click
                }
                // The callback gets the old flag, and then updatePraiseUi flips it. For example,
                // with flag "1" and count 5 the callback gets 1, the flag becomes "0" and the
                // count becomes 4.
                praiseFun.invoke(item,if( "1" == item.praiseFlag) 1 else 0)
                //完成后更新UI
                updatePraiseUi(item)

            }

        }

        /**
         * Changes the bean in place so that a later onBind shows the toggled state; a null
         * praiseCount stays null and displays "0".
         */
        fun updatePraiseUi(item:ReadReportBean){
            item.apply {
                praiseFlag = if ("1" == praiseFlag) "0" else "1"
                if("0" == praiseFlag){
                    praiseCount?.let { num->
                        praiseCount = num - 1
                    }
                }else{
                    praiseCount?.let { num->
                        praiseCount = num + 1
                    }
                }
            }
            var praiseCount = "0"
            item.praiseCount?.let { count ->
                praiseCount = when (count > 1000) {
                    true -> "999+"
                    else -> "$count"
                }
            }
            itemView.findViewById<IGCTextView>(R.id.tvPraiseCount).text = praiseCount
            // "999+" is display text only; keep the real count then
            praiseCount.toIntOrNull()?.let { item.praiseCount = it }
            setPraiseUi("1" == item.praiseFlag,true)
        }



        /**
         * isPraise picks the icon and text colour; isClick matters only when praised, choosing the
         * one-shot Lottie animation from the assets folder over the static pressed drawable.
         */
        private fun setPraiseUi(isPraise:Boolean,isClick:Boolean){
            if(isPraise) {
                if (isClick){
                    itemView.findViewById<LottieAnimationView>(R.id.ivPraise).setImageAssetsFolder("plan_icon_like_list_selected")
                    itemView.findViewById<LottieAnimationView>(R.id.ivPraise).setAnimation("plan_icon_like_list_selected.json")
                    itemView.findViewById<LottieAnimationView>(R.id.ivPraise).loop(false)
                    itemView.findViewById<LottieAnimationView>(R.id.ivPraise).playAnimation()
                }else{
                    itemView.findViewById<LottieAnimationView>(R.id.ivPraise)
                        .setImageResource(R.drawable.plan_review_icon_like_reverse_pressed)
                }

                itemView.findViewById<IGCTextView>(R.id.tvPraiseCount)
                    .setTextColor(itemView.context.resources.getColor(R.color.color_FF5F2E))
            }else{
                // The unpraised state always uses the static drawable and never animates.
                itemView.findViewById<LottieAnimationView>(R.id.ivPraise).setImageResource(R.drawable.plan_review_icon_like_reverse)
                itemView.findViewById<IGCTextView>(R.id.tvPraiseCount)
                    .setTextColor(itemView.context.resources.getColor(R.color.color_6D6D80))
            }
        }

    }
}
