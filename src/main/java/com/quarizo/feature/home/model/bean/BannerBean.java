/*
 * Gson model for the home banner section: BannerItem entries with name, image URL, link and
 * activity id.
 */
package com.quarizo.feature.home.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 此类描述的是: 首页banner
 *
 */
public class BannerBean extends HomeBaseBean {

    /**
     * Stays null when the response has no banner key; check before iterating.
     */
    @SerializedName("banner")
    public List<BannerItem> banner = null;

    public static class BannerItem {
        @SerializedName("name")
        public String name;

        @SerializedName("bannerUrl")
        public String bannerUrl;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("activityPid")
        public String activityPid;

    }
}
