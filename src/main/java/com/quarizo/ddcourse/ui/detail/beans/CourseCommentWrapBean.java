/*
 * A BaseListWrapBean of CourseCommentBean, used as the declared type of
 * CourseCommentWrapOuterBean's commentList field.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.bizmodel.bean.course.CourseCommentBean;
import com.quarizo.libbase.BaseListWrapBean;

public class CourseCommentWrapBean extends BaseListWrapBean<CourseCommentBean> {
}
