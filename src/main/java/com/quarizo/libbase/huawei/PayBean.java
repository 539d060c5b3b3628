/*
 * Gson fills each field from the JSON key named in its @SerializedName, so a key missing from the
 * reply leaves that field null. The getters and setters only read and write the fields, with no
 * checks or conversion.
 */
package com.quarizo.libbase.huawei;

import com.google.gson.annotations.SerializedName;

/**
 * Order returned by the recharge request: the WeChat pay request fields, the Alipay order string
 * and the income account the payment goes to.
 */
public class PayBean {

    @SerializedName("appid")
    private String appid;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * Held as a String, not a number, so its text passes through unchanged.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("sign")
    private String sign;
    /**
     * Not tied to any other field here. It is null when the reply has no incomePid key.
     */
    @SerializedName("incomePid")
    private String incomePid;
    /**
     * Null when the reply lacks this key. Nothing here checks whether the WeChat fields or this
     * one are filled.
     */
    @SerializedName("aliPayOrderInfo")
    private String aliPayOrderInfo;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIncomePid() {
        return incomePid;
    }

    public void setIncomePid(String incomePid) {
        this.incomePid = incomePid;
    }

    public String getAliPayOrderInfo() {
        return aliPayOrderInfo;
    }

    public void setAliPayOrderInfo(String aliPayOrderInfo) {
        this.aliPayOrderInfo = aliPayOrderInfo;
    }
}
