/*
 * Routes a course-detail LiveData result to the detail page. A success hands its CourseDetailBean
 * and the activity to the view model's dealData, and an error puts the activity into its page
 * error state.
 */
package com.quarizo.course.viewmodel

import com.quarizo.course.view.CourseDetailActivity
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.CourseDetailBean
import kotlin.jvm.internal.Lambda

/**
 * 课程详情数据监听
 */
class CourseDetailObserver(
    private val activity: CourseDetailActivity,
    private val viewModel: CourseViewModel,
    private val inlinedActivity: CourseDetailActivity
) : Lambda<Unit>(1), (LiveDataModel<CourseDetailBean>) -> Unit {

    /**
     * Mirrors BookDetailObserver except that success goes to dealData, so both detail kinds share
     * the same error handling.
     */
    override fun invoke(liveDataModel: LiveDataModel<CourseDetailBean>) {
        if (liveDataModel is SuccessModel) {
            // Only the success and error models are handled; any other model type is ignored.
            viewModel.dealData(activity, liveDataModel.data)
        } else if (liveDataModel is ErrorModel) {
            // Any error shows the page-level error state rather than a toast.
            activity.showPageError()
        }
    }
}
