/*
 * List item type that CourseBigImageBlockBeanViewBinder renders in the course detail list.
 */
package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.libbase.BaseItem;

public class CourseBigImageBlockBean extends BaseItem {



}
