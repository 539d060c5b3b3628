/*
 * Gson-bound card for one exchange code: cdk and errorMessage start empty, and selected starts
 * false.
 */
package com.quarizo.libbase.multitype.exchange;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.google.gson.annotations.SerializedName;

public class ExchangeCard extends BaseCardBean {


    @SerializedName("cdk")
    public String cdk = "";
    public boolean selected;
    @SerializedName("errorMessage")
    public String errorMessage = "";

}
