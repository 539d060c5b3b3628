/*
 * Routes a book-detail LiveData result to the course detail page. A success passes its
 * BookDetailBean and the activity to the view model's dealBookData, and an error switches the
 * activity to its page-level error state.
 */
package com.quarizo.course.viewmodel

import com.quarizo.course.view.CourseDetailActivity
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.models.course.BookDetailBean
import kotlin.jvm.internal.Lambda

/**
 * 书籍详情数据监听
 */
class BookDetailObserver(
    private val activity: CourseDetailActivity,
    private val viewModel: CourseViewModel,
    private val inlinedActivity: CourseDetailActivity
) : Lambda<Unit>(1), (LiveDataModel<BookDetailBean>) -> Unit {

    /**
     * There is no patch-proxy check and the parameter is non-null, so every emission reaches the
     * type test.
     */
    override fun invoke(liveDataModel: LiveDataModel<BookDetailBean>) {
        if (liveDataModel is SuccessModel) {
            // Only the success and error models are handled; any other model type is ignored.
            viewModel.dealBookData(activity, liveDataModel.data)
        } else if (liveDataModel is ErrorModel) {
            // Any error shows the page-level error state, the same as for course details.
            activity.showPageError()
        }
    }
}
