/*
 * HomeBroadcastBean with a download flag that stays false until set.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.multitype.base.HomeBroadcastBean;

public class SeriesBookListBean extends HomeBroadcastBean
{

    public boolean flagEnableDownload = false;


}
