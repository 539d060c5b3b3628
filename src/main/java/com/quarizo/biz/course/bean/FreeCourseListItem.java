/*
 * Adds nothing to FreeStoryListItem; gives free-course pages their own element type.
 */
package com.quarizo.biz.course.bean;

public class FreeCourseListItem extends FreeStoryListItem {
}
