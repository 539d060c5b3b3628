/*
 * Carries an account balance for a card, kept as the string it was given rather than a number;
 * @SerializedName ties the field to the accountBalance JSON key.
 */
package com.quarizo.libbase.multitype.home2;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 账户数据
 */
public class CardBalanceBean extends BaseCardBean {

    @Expose
    @SerializedName("accountBalance")
    private String accountBalance;

    public CardBalanceBean(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }
}
