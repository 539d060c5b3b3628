package com.quarizo.juvenile.business.me.account.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.BaseItem;

/**
 * One line of the recharge (or purchase) record: what it was, when, and the amount in yuan as the
 * server sends it. type tells the list which record it is (1 a recharge).
 */
public class AccountRecordItem extends BaseItem {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("createTime")
    private String createTime;

    /**
     * The amount arrives as text and may be null; the row shows a null price as "0".
     */
    @Expose
    @SerializedName("price")
    private String price;

    private int type;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
