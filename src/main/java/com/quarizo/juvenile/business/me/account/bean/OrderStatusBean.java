package com.quarizo.juvenile.business.me.account.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.PayOutBean;

/**
 * State of a recharge order once it is paid: the pay result fields of PayOutBean and the user's
 * account after it (amounts are the raw strings, such as "304.8").
 */
public class OrderStatusBean extends PayOutBean {

    @Expose
    @SerializedName("accountPid")
    private String accountPid;

    /**
     * Amounts stay strings as the server sends them, such as "304.8", and may be null when absent.
     * Parse them before any arithmetic.
     */
    @Expose
    @SerializedName("accountBalance")
    private String accountBalance;

    @Expose
    @SerializedName("accountTotalIncome")
    private String accountTotalIncome;

    @Expose
    @SerializedName("accountTotalPayout")
    private String accountTotalPayout;

    public String getAccountPid() {
        return accountPid;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAccountTotalIncome() {
        return accountTotalIncome;
    }

    public String getAccountTotalPayout() {
        return accountTotalPayout;
    }
}
