/*
 * Gson model for the home broadcast section: a paged list of AudioEntity items and a total-count
 * tip string.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.net.PagedResult;
import com.google.gson.annotations.SerializedName;

/**
 * 此类描述的是: 首页广播大咖
 *
 */
public class BroadcastCaptainBean extends HomeBaseBean {

    @SerializedName("allFreeList")
    public PagedResult<AudioEntity> allFreeList;

    @SerializedName("totalCountTip")
    public String totalCountTip;

}
