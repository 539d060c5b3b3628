package com.quarizo.complive.ui.paid.bean;

import android.support.annotation.Nullable;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.net.NetResult;

/**
 * Response body for boughtCourseLive, splitting a course's videos into undone and done lists.
 */
public class LivePurchaseBean extends BaseBean {

    /**
     * Either list may be absent, so callers must null-check before reading it.
     */
    @Nullable
    public NetResult<LiveUnDoneListBean> undoneList;

    @Nullable
    public NetResult<LiveDoneListBean> doneList;

    public NetResult<LiveUnDoneListBean> getUndoneList() {
        return undoneList;
    }

    public void setUndoneList(NetResult<LiveUnDoneListBean> undoneList) {
        this.undoneList = undoneList;
    }

    public NetResult<LiveDoneListBean> getDoneList() {
        return doneList;
    }

    public void setDoneList(NetResult<LiveDoneListBean> doneList) {
        this.doneList = doneList;
    }
}
