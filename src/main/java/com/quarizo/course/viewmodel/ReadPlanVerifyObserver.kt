/*
 * Handles the read-plan check before a purchase on the course detail page. The loading indicator
 * is hidden first. Then either a ReadPlanVerifyDialog is shown, whose callback starts the
 * purchase, or the purchase starts at once through the view model's onClickBuy.
 */
package com.quarizo.course.viewmodel

import com.quarizo.bizwidget.dialog.ReadPlanVerifyDialog
import com.quarizo.course.view.CourseDetailActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.ReadPlanVerifyBean
import kotlin.jvm.internal.Lambda

/**
 * 检测专栏是否属于读书计划书籍，是则弹窗，否则直接购买
 */
class ReadPlanVerifyObserver(
    private val activity: CourseDetailActivity,
    private val viewModel: CourseViewModel,
    private val inlinedActivity: CourseDetailActivity
) : Lambda<Unit>(1), (LiveDataModel<ReadPlanVerifyBean>) -> Unit {

    override fun invoke(liveDataModel: LiveDataModel<ReadPlanVerifyBean>) {
        // Loading is hidden first, so it also closes when the check fails.
        activity.hideLoading()
        if (liveDataModel is SuccessModel) {
            val includedInReadPlan = liveDataModel.data.includedInReadPlan
            // Only an explicit value of 1 shows the dialog. A null value, another value or a
            // failed request falls through to buying directly.
            if (includedInReadPlan != null && includedInReadPlan == 1) {
                // The dialog receives the whole ReadPlanVerifyBean, and its lambda calls
                // onClickBuy with the first activity argument.
                ReadPlanVerifyDialog(activity, liveDataModel.data) {
                    viewModel.onClickBuy(activity)
                }.show()
                // The return stops the direct purchase below, so the dialog's callback is the only
                // path to onClickBuy here.
                return
            }
        }
        // Reached on an ErrorModel, on any other model type, or on a success whose flag is not 1;
        // this path passes the third constructor argument to onClickBuy.
        viewModel.onClickBuy(inlinedActivity)
    }
}
