package com.quarizo.biz.course.bean;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.net.AnswerFragment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Groups the free-content lists from one response. Each is an AnswerFragment wrapper, and any of
 * them is null when its key is missing. Three of the four share the FreeStoryListItem element
 * type.
 */
public class FreeBlockBean extends BaseItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only this list uses FreeCourseListItem, a subtype that adds nothing, so it exists to tell
     * course entries apart by type.
     */
    @Expose
    @SerializedName("freeCourseList")
    private AnswerFragment<FreeCourseListItem> freeCourseList;

    @Expose
    @SerializedName("freeStoryList")
    private AnswerFragment<FreeStoryListItem> freeStoryList;

    @Expose
    @SerializedName("worldNewsList")
    private AnswerFragment<FreeStoryListItem> worldNewsList;

    @Expose
    @SerializedName("allFreeList")
    private AnswerFragment<FreeStoryListItem> allFreeList;

    public AnswerFragment<FreeCourseListItem> getFreeCourseList() {
        return freeCourseList;
    }

    public void setFreeCourseList(AnswerFragment<FreeCourseListItem> freeCourseList) {
        this.freeCourseList = freeCourseList;
    }

    public AnswerFragment<FreeStoryListItem> getFreeStoryList() {
        return freeStoryList;
    }

    public void setFreeStoryList(AnswerFragment<FreeStoryListItem> freeStoryList) {
        this.freeStoryList = freeStoryList;
    }

    public AnswerFragment<FreeStoryListItem> getWorldNewsList() {
        return worldNewsList;
    }

    public void setWorldNewsList(AnswerFragment<FreeStoryListItem> worldNewsList) {
        this.worldNewsList = worldNewsList;
    }

    public AnswerFragment<FreeStoryListItem> getAllFreeList() {
        return allFreeList;
    }

    public void setAllFreeList(AnswerFragment<FreeStoryListItem> allFreeList) {
        this.allFreeList = allFreeList;
    }
}
