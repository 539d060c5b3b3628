/*
 * Bare list item type holding a single text value, with no behavior of its own.
 */
package com.quarizo.juvenile.business.me.account.bean;

import com.quarizo.libbase.BaseItem;

public class AccountNoneRecord extends BaseItem {
    public String text;
}
