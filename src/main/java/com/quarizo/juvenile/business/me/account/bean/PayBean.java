/*
 * Holds payment parameters read from a JSON response by Gson, with each annotated field bound to
 * the key named in its @SerializedName. All values are kept as Strings and passed through
 * unchanged by plain getters and setters, and nothing here checks or combines them.
 * aliPayOrderInfo sits apart from the annotated fields and is reached only through its own
 * accessors.
 */
package com.quarizo.juvenile.business.me.account.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayBean extends BaseBean {
    @Expose
    @SerializedName("package")
    private String _package;
    @Expose
    @SerializedName("appid")
    private String appid;
    @Expose
    @SerializedName("sign")
    private String sign;
    @Expose
    @SerializedName("partnerid")
    private String partnerid;
    /**
     * 预支付交易会话ID
     */
    @Expose
    @SerializedName("prepayid")
    private String prepayid;
    @Expose
    @SerializedName("noncestr")
    private String noncestr;
    /**
     * 时间戳
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    @Expose
    @SerializedName("incomePid")
    private String incomePid;

    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    public String getIncomePid() {
        return incomePid;
    }

    public void setIncomePid(String incomePid) {
        this.incomePid = incomePid;
    }


    private String aliPayOrderInfo;

    public String getAliPayOrderInfo() {
        return aliPayOrderInfo;
    }

    public void setAliPayOrderInfo(String aliPayOrderInfo) {
        this.aliPayOrderInfo = aliPayOrderInfo;
    }
}
