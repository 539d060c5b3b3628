package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.libbase.BaseItem;

/**
 * 简介部分
 */
public class CourseIntroduceBlockBean  extends BaseItem {



}
