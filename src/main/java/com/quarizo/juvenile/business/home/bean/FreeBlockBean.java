/*
 * Holds the three lists of a free-content block as Gson fills them from the JSON keys
 * freeCourseList, freeStoryList and worldNewsList. Each list is wrapped in a_2 and has a plain
 * getter and setter.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.net.a_2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeBlockBean extends BaseItem {

    @SerializedName("freeCourseList")
    @Expose
    private a_2<FreeCourseListItem> freeCourseList;
    @SerializedName("freeStoryList")
    @Expose
    private a_2<FreeStoryListItem> freeStoryList;
    /**
     * World news reuses the story item type, so its entries parse the same fields as
     * freeStoryList.
     */
    @SerializedName("worldNewsList")
    @Expose
    private a_2<FreeStoryListItem> worldNewsList;


    public a_2<FreeCourseListItem> getFreeCourseList() {
        return freeCourseList;
    }

    public void setFreeCourseList(a_2<FreeCourseListItem> freeCourseList) {
        this.freeCourseList = freeCourseList;
    }

    public a_2<FreeStoryListItem> getFreeStoryList() {
        return freeStoryList;
    }

    public void setFreeStoryList(a_2<FreeStoryListItem> freeStoryList) {
        this.freeStoryList = freeStoryList;
    }

    public a_2<FreeStoryListItem> getWorldNewsList() {
        return worldNewsList;
    }

    public void setWorldNewsList(a_2<FreeStoryListItem> worldNewsList) {
        this.worldNewsList = worldNewsList;
    }


}
