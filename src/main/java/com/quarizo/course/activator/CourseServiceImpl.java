/*
 * Empty ICourseService implementation; DDCourseActivator registers an instance with the Router.
 */
package com.quarizo.course.activator;

import com.quarizo.componentservice.course.ICourseService;

public class CourseServiceImpl implements ICourseService {
}
