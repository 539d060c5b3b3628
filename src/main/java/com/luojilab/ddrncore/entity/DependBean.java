package com.luojilab.ddrncore.entity;

/** What a bundle package needs from its host: the lowest container (host) version. */
public class DependBean {

    /**
     * A dotted version string. When a package has no depend entry, PackageInfoBean.getDepend
     * supplies "0".
     */
    private String containerVersion;

    public String getContainerVersion() {
        return containerVersion;
    }

    public void setContainerVersion(String containerVersion) {
        this.containerVersion = containerVersion;
    }
}
