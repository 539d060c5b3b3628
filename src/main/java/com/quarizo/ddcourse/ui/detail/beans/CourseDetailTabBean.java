/*
 * List item type that CourseDetailTabBeanViewBinder renders as the tab row of the course detail
 * list.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.libbase.BaseItem;

public class CourseDetailTabBean extends BaseItem {
}
