/*
 * Gson model for an account summary: an id plus the balance, total income and total payout, each
 * held as a JSON string with plain getters and setters.
 */
package com.quarizo.juvenile.business.me.account.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class AccountBalanceBean extends BaseBean {
    /**
     * Robust patch hook, which no method in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * accountBalance : 304.8
     * accountTotalIncome : 315.0
     * accountTotalPayout : 10.2
     */

    @Expose
    @SerializedName("accountPid")
    private String accountPid;
    /**
     * The amounts are kept as strings, so the decimal text from the server is stored without any
     * floating-point rounding, and anyone needing arithmetic must convert it first.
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

    public void setAccountPid(String accountPid) {
        this.accountPid = accountPid;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getAccountTotalIncome() {
        return accountTotalIncome;
    }

    public void setAccountTotalIncome(String accountTotalIncome) {
        this.accountTotalIncome = accountTotalIncome;
    }

    public String getAccountTotalPayout() {
        return accountTotalPayout;
    }

    public void setAccountTotalPayout(String accountTotalPayout) {
        this.accountTotalPayout = accountTotalPayout;
    }
}
