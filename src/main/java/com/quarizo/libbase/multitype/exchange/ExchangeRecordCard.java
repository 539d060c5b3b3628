/*
 * Gson-bound card for one exchange record, with four string fields: title, cdk, time and price.
 * The fields are package-private and only their setters are public, so code outside this package
 * can fill a record but cannot read the values.
 */
package com.quarizo.libbase.multitype.exchange;

import com.quarizo.libbase.multitype.base.BaseCardBean;
import com.google.gson.annotations.SerializedName;

public class ExchangeRecordCard extends BaseCardBean {


    /**
     * "title":"我有一套自己的时间管理法 ",
     * "cdk":"slfadslfadls",
     * "time":"2018-06-30",
     * "price":"免费"
     */
    @SerializedName("title")
    String title;
    @SerializedName("cdk")
    String cdk;
    @SerializedName("time")
    String time;
    @SerializedName("price")
    String price;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
