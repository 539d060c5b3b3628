/*
 * Binds each ReadPlanHomeUnitBean of a reading-plan home list into a row showing the unit title,
 * learner count, must-read and extended-read covers with book names, a fragment progress bar and a
 * start/completed button. onCreateViewHolder inflates the row, and ViewHolder.onBind fills it and
 * attaches click handlers; several handlers are action objects built from the holder and the item.
 * The click method decides what starting a unit does. It first reports the tap, then shows a toast
 * or a join dialog, or routes to the study or story screen. The plan id and name given to the
 * binder are shared by every row and go into each report and route bundle.
 */
package com.quarizo.readplan.view.viewbinder

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.quarizo.setClickAction
import com.quarizo.biz.readplan.PlanThemeHolder
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportReadPlan
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libdata.manager.ManagerRegistry
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanHomeUnitBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.TipStore
import com.quarizo.readplan.view.dialog.WelcomeDialog
import com.quarizo.readplan.view.widget.IGCPlanProgressWidget
import com.quarizo.utils.getDp
import com.alvavan.reporter.Reporter
import com.drasazo.creator.AppDelegate

/**
 * Fixed per binder. A null readPlanId becomes an empty string in TipStore keys and in the
 * study/story bundles, but is put as-is under params_uuid for the sale route.
 */
