/*
 * Gson model for the home operating-activity section: a list of OperationItem entries with title,
 * activity id, image URL and link.
 */
package com.quarizo.feature.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 此类描述的是: 首页运营活动
 *
 */
public class OperationBean extends HomeBaseBean {

    /**
     * Null when the key is absent; no default list is set.
     */
    @SerializedName("activities")
    public List<OperationItem> activities;

    public static class OperationItem {

        @SerializedName("title")
        public String title;

        @SerializedName("activityId")
        public String activityId;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("linkUrl")
        public String linkUrl;
    }

}
