/*
 * Bundles four Gson-mapped paginated lists that arrive together, each reached through a getter and
 * setter pair with no logic between them.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.net.PagedResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Groups the free-content lists from one response. Each is a PagedResult wrapper, and any of
 * them is null when its key is missing. Three of the four share the FreeStoryListItem element
 * type.
 */
public class FreeBlockBean extends BaseItem {
    /**
     * Robust hook slot, assigned only if a hot patch for this class is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only list whose pages hold FreeCourseListItem, a subclass of FreeStoryListItem, so its
     * items still work wherever story items are expected.
     */
    @Expose
    @SerializedName("freeCourseList")
    private PagedResult<FreeCourseListItem> freeCourseList;

    @Expose
    @SerializedName("freeStoryList")
    private PagedResult<FreeStoryListItem> freeStoryList;

    /**
     * Same element type as freeStoryList; only the JSON key tells the two apart.
     */
    @Expose
    @SerializedName("worldNewsList")
    private PagedResult<FreeStoryListItem> worldNewsList;

    @Expose
    @SerializedName("allFreeList")
    private PagedResult<FreeStoryListItem> allFreeList;

    /**
     * Returns the stored wrapper without copying it; null if the key was absent.
     */
    public PagedResult<FreeCourseListItem> getFreeCourseList() {
        return freeCourseList;
    }

    public void setFreeCourseList(PagedResult<FreeCourseListItem> freeCourseList) {
        this.freeCourseList = freeCourseList;
    }

    public PagedResult<FreeStoryListItem> getFreeStoryList() {
        return freeStoryList;
    }

    public void setFreeStoryList(PagedResult<FreeStoryListItem> freeStoryList) {
        this.freeStoryList = freeStoryList;
    }

    public PagedResult<FreeStoryListItem> getWorldNewsList() {
        return worldNewsList;
    }

    public void setWorldNewsList(PagedResult<FreeStoryListItem> worldNewsList) {
        this.worldNewsList = worldNewsList;
    }

    public PagedResult<FreeStoryListItem> getAllFreeList() {
        return allFreeList;
    }

    public void setAllFreeList(PagedResult<FreeStoryListItem> allFreeList) {
        this.allFreeList = allFreeList;
    }
}
