/*
 * Adds nothing to HomeBroadcastBean; gives free-story and news lists their element type.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.multitype.base.HomeBroadcastBean;

public class FreeStoryListItem extends HomeBroadcastBean {
}
