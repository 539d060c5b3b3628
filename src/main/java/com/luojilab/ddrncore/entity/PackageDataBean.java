/*
 * Plain holder of one package's update answer, filled through setters with no validation; every
 * string may be null and hasNewVersion is false unless set.
 */
package com.luojilab.ddrncore.entity;

/** One package of an update answer: whether a new version exists and where to fetch it ("full" or "patch"). */
public class PackageDataBean {

    private String appId;
    private String channelId;
    private String version;
    private String type;
    private String url;
    /**
     * Hash of the file at url as given in the answer; this class does not check it.
     */
    private String md5;
    /**
     * A primitive, so an answer without it reads as no new version.
     */
    private boolean hasNewVersion;

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getMd5() { return md5; }

    public void setMd5(String md5) { this.md5 = md5; }

    public boolean isHasNewVersion() { return hasNewVersion; }

    public void setHasNewVersion(boolean hasNewVersion) { this.hasNewVersion = hasNewVersion; }
}
