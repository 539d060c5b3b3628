/*
 * AdapterSupplier builds a new MultiTypeAdapter on each call. CourseVideoBean items are bound
 * through CourseVideoViewBinder, given a lambda that always returns false.
 */
package com.quarizo.complive.view.demandunpaid

import com.quarizo.bizmodel.bean.course.CourseVideoBean
import com.quarizo.bizwidget.demandplayer.viewholder.video.CourseVideoViewBinder
import com.quarizo.libbase.adapter.MultiTypeAdapter

private fun createAdapter(): MultiTypeAdapter {
    return MultiTypeAdapter().apply {
        register(CourseVideoBean::class.java, CourseVideoViewBinder({ false }))
    }
}

val AdapterSupplier : () -> MultiTypeAdapter = {createAdapter()}
