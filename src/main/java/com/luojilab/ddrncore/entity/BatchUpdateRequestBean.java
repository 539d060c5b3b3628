/*
 * Plain holder with no checks: any field may be null, and every value is read and set through
 * getters and setters.
 */
package com.luojilab.ddrncore.entity;

/** One package in a batch update request (sent as JSON). */
public class BatchUpdateRequestBean {

    private String appId;
    private String channelId;
    private String packageVersion;
    private String containerVersion;
    private String packageType;

    /**
     * Leaves every field null; the setters fill it.
     */
    public BatchUpdateRequestBean() {
    }

    /**
     * Sets identity and package version only; containerVersion and packageType stay null until
     * set.
     */
    public BatchUpdateRequestBean(String appId, String channelId, String packageVersion) {
        this.appId = appId;
        this.channelId = channelId;
        this.packageVersion = packageVersion;
    }

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getPackageVersion() { return packageVersion; }

    public void setPackageVersion(String packageVersion) { this.packageVersion = packageVersion; }

    public String getContainerVersion() { return containerVersion; }

    public void setContainerVersion(String containerVersion) { this.containerVersion = containerVersion; }

    public String getPackageType() { return packageType; }

    public void setPackageType(String packageType) { this.packageType = packageType; }
}
