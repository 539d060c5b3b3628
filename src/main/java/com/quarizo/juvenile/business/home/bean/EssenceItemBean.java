/*
 * Holds one essence activity entry as Gson reads it from JSON. Each field is marked @Expose and
 * has its JSON key given by @SerializedName, so a Gson configured to honour @Expose reads and
 * writes only these ten fields. Code that creates entries by hand goes through Builder: its
 * setters collect values, and build passes the builder to the private constructor, which copies
 * each value through the public setters. Every getter and setter, and each Builder setter and
 * build, first asks the shared static $ddIncementalChange hook whether a patch applies. If one
 * does, the method returns or performs whatever accessDispatch does in place of the plain field
 * access.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class EssenceItemBean extends BaseItem{
    /**
     * Patch hook read by every accessor below. While it is null, each accessor simply reads or
     * writes its own field.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * 活动ID
     */
    @Expose
    @SerializedName(value = "activityPid")
    private String activityPid;

    /**
     * 目标设备
     */
    @Expose
    @SerializedName(value = "device")
    private Integer device;

    /**
     * 排序值
     */
    @Expose
    @SerializedName(value = "sort")
    private Integer sort;

    /**
     * 活动名称
     */
    @Expose
    @SerializedName(value = "name")
    private String name;

    /**
     * 开始时间
     */
    @Expose
    @SerializedName(value = "startDate")
    private String startDate;

    /**
     * 失效时间
     */
    @Expose
    @SerializedName(value = "endDate")
    private String endDate;

    /**
     * 图片链接
     */
    @Expose
    @SerializedName(value = "bannerUrl")
    private String bannerUrl;

    /**
     * 跳转链接
     */
    @Expose
    @SerializedName(value = "linkUrl")
    private String linkUrl;

    /**
     * 创建时间
     */
    @Expose
    @SerializedName(value = "createTime")
    private String createTime;

    /**
     * 更新时间
     */
    @Expose
    @SerializedName(value = "updateTime")
    private String updateTime;

    /**
     * Copies values through the setters rather than assigning fields directly, so a patched setter
     * also takes effect during construction. Any value left unset on the builder arrives here as
     * null, including the boxed device and sort.
     */
    private EssenceItemBean(Builder builder) {
        setActivityPid(builder.activityPid);
        setDevice(builder.device);
        setSort(builder.sort);
        setName(builder.name);
        setStartDate(builder.startDate);
        setEndDate(builder.endDate);
        setBannerUrl(builder.bannerUrl);
        setLinkUrl(builder.linkUrl);
        setCreateTime(builder.createTime);
        setUpdateTime(builder.updateTime);
    }


    /**
     * Every getter follows this pattern. isNeedPatch receives an empty argument array, and when it
     * answers true the result of accessDispatch is cast to the field type and returned. A
     * dispatched result of another type throws ClassCastException at that cast.
     */
    public String getActivityPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1257584653, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1257584653);
        return activityPid;
    }

    /**
     * Every setter has this if/else shape. When the patch applies the field is not assigned here
     * at all, so the stored value depends entirely on the dispatched code.
     */
    public void setActivityPid(String activityPid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 67462475, new Object[]{activityPid}))
            $ddIncementalChange.accessDispatch(this, 67462475, activityPid);
        else
            this.activityPid = activityPid;
    }

    /**
     * Returns the boxed value as stored. Null means Gson found no device key or the builder never
     * set it, so unboxing to int without a check throws NullPointerException.
     */
    public Integer getDevice() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1346588614, new Object[0]))
            return (Integer) $ddIncementalChange.accessDispatch(this, -1346588614);
        return device;
    }

    /**
     * The argument is wrapped in a one-element array for isNeedPatch but passed directly to
     * accessDispatch.
     */
    public void setDevice(Integer device) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1619372600, new Object[]{device}))
            $ddIncementalChange.accessDispatch(this, 1619372600, device);
        else
            this.device = device;
    }

    /**
     * Only returns the stored value; nothing in this class orders entries by sort, and it may be
     * null just like device.
     */
    public Integer getSort() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1157793538, new Object[0]))
            return (Integer) $ddIncementalChange.accessDispatch(this, 1157793538);
        return sort;
    }

    public void setSort(Integer sort) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 433043824, new Object[]{sort}))
            $ddIncementalChange.accessDispatch(this, 433043824, sort);
        else
            this.sort = sort;
    }

    public String getName() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2081023640, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 2081023640);
        return name;
    }

    /**
     * A null name is stored as given; no setter here rejects or trims its argument.
     */
    public void setName(String name) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1716376354, new Object[]{name}))
            $ddIncementalChange.accessDispatch(this, -1716376354, name);
        else
            this.name = name;
    }

    /**
     * Dates are kept as the raw strings received. Nothing here parses them or checks that
     * startDate comes before endDate.
     */
    public String getStartDate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1681491647, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 1681491647);
        return startDate;
    }

    public void setStartDate(String startDate) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1523249921, new Object[]{startDate}))
            $ddIncementalChange.accessDispatch(this, -1523249921, startDate);
        else
            this.startDate = startDate;
    }

    public String getEndDate() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1442885146, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1442885146);
        return endDate;
    }

    public void setEndDate(String endDate) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1662094408, new Object[]{endDate}))
            $ddIncementalChange.accessDispatch(this, -1662094408, endDate);
        else
            this.endDate = endDate;
    }

    /**
     * bannerUrl is the value EssenceItemBeanViewBinder hands to the banner image view each time a
     * row is bound.
     */
    public String getBannerUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1957595860, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1957595860);
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1629154354, new Object[]{bannerUrl}))
            $ddIncementalChange.accessDispatch(this, 1629154354, bannerUrl);
        else
            this.bannerUrl = bannerUrl;
    }

    /**
     * linkUrl is only stored and returned; nothing in this class validates its form.
     */
    public String getLinkUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1607704198, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, -1607704198);
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1818449572, new Object[]{linkUrl}))
            $ddIncementalChange.accessDispatch(this, 1818449572, linkUrl);
        else
            this.linkUrl = linkUrl;
    }

    /**
     * Like updateTime, createTime is an opaque string whose format is not checked here.
     */
    public String getCreateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 376315514, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 376315514);
        return createTime;
    }

    public void setCreateTime(String createTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 775895100, new Object[]{createTime}))
            $ddIncementalChange.accessDispatch(this, 775895100, createTime);
        else
            this.createTime = createTime;
    }

    public String getUpdateTime() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1680013133, new Object[0]))
            return (String) $ddIncementalChange.accessDispatch(this, 1680013133);
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1759151671, new Object[]{updateTime}))
            $ddIncementalChange.accessDispatch(this, -1759151671, updateTime);
        else
            this.updateTime = updateTime;
    }

    /**
     * Mutable builder with one field for each field of the bean. build may be called repeatedly:
     * each call yields a new bean holding the values set so far, and later setter calls do not
     * change beans already built.
     */
    public static final class Builder {
        static DDIncementalChange $ddIncementalChange;

        private String activityPid;
        private Integer device;
        private Integer sort;
        private String name;
        private String startDate;
        private String endDate;
        private String bannerUrl;
        private String linkUrl;
        private String createTime;
        private String updateTime;

        /**
         * Starts with every field null. Any subset of the setters may be called, in any order,
         * before build.
         */
        public Builder() {
        }


        /**
         * Each builder setter returns this so calls can be chained, for example new
         * Builder().name(n).sort(1).build(). When a patch applies, the dispatched result is cast
         * to Builder and returned instead.
         */
        public Builder activityPid(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -467239171, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -467239171, val);
            activityPid = val;
            return this;
        }

        public Builder device(Integer val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 857203754, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, 857203754, val);
            device = val;
            return this;
        }

        /**
         * Calling a setter twice overwrites the earlier value, so the last call before build wins.
         */
        public Builder sort(Integer val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -639882782, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -639882782, val);
            sort = val;
            return this;
        }

        public Builder name(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1672287220, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -1672287220, val);
            name = val;
            return this;
        }

        public Builder startDate(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1054725071, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -1054725071, val);
            startDate = val;
            return this;
        }

        public Builder endDate(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1608970838, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -1608970838, val);
            endDate = val;
            return this;
        }

        public Builder bannerUrl(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 336798756, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, 336798756, val);
            bannerUrl = val;
            return this;
        }

        public Builder linkUrl(String val) {
            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1469864854, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, 1469864854, val);
            linkUrl = val;
            return this;
        }

        public Builder createTime(String val) {

            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1166626710, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -1166626710, val);
            createTime = val;
            return this;
        }

        public Builder updateTime(String val) {

            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1954739913, new Object[]{val}))
                return (Builder) $ddIncementalChange.accessDispatch(this, -1954739913, val);
            updateTime = val;
            return this;
        }

        /**
         * Hands the builder itself to the private constructor, the only way Builder produces a
         * bean.
         */
        public EssenceItemBean build() {

            if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -560612260, new Object[0]))
                return (EssenceItemBean) $ddIncementalChange.accessDispatch(this, -560612260);
            return new EssenceItemBean(this);
        }
    }
}
