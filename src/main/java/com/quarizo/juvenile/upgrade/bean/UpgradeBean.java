package com.quarizo.juvenile.upgrade.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the upgrade notify API: a result code and, in data, the upgrade offered to this
 * client (update 0 means none).
 */
public class UpgradeBean {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    /**
     * The offered upgrade; Gson leaves it null when the answer has no data field.
     */
    @SerializedName("data")
    public UpdateConfigBean data;
}
