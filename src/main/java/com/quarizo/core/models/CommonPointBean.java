/*
 * Gson-mapped bean with id, type, status and orientation plus audio, module and course keys. Each
 * field is a public String whose JSON key is case-sensitive.
 */
package com.quarizo.core.models;

import com.google.gson.annotations.SerializedName;

public class CommonPointBean {
    @SerializedName("id")
    public String id = "";
    @SerializedName("type")
    public String type = "";
    @SerializedName("status")
    public String status = "";
    @SerializedName("orientation")
    public String orientation = "1";

    @SerializedName("AudioPid")
    public String AudioPid = "";
    @SerializedName("AudioType")
    public String AudioType = "";
    @SerializedName("IsFree")
    public String IsFree = "";
    @SerializedName("ModulePid")
    public String ModulePid = "";
    @SerializedName("ModuleTitle")
    public String ModuleTitle = "";
    @SerializedName("AudioTitle")
    public String AudioTitle = "";
    @SerializedName("coursepid")
    public String coursepid = "";
}
