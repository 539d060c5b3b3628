/*
 * Gson model for the benefit response: an account balance string and a list of benefit cards read
 * from the JSON "modules" array, exposed through plain getters and setters.
 */
package com.quarizo.guide.ui.benefit.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BenefitBean extends BaseBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String accountBalance;

    @SerializedName("modules")
    private List<BenefitsBean> benefitCards;

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public List<BenefitsBean> getBenefitCards() {
        return benefitCards;
    }

    public void setBenefitCards(List<BenefitsBean> benefitCards) {
        this.benefitCards = benefitCards;
    }

}
