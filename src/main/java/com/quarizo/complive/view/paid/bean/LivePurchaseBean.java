/*
 * Response body of boughtCourseLive, splitting bought live sessions into not-yet-held and held
 * lists. Either list may be null, so check before reading.
 */
package com.quarizo.complive.view.paid.bean;

import android.support.annotation.Nullable;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.net.ListWrapper;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 已购直播课实体
 */

public class LivePurchaseBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 未上课列表
     */
    @Nullable
    public ListWrapper<LiveUnDoneListBean> undoneList;

    /**
     * 已上课列表
     */
    @Nullable
    public ListWrapper<LiveDoneListBean> doneList;

    public ListWrapper<LiveUnDoneListBean> getUndoneList() {
        return undoneList;
    }

    public void setUndoneList(ListWrapper<LiveUnDoneListBean> undoneList) {
        this.undoneList = undoneList;
    }

    public ListWrapper<LiveDoneListBean> getDoneList() {
        return doneList;
    }

    public void setDoneList(ListWrapper<LiveDoneListBean> doneList) {
        this.doneList = doneList;
    }
}
