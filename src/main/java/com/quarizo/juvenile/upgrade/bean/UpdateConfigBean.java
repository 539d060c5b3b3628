/*
 * Holds the upgrade description that Gson fills from JSON, each field bound to the key in its
 * @SerializedName; DownloadService reads apkUrl, version and md5 from it.
 */
package com.quarizo.juvenile.upgrade.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateConfigBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int UPGRADE_NO = 0;
    public static final int UPGRADE_FORCE = 1;
    public static final int UPGRADE_RECOMMEND = 2;

    @SerializedName("update")
    public int update;
    @SerializedName("version")
    public String version;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("apkUrl")
    public String apkUrl;
    @SerializedName("strategy")
    public String strategy;
    @SerializedName("upgradeButtonTip")
    public String upgradeButtonTip;
    /**
     * Expected digest of the apk; the written file is checked against it, and a mismatch is
     * reported as an invalid apk.
     */
    @SerializedName("md5")
    public String md5;

}
