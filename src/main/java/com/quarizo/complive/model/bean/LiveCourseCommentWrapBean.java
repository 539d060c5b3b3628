/*
 * Binds BaseListWrapBean to CourseCommentBean, giving the list wrapper a concrete element type.
 */
package com.quarizo.complive.model.bean;

import com.quarizo.bizmodel.bean.course.CourseCommentBean;
import com.quarizo.libbase.BaseListWrapBean;

public class LiveCourseCommentWrapBean extends BaseListWrapBean<CourseCommentBean> {
}
