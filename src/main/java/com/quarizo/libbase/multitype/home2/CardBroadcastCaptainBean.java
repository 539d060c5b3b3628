/*
 * Holds the data for a captained live-broadcast card. It has three HomeBroadcastBean lists wrapped
 * in ListData: free stories, world news and all free items. It also has a card title, a title for
 * each of the first two lists and a moreName label. Gson fills each field from the JSON key named
 * in its @SerializedName. The getters and setters only read and write these fields.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.quarizo.libbase.net.ListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 带队直播
 */
public class CardBroadcastCaptainBean extends BaseCardBean {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Starts as an empty string, so a new bean with no freeStoryTitle set returns empty text
     * instead of null.
     */
    @Expose
    @SerializedName("freeStoryTitle")
    private String freeStoryTitle = "";
    /**
     * Unlike the two list titles, the lists have no default and stay null until they are set or
     * read from JSON.
     */
    @Expose
    @SerializedName("freeStoryList")
    private ListData<HomeBroadcastBean> freeStoryList;
    /**
     * Has the same empty-string default as freeStoryTitle.
     */
    @Expose
    @SerializedName("worldNewsTitle")
    private String worldNewsTitle = "";
    @Expose
    @SerializedName("worldNewsList")
    private ListData<HomeBroadcastBean> worldNewsList;
    @Expose
    @SerializedName("moreName")
    private String moreName;
    @Expose
    @SerializedName("allFreeList")
    private ListData<HomeBroadcastBean> allFreeList;

    public String getFreeStoryTitle() {
        return freeStoryTitle;
    }

    public void setFreeStoryTitle(String freeStoryTitle) {
        this.freeStoryTitle = freeStoryTitle;
    }

    public String getWorldNewsTitle() {
        return worldNewsTitle;
    }

    public void setWorldNewsTitle(String worldNewsTitle) {
        this.worldNewsTitle = worldNewsTitle;
    }

    public ListData<HomeBroadcastBean> getWorldNewsList() {
        return worldNewsList;
    }

    public void setWorldNewsList(ListData<HomeBroadcastBean> worldNewsList) {
        this.worldNewsList = worldNewsList;
    }

    public String getMoreName() {
        return moreName;
    }

    public void setMoreName(String moreName) {
        this.moreName = moreName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ListData<HomeBroadcastBean> getFreeStoryList() {
        return freeStoryList;
    }

    public void setFreeStoryList(ListData<HomeBroadcastBean> freeStoryList) {
        this.freeStoryList = freeStoryList;
    }

    public ListData<HomeBroadcastBean> getAllFreeList() {
        return allFreeList;
    }

    public void setAllFreeList(ListData<HomeBroadcastBean> allFreeList) {
        this.allFreeList = allFreeList;
    }
}
