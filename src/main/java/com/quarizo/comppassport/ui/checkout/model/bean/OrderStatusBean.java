/*
 * Carries four account fields from a JSON reply on top of those inherited from PayOutBean, with
 * plain getters and setters and a debug string.
 */
package com.quarizo.comppassport.ui.checkout.model.bean;

import com.quarizo.libbase.PayOutBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderStatusBean extends PayOutBean {

    @Expose
    @SerializedName("accountPid")
    private String accountPid;

    /**
     * Amounts stay as the strings received, so nothing here parses or rounds them; callers parse
     * if they compute.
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

    /**
     * Lists only these four fields; anything inherited from PayOutBean is left out.
     */
    @Override
    public String toString() {
        return "OrderStatusBean{" +
                "accountPid='" + accountPid + '\'' +
                ", accountBalance='" + accountBalance + '\'' +
                ", accountTotalIncome='" + accountTotalIncome + '\'' +
                ", accountTotalPayout='" + accountTotalPayout + '\'' +
                '}';
    }
}
