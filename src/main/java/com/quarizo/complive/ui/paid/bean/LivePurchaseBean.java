/*
 * Holds the undone and done video lists that boughtCourseLive returns, each in a ListWrapper.
 */
package com.quarizo.complive.ui.paid.bean;

import android.support.annotation.Nullable;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.net.ListWrapper;

public class LivePurchaseBean extends BaseBean {

    @Nullable
    public ListWrapper<LiveUnDoneListBean> undoneList;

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
