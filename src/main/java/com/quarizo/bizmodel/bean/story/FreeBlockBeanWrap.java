/*
 * Gson-mapped wrapper holding two paged free-story lists, read from the "freeStoryList" and
 * "allFreeList" keys, plus a mutable DATA_STATE flag.
 */
package com.quarizo.bizmodel.bean.story;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 免费Block列表
 */
public class FreeBlockBeanWrap extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DATA_STATE_DEFAULT = 0;
    public static final int DATA_STATE_EMPTY = 1;
    /**
     * Starts at DATA_STATE_DEFAULT (0). DATA_STATE_EMPTY (1) is the only other value defined here,
     * and nothing in this class changes the flag.
     */
    public int DATA_STATE = DATA_STATE_DEFAULT;

    @Expose
    @SerializedName("freeStoryList")
    private FreeStoryList freeStoryList;


    public FreeStoryList getFreeStoryList() {
        return freeStoryList;
    }


    public void setFreeStoryList(FreeStoryList freeStoryList) {
        this.freeStoryList = freeStoryList;
    }

    @Expose
    @SerializedName("allFreeList")
    private FreeStoryList allFreeList;


    public FreeStoryList getAllFreeList() {
        return allFreeList;
    }

    /**
     * Despite the parameter name, this writes allFreeList, not freeStoryList.
     */
    public void setAllFreeList(FreeStoryList freeStoryList) {
        this.allFreeList = freeStoryList;
    }
}
