/*
 * Bundles one page of account records with the list of purchase options so both travel together;
 * the constructor stores the given references without copying them.
 */
package com.quarizo.juvenile.business.me.account.bean;

import com.quarizo.libbase.BaseBean;
import com.quarizo.libbase.net.PagedResult;

import java.util.List;

public class AccountBean extends BaseBean {

    public PagedResult<AccountRecordItem> recordItem;

    public List<AccountHeaderPurchaseItem> accountHeaderPurchaseItems;

    public AccountBean(PagedResult<AccountRecordItem> recordItem,
                       List<AccountHeaderPurchaseItem> accountHeaderPurchaseItems) {
        this.recordItem = recordItem;
        this.accountHeaderPurchaseItems = accountHeaderPurchaseItems;
    }
}
