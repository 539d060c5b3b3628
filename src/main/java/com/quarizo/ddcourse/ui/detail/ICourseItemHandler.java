/*
 * Lets a course list item report a trial listen, trial answer or trial download, each passing that
 * item's CourseDetailListBean.
 */
package com.quarizo.ddcourse.ui.detail;

import com.quarizo.bizmodel.bean.course.CourseDetailListBean;

public interface ICourseItemHandler {
    /**
     * 试听回调
     */
    void onTryListen(CourseDetailListBean bean);

    /**
     * 试答回调
     */
    void onTryAnswer(CourseDetailListBean bean);

    /**
     * 试下载回调
     */
    void onTryDownLoad(CourseDetailListBean bean);

}
