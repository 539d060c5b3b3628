/*
 * Holds one tag group: list is filled by Gson from the JSON key "list", and currentIndex records
 * which of its tags HomeExpandTagGroupBeanViewBinder shows as selected.
 */
package com.quarizo.comfind.ui.expandread.tags;

import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.multitype.home.HomeExpandTagItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class HomeExpandTagGroupItem extends BaseItem {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Returns the stored list, which may be null; bind treats null the same as empty.
     */
    public List<HomeExpandTagItem> getList() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2047486644, new Object[0])) {
            return (List) $ddIncementalChange.accessDispatch(this, -2047486644);
        }
        return list;
    }

    public void setList(List<HomeExpandTagItem> list) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1018449000, new Object[]{list})) {
            $ddIncementalChange.accessDispatch(this, -1018449000, list);
            return;
        }
        this.list = list;
    }

    @Expose
    @SerializedName("list")
    public List<HomeExpandTagItem> list;

    /**
     * Has no JSON annotations. bind sets it from the checked flags and taps overwrite it, so the
     * choice stays with the item when its holder is recycled. It starts at 0, the first tag.
     */
    public int currentIndex = 0;
}
