package com.luojilab.ddrncore.entity;

import java.util.List;

/** Answer of the batch package update check: one entry per requested package. */
public class BatchUpdateResponseBean {

    /**
     * code and msg have no setters, so only JSON parsing fills them. data may be null.
     */
    private int code;
    private String msg;
    private List<PackageDataBean> data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public List<PackageDataBean> getData() { return data; }

    public void setData(List<PackageDataBean> data) { this.data = data; }
}
