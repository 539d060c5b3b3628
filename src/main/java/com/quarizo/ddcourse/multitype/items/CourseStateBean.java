/*
 * Holds a course detail bean and its list wrapper in public fields with no constructor, so both
 * stay null until assigned.
 */
package com.quarizo.ddcourse.multitype.items;

import com.quarizo.bizmodel.bean.course.CourseDetailBean;
import com.quarizo.bizmodel.bean.course.CourseDetailListWapperBean;

public class CourseStateBean {

	public CourseDetailBean mcourseDetail;

	public CourseDetailListWapperBean mListWapperBean;
}
