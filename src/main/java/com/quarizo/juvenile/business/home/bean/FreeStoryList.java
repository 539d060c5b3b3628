/*
 * Gson model for one page of free stories, giving the page count, the story items and whether
 * another page follows.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FreeStoryList extends BaseItem {

    @Expose
    @SerializedName("pages")
    private Integer pages;
    @Expose
    @SerializedName("list")
    private List<FreeStoryListItem> storyItems = null;
    @Expose
    @SerializedName("navigatepageNums")
    private List<Integer> navigatePageNums = null;

    @Expose
    @SerializedName("hasNextPage")
    private Boolean hasNextPage;

    public Integer getPages() {
        return pages;
    }


    public List<FreeStoryListItem> getStoryItems() {
        // A missing list yields a fresh empty list on each call, so items added to it are not
        // kept.
        return storyItems == null ? new ArrayList<FreeStoryListItem>() : storyItems;
    }

    /**
     * Boxed, so this is null when the key is absent.
     */
    public Boolean getHasNextPage() {
        return hasNextPage;
    }
}
