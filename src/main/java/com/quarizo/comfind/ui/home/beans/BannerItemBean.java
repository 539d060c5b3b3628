/*
 * Carries one banner record that Gson reads from JSON: each annotated field maps to the JSON key
 * of the same name and has a getter and a setter. Each accessor first offers the call to the
 * static DDIncementalChange hook and returns the hook's result when it accepts the call.
 * isHolderBlock is a local flag with no JSON mapping and starts false.
 */
package com.quarizo.comfind.ui.home.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class BannerItemBean extends BaseBean {
    /**
     * Shared by all instances; while it is null, every accessor reads or writes its field
     * directly.
     */
    static DDIncementalChange $ddIncementalChange;

    private boolean isHolderBlock = false;

    public boolean isHolderBlock() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1913495490, new Object[0])) {
            // The hook returns an Object, which is cast to Boolean and unboxed to the primitive
            // return type.
            return (Boolean) $ddIncementalChange.accessDispatch(this, 1913495490);
        }
        return isHolderBlock;
    }

    public void setHolderBlock(boolean holderBlock) {
        // The primitive argument is boxed as Boolean so it fits the hook's Object argument array.
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1905478158, new Object[]{new Boolean(holderBlock)})) {
            $ddIncementalChange.accessDispatch(this, 1905478158, new Boolean(holderBlock));
            return;
        }
        isHolderBlock = holderBlock;
    }

    /**
     * Returned exactly as stored; null when the JSON had no activityPid key.
     */
    public String getActivityPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1257584653, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1257584653);
        }
        return activityPid;
    }

    public void setActivityPid(String activityPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 67462475, new Object[]{activityPid})) {
            $ddIncementalChange.accessDispatch(this, 67462475, activityPid);
            return;
        }
        this.activityPid = activityPid;
    }

    /**
     * A boxed Integer, so a missing device key leaves it null rather than 0; callers that unbox it
     * to int must check for null first.
     */
    public Integer getDevice() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1346588614, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1346588614);
        }
        return device;
    }

    public void setDevice(Integer device) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1619372600, new Object[]{device})) {
            $ddIncementalChange.accessDispatch(this, 1619372600, device);
            return;
        }
        this.device = device;
    }

    /**
     * sort is also a boxed Integer and may be null; nothing in this class orders banners by it.
     */
    public Integer getSort() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1157793538, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1157793538);
        }
        return sort;
    }

    public void setSort(Integer sort) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 433043824, new Object[]{sort})) {
            $ddIncementalChange.accessDispatch(this, 433043824, sort);
            return;
        }
        this.sort = sort;
    }

    public String getName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2081023640, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 2081023640);
        }
        return name;
    }

    public void setName(String name) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716376354, new Object[]{name})) {
            $ddIncementalChange.accessDispatch(this, -1716376354, name);
            return;
        }
        this.name = name;
    }

    /**
     * Dates are kept as the raw JSON strings; this class does no parsing or range checks on
     * startDate or endDate.
     */
    public String getStartDate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1681491647, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1681491647);
        }
        return startDate;
    }

    public void setStartDate(String startDate) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1523249921, new Object[]{startDate})) {
            $ddIncementalChange.accessDispatch(this, -1523249921, startDate);
            return;
        }
        this.startDate = startDate;
    }

    public String getEndDate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1442885146, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1442885146);
        }
        return endDate;
    }

    public void setEndDate(String endDate) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1662094408, new Object[]{endDate})) {
            $ddIncementalChange.accessDispatch(this, -1662094408, endDate);
            return;
        }
        this.endDate = endDate;
    }

    /**
     * bannerUrl and linkUrl pass through unchanged, with no format checks.
     */
    public String getBannerUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1957595860, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1957595860);
        }
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1629154354, new Object[]{bannerUrl})) {
            $ddIncementalChange.accessDispatch(this, 1629154354, bannerUrl);
            return;
        }
        this.bannerUrl = bannerUrl;
    }

    public String getLinkUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1607704198, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1607704198);
        }
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1818449572, new Object[]{linkUrl})) {
            $ddIncementalChange.accessDispatch(this, 1818449572, linkUrl);
            return;
        }
        this.linkUrl = linkUrl;
    }

    /**
     * createTime, like updateTime and the dates, is stored as a plain string.
     */
    public String getCreateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 376315514, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 376315514);
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 775895100, new Object[]{createTime})) {
            $ddIncementalChange.accessDispatch(this, 775895100, createTime);
            return;
        }
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1680013133, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1680013133);
        }
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1759151671, new Object[]{updateTime})) {
            $ddIncementalChange.accessDispatch(this, -1759151671, updateTime);
            return;
        }
        this.updateTime = updateTime;
    }

    @Expose
    @SerializedName("activityPid")
    private String activityPid;

    @SerializedName("device")
    @Expose
    private Integer device;

    @SerializedName("sort")
    @Expose
    private Integer sort;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("startDate")
    @Expose
    private String startDate;

    @SerializedName("endDate")
    @Expose
    private String endDate;

    @SerializedName("bannerUrl")
    @Expose
    private String bannerUrl;

    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;

    @SerializedName("createTime")
    @Expose
    private String createTime;

    /**
     * Last JSON-mapped field; Gson leaves it null when the key is absent.
     */
    @SerializedName("updateTime")
    @Expose
    private String updateTime;
}
