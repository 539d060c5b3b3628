package com.luojilab.ddrncore.entity;

/** A downloaded package's update.json: the version it was updated to and when. */
public class UpdateDataBean {

    private String version;
    /**
     * Copied from PackageDataBean.type. install() writes this file only for packages that are not
     * "patch".
     */
    private String type;
    /**
     * Milliseconds since the epoch, from System.currentTimeMillis when install() writes
     * update.json.
     */
    private long updateTime;

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public long getUpdateTime() { return updateTime; }

    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
}
