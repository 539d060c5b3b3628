/*
 * Binds one reading-plan card in the purchased list: title, subtitle, cover image, progress bar,
 * action button label and paid label. The label is worked out in layers: a start label is set on
 * every bind, then overwritten from studyProcess, and, when progress is not positive, from the
 * study date PlanProgressStore keeps for the plan id. A boughtTime of -1 selects the experience
 * wording and hides the paid label; any other value selects the study wording and shows it. The
 * button and the whole row both open the read-plan home route with the plan id and type_plan_unit.
 */
package com.quarizo.juvenile.business.me.purchased.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.quarizo.ddClick
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.model.bean.ReadPlanItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.planhelper.PlanProgressStore
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.button.IGCCommonButton
import com.quarizo.libwidget.textview.IGCTextView

class ReadPlanItemViewBinder : IGCItemViewBinder<ReadPlanItemBean, ReadPlanItemViewBinder.ViewHolder>() {
    companion object {
        /**
         * Sent as params_type by both click handlers, which build identical bundles.
         */
        const val type_plan_unit = 0
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_purchase_read_plan_child_item, parent, false))
    }

    class ViewHolder(itemView: View) : IGCViewHolder<ReadPlanItemBean>(itemView) {

        override fun onBind(item: ReadPlanItemBean) {
            itemView.findViewById<IGCTextView>(R.id.tvSkuName).text = item.title
            itemView.findViewById<IGCTextView>(R.id.tvSubTitle).text = item.subTitle
            // Any exception from setting the cover URL is swallowed, so the rest of the card still
            // binds.
            try {
                itemView.findViewById<DDImageView>(R.id.ivReadPlanImg)?.setImageUrl(item.coverUrl)

            } catch (e: Exception) {

            }
            itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).ddClick {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.readPlanId)
                bundle.putInt("params_type", type_plan_unit)
                RouterHelper.openRouteWithBundle(
                    itemView.context,
                    "juvenile.dedao.readplan",
                    "/readplan/home",
                    bundle
                )
            }
            //进度条
            itemView.findViewById<ProgressBar>(R.id.studyProgress).visibility = View.GONE
            // The hidden progress bar above and this start label reset a recycled row, so a plan
            // without progress never shows the previous item's bar or text; the branches below
            // only overwrite them.
            itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text =
                if (item.boughtTime != -1L) "开始学习" else "开始体验"

            /**
             * 按钮文案（boughtTime 为 -1 时用“体验”，否则用“学习”）：
             * 有进度且小于100：继续学习 / 继续体验
             * 进度达到100：已完成
             * 无进度但有学习记录：继续学习 / 继续体验
             * 无进度也无学习记录：开始学习 / 开始体验
             */

            //进度相关 ：学习中、已完成、未开始学习
            item.studyProcess?.let { studyProcess ->
                if (studyProcess > 0) {
                    // Example: studyProcess 40 with boughtTime not -1 shows the bar at 40 and the
                    // continue-studying label; with boughtTime -1 it shows the continue-experience
                    // label instead.
                    itemView.findViewById<ProgressBar>(R.id.studyProgress).visibility = View.VISIBLE
                    itemView.findViewById<ProgressBar>(R.id.studyProgress).progress = studyProcess
                    if (studyProcess < 100) {
                        if (item.boughtTime != -1L) {
                            itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "继续学习"
                        } else {
                            itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "继续体验"
                        }
                    } else {
                        // Any value of 100 or more gives the completed label, whatever boughtTime
                        // is.
                        itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "已完成"
                    }
                } else {
                    // With zero or negative progress, a stored study date above 0 for this plan
                    // still counts as started. If readPlanId is null, the button keeps the start
                    // label set earlier on every bind; the same holds when studyProcess is null.
                    item.readPlanId?.let { id ->
                        if ((PlanProgressStore.getStudyDate(id) > 0L)) {
                            if (item.boughtTime != -1L) {
                                itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "继续学习"
                            } else {
                                itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "继续体验"
                            }
                        } else {
                            if (item.boughtTime != -1L) {
                                itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "开始学习"
                            } else {
                                itemView.findViewById<IGCCommonButton>(R.id.btnStartLearn).text = "开始体验"
                            }
                        }
                    }

                }
            }
            // The whole row routes the same way as the button, so a tap outside the button still
            // opens the plan.
            itemView.ddClick {
                val bundle = Bundle()
                bundle.putString("params_uuid", item.readPlanId)
                bundle.putInt("params_type", type_plan_unit)
                RouterHelper.openRouteWithBundle(
                    itemView.context,
                    "juvenile.dedao.readplan",
                    "/readplan/home",
                    bundle
                )
            }


            // Both views are set in each case so that a recycled row's paid label matches the
            // current item.
            if (item.boughtTime != -1L) {
                itemView.findViewById<IGCTextView>(R.id.tvPaidLabelDesc).visibility = View.VISIBLE
                itemView.findViewById<DDImageView>(R.id.ivPaidLabel).visibility = View.VISIBLE
            } else {
                itemView.findViewById<IGCTextView>(R.id.tvPaidLabelDesc).visibility = View.GONE
                itemView.findViewById<DDImageView>(R.id.ivPaidLabel).visibility = View.GONE
            }

        }
    }
}
