/*
 * Wraps one list of BaseItem entries. items starts as an empty ArrayList, so a fresh instance
 * never returns null until setItems replaces it.
 */
package com.quarizo.juvenile.business.me.mine.bean;

import com.quarizo.libbase.BaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Class desc: 我的模块，最近购买的listBean
 */

public class UserCenterPurchaseBean extends BaseItem {

    private List<BaseItem> items = new ArrayList<>();

    public List<BaseItem> getItems() {
        return items;
    }

    public void setItems(List<BaseItem> items) {
        this.items = items;
    }


}
