/*
 * Gson-mapped teller record with pid, name and head strings, used as the element type of
 * SeriesBookIntroBean's tellerList. Keys missing from the JSON leave the matching field null.
 */
package com.quarizo.biz.course.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class SeriesBookIntroTellersBean extends BaseBean
{
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("tellerPid")
    private String tellerPid;

    @SerializedName("tellerName")
    private String tellerName;

    @SerializedName("tellerHead")
    private String tellerHead;

    public String getTellerPid()
    {
        return tellerPid;
    }

    public void setTellerPid(String tellerPid)
    {
        this.tellerPid = tellerPid;
    }

    public String getTellerName()
    {
        return tellerName;
    }

    public void setTellerName(String tellerName)
    {
        this.tellerName = tellerName;
    }

    public String getTellerHead()
    {
        return tellerHead;
    }

    public void setTellerHead(String tellerHead)
    {
        this.tellerHead = tellerHead;
    }
}
