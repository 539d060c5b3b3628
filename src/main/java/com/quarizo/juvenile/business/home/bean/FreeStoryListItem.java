/*
 * Story and news entries of the free block, taking all their fields from HomeBroadcastBean.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.multitype.base.HomeBroadcastBean;

public class FreeStoryListItem extends HomeBroadcastBean {
}
