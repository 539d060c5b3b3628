/*
 * Gson model of short-lived upload credentials. The JSON keys are capitalised, so each field is
 * mapped by SerializedName. Deserialization fills the fields, and they are read through getters
 * only.
 */
package com.quarizo.libbase.utils.oss;

import com.google.gson.annotations.SerializedName;

/**
 * The temporary (STS) credentials the server hands out for an OSS upload.
 */
public class OssBean {

    @SerializedName("AccessKeyId")
    private String accessKeyId;

    @SerializedName("AccessKeySecret")
    private String accessKeySecret;

    @SerializedName("SecurityToken")
    private String securityToken;

    /**
     * Kept as the server's raw string; nothing here parses it or checks expiry.
     */
    @SerializedName("Expiration")
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
