// Stand-in for the LeBo screen-casting SDK (com.hpplay.sdk.source.browse.api.LelinkServiceInfo):
// a casting receiver found on the local network, with its name, address and connection flag.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private String name;
    private String ip;
    private String uid;
    private boolean connect;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String name, String ip) {
        this.name = name;
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
