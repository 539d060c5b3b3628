/*
 * Carries three JSON string fields (pointPid, coverUrl, title) that Gson reads and writes under
 * the names in @SerializedName when it is set to honour @Expose. Every getter and setter first
 * asks the static $ddIncementalChange hook whether to hand the call to accessDispatch, and
 * otherwise reads or writes the field directly.
 */
package com.quarizo.guide.ui.register.end.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class GiftBookBean extends BaseBean {
    /**
     * Nothing in this class assigns this hook, so while it stays null every accessor goes straight
     * to its field.
     */
    static DDIncementalChange $ddIncementalChange;
    /**
     * 书籍Pid
     */
    @Expose
    @SerializedName("pointPid")
    private String pointPid;
    /**
     * 书籍图片url
     */
    @Expose
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * 书籍名称
     */
    @Expose
    @SerializedName("title")
    private String title;

    public String getPointPid() {
        return $ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1392059464, new Object[0]) ? (String) $ddIncementalChange.accessDispatch(this, 1392059464) : pointPid;
    }

    public void setPointPid(String pointPid) {
        // Each method checks with its own id, and the argument array carries the new value so
        // accessDispatch receives it; when dispatch happens the field is left untouched.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1761034450, new Object[]{pointPid})) {
            $ddIncementalChange.accessDispatch(this, -1761034450, pointPid);
            return;
        }
        this.pointPid = pointPid;
    }

    public String getCoverUrl() {
        return $ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -973610997, new Object[0]) ? (String) $ddIncementalChange.accessDispatch(this, -973610997) : coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2082374709, new Object[]{coverUrl})) {
            $ddIncementalChange.accessDispatch(this, -2082374709, coverUrl);
            return;
        }
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return $ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1255768169, new Object[0]) ? (String) $ddIncementalChange.accessDispatch(this, -1255768169) : title;
    }

    public void setTitle(String title) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1669199577, new Object[]{title})) {
            $ddIncementalChange.accessDispatch(this, -1669199577, title);
            return;
        }
        this.title = title;
    }
}
