package com.luojilab.ddrncore.entity;

/** A package's info.json: id, channel, version and host dependency; marked embedded or downloaded when read. */
public class PackageInfoBean {

    private String appId;
    private String channelId;
    private String version;
    private DependBean depend;
    /**
     * Gson skips transient fields, so this flag never comes from info.json. Whoever reads the file
     * sets it.
     */
    private transient boolean embedPackageInfo;

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }

    /** Never null: a package that names no dependency depends on container version "0". */
    public DependBean getDepend() {
        // The default is created once and stored. Later calls return the same object, and
        // serializing the bean then writes containerVersion "0".
        if (depend == null) {
            depend = new DependBean();
            depend.setContainerVersion("0");
        }
        return depend;
    }

    public void setDepend(DependBean depend) { this.depend = depend; }

    public boolean isEmbedPackageInfo() { return embedPackageInfo; }

    public void setEmbedPackageInfo(boolean embedPackageInfo) { this.embedPackageInfo = embedPackageInfo; }
}
