/*
 * List item carrying one label string; the constructor stores it in lable, which
 * AccountLabelItemViewBinder displays.
 */
package com.quarizo.juvenile.business.me.account.bean;

import com.quarizo.libbase.BaseItem;

/**
 * Description: 具体日期标题
 */
public class AccountLabelItem extends BaseItem {
    public String lable;

    public AccountLabelItem(String label) {
        this.lable = label;

    }
}