class ReadPlanHomeUnitViewBinder(internal val readPlanId: String?, private val readPlanName: String?) :
    IGCItemViewBinder<ReadPlanHomeUnitBean, ReadPlanHomeUnitViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; the list adds the view itself.
        val itemView = inflater.inflate(
            R.layout.view_binder_plan_unit, parent,
            false
        )
        return ViewHolder(itemView)
    }

    /**
     * Inner so that click can read the binder's readPlanId and readPlanName.
     */
    inner class ViewHolder(val view: View) : IGCViewHolder<ReadPlanHomeUnitBean>(view) {
        override fun onBind(item: ReadPlanHomeUnitBean) {
            view.findViewById<IGCTextView>(R.id.tvTitle).text = item.title
            view.findViewById<IGCTextView>(R.id.tvStudy).text = "${item.studyCount}人在学"

            val ivMustReadCover = view.findViewById<ImageView>(R.id.ivMustReadCover)
            // A missing mustRead or cover URL is passed as an empty string. The placeholder
            // resource and an 8dp transform size go to the loader.
            DdImageUtils.loadWithTransformSize(
                ivMustReadCover.context, ivMustReadCover, item.mustRead?.coverUrl
                    ?: "", R.drawable.plan_review_pic_bs_list, 8.getDp()
            )
            ivMustReadCover.setClickAction {
                // A null lockFlag makes this tap do nothing. Otherwise the flag goes to click as
                // the unlocked indicator. If mustRead is null, Kotlin's nullable toString passes
                // the text "null" as the book id.
                item.lockFlag?.let {
                    click(it, item, item.mustRead?.id.toString())
                }
            }

            val ivExtendReadCover = view.findViewById<ImageView>(R.id.ivExtendReadCover)
            DdImageUtils.loadWithTransformSize(
                ivExtendReadCover.context, ivExtendReadCover,
                item.extendRead?.coverUrl ?: "",
                R.drawable.plan_review_pic_bs_list, 8.getDp()
            )
            ivExtendReadCover.setClickAction {
                ExtendReadCoverClickAction(this@ViewHolder, item).invoke(it)
            }
            // These overlays are visible only when lockFlag is false (see below), so taps on them
            // reach UnitClickAction mostly on locked units.
            view.findViewById<FrameLayout>(R.id.clockMustReadCover).setClickAction {
                UnitClickAction(this@ViewHolder, item).invoke(it)
            }
            view.findViewById<FrameLayout>(R.id.clockExtendReadCover).setClickAction {
                UnitClickAction(this@ViewHolder, item).invoke(it)
            }
            view.findViewById<IGCTextView>(R.id.tvMustReadTitle).text = item.mustRead?.bookName ?: ""
            view.findViewById<IGCTextView>(R.id.tvExtendReadTitle).text =
                item.extendRead?.bookName ?: ""

            val seekBar = view.findViewById<IGCPlanProgressWidget>(R.id.seekBar)
            // The label is set even when a count is null; the string template then prints "null",
            // e.g. "null/5碎片".
            seekBar.text("${item.debrisedCount}/${item.debrisCount}碎片")
            if (item.debrisedCount != null && item.debrisCount != null) {
                // The fill runs only when both counts are known, and 300 ms after binding, so it
                // runs after the widget has been laid out.
                seekBar.postDelayed(UnitProgressFill(seekBar, item), 300)
            }
            val tvStart = view.findViewById<IGCTextView>(R.id.tvStart)
            // Integer division, so num is 1 only when debrisedCount equals debrisCount (e.g. 3/3 =
            // 1, 2/3 = 0). A null or zero debrisCount gives 0.
            val num = item.debrisCount?.takeIf { it != 0 }?.let { total -> item.debrisedCount?.div(total) } ?: 0
            // num is 1 only for a fully collected unit, so the same button reads "completed" or
            // "start".
            tvStart.text = if (num == 1) "已完成" else "开始"
            tvStart.setClickAction {
                UnitClickAction(this@ViewHolder, item).invoke(it)
            }

            // 引导页 第一个单元自动跳转
            if (adapterPosition == 0 && item.status == 0 && num != 1) {
                tvStart.postDelayed(StartLabelPositionPoster(this, item), 200)
            }
            // When lockFlag is null, the button background and overlay visibility are left as the
            // views already had them.
            item.lockFlag?.let {
                if (!it) {
                    view.findViewById<IGCTextView>(R.id.tvStart)
                        .setBackgroundResource(R.drawable.bg_plan_btn_disable)
                    view.findViewById<FrameLayout>(R.id.clockMustReadCover).visibility = View.VISIBLE
                    view.findViewById<FrameLayout>(R.id.clockExtendReadCover).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<IGCTextView>(R.id.tvStart)
                        .setBackgroundResource(R.drawable.bg_plan_btn_normal)
                    view.findViewById<FrameLayout>(R.id.clockMustReadCover).visibility = View.GONE
                    view.findViewById<FrameLayout>(R.id.clockExtendReadCover).visibility = View.GONE
                }
            }

            // Any status other than 0 hides the start button and shows the in-progress label.
            // click separately blocks status 1 with a toast.
            if (item.status == 0) { // 开
                view.findViewById<IGCTextView>(R.id.tvStart).visibility = View.VISIBLE
                view.findViewById<IGCTextView>(R.id.tvMaking).visibility = View.GONE
            } else { // 未开
                view.findViewById<IGCTextView>(R.id.tvStart).visibility = View.GONE
                view.findViewById<IGCTextView>(R.id.tvMaking).visibility = View.VISIBLE
            }

            // With no colorId the background is neither tinted nor made clickable. The cast
            // requires ivBg's background to be a GradientDrawable; any other type throws
            // ClassCastException.
            item.colorId?.let {
                val readPlanThemeBean = PlanThemeHolder.getUnitTheme(it)
                val ivBg = view.findViewById<ImageView>(R.id.ivBg)
                val drawable = ivBg.background as GradientDrawable
                drawable.setColor(readPlanThemeBean.bgColor1)
                ivBg.setClickAction { clicked ->
                    UnitBackgroundClickAction(readPlanThemeBean, this@ViewHolder, item)
                        .invoke(clicked)
                }
            }
        }

        /**
         * it is the unit's lockFlag, true meaning unlocked. The checks run in this order: report,
         * status 1, paid-and-unbought, then lock. For example, free=1, not bought and locked skips
         * the first dialog and reaches the final join dialog.
         */
        internal fun click(
            it: Boolean,
            data: ReadPlanHomeUnitBean,
            bookId: String = ""
        ) {
            // Sent on every call, including taps that are then blocked by a toast or dialog.
            Reporter.getReporter(ReportReadPlan::class.java).clickStart(
                readPlanId, readPlanName, data.id.toString(), data.title
            )

            if (data.status == 1) {
                ToastUtil.showToast("哇！你学习的速度太快，等等其他同学吧~")
                return
            }

            // The dialog button opens the sale page with the plan id under params_uuid and stops
            // the background-music player before leaving.
            if (data.free == 0 && !data.isBuyReadPlan) {
                WelcomeDialog(
                    itemView.context, "您还没有加入阅读计划", ManagerRegistry.getCachedConfig(itemView.context).getReadPlanBuyTip(),
                    "戳此加入",
                    onClickFun = {
                        val bundle: Bundle = Bundle()
                        bundle.putString("params_uuid", readPlanId)
                        RouterHelper.openRouteWithBundle(itemView.context, "juvenile.dedao.readplan", "/readplan/sale", bundle)
                        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).stop()
                    }).show()
                return
            }

            // For an unlocked unit, the first open of a plan/unit pair goes to the story screen,
            // and later opens go to the study screen. Both bundles carry the same keys.
            if (it) {
                if (TipStore.isUnitStoryGuideShown(readPlanId ?: "", data.id.toString())) {
                    RouterHelper.openRouteWithBundle(view.context,
                        "juvenile.dedao.readplan", "/readplan/study",
                        Bundle().apply {
                            putString("planId", readPlanId ?: "")
                            putString("planName", readPlanName ?: "")
                            putString("unitId", data.id.toString())
                            putString("bookId", bookId)
                            putString("unitName", data.title)
                            putString("themeId", data.colorId)
                            putString("bgmId", data.musicId)
                        }
                    )
                } else {
                    RouterHelper.openRouteWithBundle(view.context, "juvenile.dedao.readplan", "/readplan/story",
                        Bundle().apply {
                        putString("planId", readPlanId ?: "")
                        putString("planName", readPlanName ?: "")
                        putString("unitId", data.id.toString())
                        putString("unitName", data.title)
                        putString("bookId", bookId)
                        putString("themeId", data.colorId)
                        putString("bgmId", data.musicId)
                    })
                    // Marked after routing, so the next tap on this unit goes straight to study.
                    TipStore.markUnitStoryGuideShown(readPlanId ?: "", data.id.toString())
                }
            } else {
                // Locked units show a toast asking to unlock earlier units if the plan is bought.
                // Otherwise they show the same join dialog as the paid check, which reaches free
                // units that are locked.
                if (data.isBuyReadPlan) {
                    ToastUtil.showToast("需要解锁前面的单元，才能开始哦~")
                } else {
                    WelcomeDialog(itemView.context, "您还没有加入阅读计划", ManagerRegistry.getCachedConfig(itemView.context).getReadPlanBuyTip(), "戳此加入",
                        onClickFun = {
                        val bundle: Bundle = Bundle()
                        bundle.putString("params_uuid", readPlanId)
                        RouterHelper.openRouteWithBundle(itemView.context, "juvenile.dedao.readplan", "/readplan/sale", bundle)
                        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).stop()
                    }).show()
                }
            }
        }
    }
}
