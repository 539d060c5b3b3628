/*
 * Holds one banner entry parsed from JSON: ids, ordering, display dates, image and link URLs, and
 * timestamps, each mapped by @SerializedName and kept as received with no parsing or validation.
 * BannerBlockBeanViewBinder loads getBannerUrl into an image and stores the whole bean as that
 * view's tag. Every accessor first offers the call to the static $ddIncementalChange hook and
 * touches its field only when the hook is null or isNeedPatch returns false.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class BannerItemBean extends BaseBean {
    static DDIncementalChange $ddIncementalChange;
    @Expose
    @SerializedName("activityPid")
    private String activityPid;
    /**
     * Uses Integer rather than int, so a missing "device" key leaves null and callers must check
     * before unboxing.
     */
    @Expose
    @SerializedName("device")
    private Integer device;
    /**
     * Like device, this is null when "sort" is absent; nothing in this class orders banners by it.
     */
    @Expose
    @SerializedName("sort")
    private Integer sort;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The dates stay raw strings: no format is enforced, and comparing startDate with endDate is
     * left to callers.
     */
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("bannerUrl")
    private String bannerUrl;
    /**
     * Travels inside the bean that a banner tap passes to IBannerOnClick, so the handler can read
     * it from there.
     */
    @Expose
    @SerializedName("linkUrl")
    private String linkUrl;
    @Expose
    @SerializedName("createTime")
    private String createTime;
    @Expose
    @SerializedName("updateTime")
    private String updateTime;
    private boolean isHolderBlock = false;

    public boolean isHolderBlock() {
        // The dispatch result is unboxed with booleanValue, so the hook must return a Boolean; a
        // null result would throw NullPointerException.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1913495490, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, 1913495490)).booleanValue();
        }
        return isHolderBlock;
    }

    public void setHolderBlock(boolean holderBlock) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 1905478158, new Object[]{new Boolean(holderBlock)})) {
            $ddIncementalChange.accessDispatch(this, 1905478158, new Boolean(holderBlock));
        } else {
            isHolderBlock = holderBlock;
        }
    }

    public String getActivityPid() {
        // If the hook takes the call, its result is cast to String and returned; otherwise the
        // stored activityPid is returned, which may be null.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1257584653, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1257584653);
        }
        return activityPid;
    }

    public void setActivityPid(String activityPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 67462475, new Object[]{activityPid})) {
            $ddIncementalChange.accessDispatch(this, 67462475, activityPid);
        } else {
            this.activityPid = activityPid;
        }
    }

    public Integer getDevice() {
        // The cast to Integer expects the hook to return an Integer or null.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1346588614, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1346588614);
        }
        return device;
    }

    public void setDevice(Integer device) {
        // When the hook takes the call, the else branch is skipped and the field keeps its
        // previous value.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1619372600, new Object[]{device})) {
            $ddIncementalChange.accessDispatch(this, 1619372600, device);
        } else {
            this.device = device;
        }
    }

    public Integer getSort() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1157793538, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, 1157793538);
        }
        return sort;
    }

    public void setSort(Integer sort) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 433043824, new Object[]{sort})) {
            $ddIncementalChange.accessDispatch(this, 433043824, sort);
        } else {
            this.sort = sort;
        }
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
        } else {
            this.name = name;
        }
    }

    public String getStartDate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1681491647, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1681491647);
        }
        return startDate;
    }

    public void setStartDate(String startDate) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1523249921, new Object[]{startDate})) {
            $ddIncementalChange.accessDispatch(this, -1523249921, startDate);
        } else {
            this.startDate = startDate;
        }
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
        } else {
            this.endDate = endDate;
        }
    }

    public String getBannerUrl() {
        // BannerBlockBeanViewBinder passes this value straight to AutoFitImageView.setImageUrl, so
        // a null or empty URL reaches the image view unchanged.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1957595860, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1957595860);
        }
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1629154354, new Object[]{bannerUrl})) {
            $ddIncementalChange.accessDispatch(this, 1629154354, bannerUrl);
        } else {
            this.bannerUrl = bannerUrl;
        }
    }

    public String getLinkUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1607704198, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1607704198);
        }
        return linkUrl;
    }

    /**
     * As with the other setters, the argument is stored as given, with no check or trimming.
     */
    public void setLinkUrl(String linkUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1818449572, new Object[]{linkUrl})) {
            $ddIncementalChange.accessDispatch(this, 1818449572, linkUrl);
        } else {
            this.linkUrl = linkUrl;
        }
    }

    public String getCreateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 376315514, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 376315514);
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 775895100, new Object[]{createTime})) {
            $ddIncementalChange.accessDispatch(this, 775895100, createTime);
        } else {
            this.createTime = createTime;
        }
    }

    /**
     * Returns the raw "updateTime" string; neither timestamp is parsed or compared anywhere in
     * this class.
     */
    public String getUpdateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1680013133, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1680013133);
        }
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1759151671, new Object[]{updateTime})) {
            $ddIncementalChange.accessDispatch(this, -1759151671, updateTime);
        } else {
            this.updateTime = updateTime;
        }
    }
}
