/*
 * List item that carries a flag and a display text; both fields are transient, so Java and Gson
 * serialization skip them.
 */
package com.quarizo.feature.search.model.bean;

import com.quarizo.libbase.BaseItem;

public class SearchHistoryBottomItem extends BaseItem {

    public transient String itemFlag;
    public transient String text;

    public SearchHistoryBottomItem(String itemFlag, String text) {
        this.itemFlag = itemFlag;
        this.text = text;
    }
}
