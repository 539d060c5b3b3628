package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.libbase.BaseItem;

/**
 * 试听区域
 */
public class CourseTryListenBlockBean extends BaseItem {



}
