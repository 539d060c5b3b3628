/*
 * Row model for the tag group: the category list, which Gson can fill from a "list" field, plus
 * the index of the chip shown as selected.
 */
package com.quarizo.feature.home.view.expandread.tags;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeExpandTagGroupItem extends BaseItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("list")
    @Expose
    public List<HomeExpandTagItem> list;

    /**
     * Index in list of the highlighted chip; the binder sets it on bind and on a tap.
     */
    public int currentIndex = 0;

    public List<HomeExpandTagItem> getList() {
        return list;
    }

    public void setList(List<HomeExpandTagItem> list) {
        this.list = list;
    }

}
