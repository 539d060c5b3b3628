/*
 * Models a top banner carousel card as a list of Banner entries, which Gson reads from the banner
 * key. Each entry holds an image URL, a link URL, a name and an activity id. Banner also extends
 * BaseCardBean, so each entry carries the base card fields too.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 轮播
 */
public class CardBannerTopBean extends BaseCardBean {

    /**
     * Stays null when the JSON has no banner key, so callers must check before iterating.
     */
    @Expose
    @SerializedName("banner")
    private List<Banner> banner = null;

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public static class Banner extends BaseCardBean {

        @Expose
        @SerializedName("bannerUrl")
        private String bannerUrl;
        @Expose
        @SerializedName("linkUrl")
        private String linkUrl;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("activityPid")
        private String activityPid;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getActivityPid() {
            return activityPid;
        }

        public void setActivityPid(String activityPid) {
            this.activityPid = activityPid;
        }
    }
}
