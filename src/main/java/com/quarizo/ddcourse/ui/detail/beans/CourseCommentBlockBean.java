package com.quarizo.ddcourse.ui.detail.beans;

import com.quarizo.libbase.BaseItem;

/**
 * 评论
 */
public class CourseCommentBlockBean extends BaseItem {



}
