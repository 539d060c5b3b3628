/*
 * Carries no fields beyond BaseItem; its type alone marks the list entry.
 */
package com.quarizo.libbase.multitype.comment;

import com.quarizo.libbase.BaseItem;

/**
 * 描述：多类型，空数据
 */
public class DianBoEmptyItemBean extends BaseItem {

    public DianBoEmptyItemBean(){
    }
}
