/*
 * Holds the answer's code, message and one package's data; data is null until set and code
 * defaults to 0.
 */
package com.luojilab.ddrncore.entity;

/** Answer of the single package update check. */
public class SingleUpdateResponseBean {

    private int code;
    private String msg;
    private PackageDataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public PackageDataBean getData() { return data; }

    public void setData(PackageDataBean data) { this.data = data; }
}
