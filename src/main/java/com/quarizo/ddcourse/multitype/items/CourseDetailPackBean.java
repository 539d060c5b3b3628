/*
 * Pairs a course detail bean with its audio-list wrapper bean; both are set once through the
 * constructor and exposed as public fields.
 */
package com.quarizo.ddcourse.multitype.items;

import com.quarizo.bizmodel.bean.course.CourseDetailBean;
import com.quarizo.bizmodel.bean.course.CourseDetailListWapperBean;

public class CourseDetailPackBean {

	public CourseDetailBean courseDetailBean; // 课程详情

	public CourseDetailListWapperBean courseDetailListWapperBean; // 课程详情音频列表

	public CourseDetailPackBean(CourseDetailBean courseDetailBean,
			CourseDetailListWapperBean courseDetailListWapperBean) {
		this.courseDetailBean = courseDetailBean;
		this.courseDetailListWapperBean = courseDetailListWapperBean;
	}
}
