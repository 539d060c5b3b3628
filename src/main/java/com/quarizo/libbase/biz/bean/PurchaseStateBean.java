/*
 * Carries the result of a purchase-state query: a purchased indicator plus title, cover URL,
 * description and category, read through Gson by their @SerializedName keys. Every field has an
 * initial value, so keys missing from the response leave -1 or an empty string rather than null.
 * Each getter and setter first checks $ddIncementalChange. When that hook is set and isNeedPatch
 * returns true, the method uses accessDispatch instead of touching the field.
 */
package com.quarizo.libbase.biz.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 类描述:查询购买状态
 *
 */
public class PurchaseStateBean extends BaseBean {
    /**
     * Static and shared by all instances; while null, every accessor uses its field directly.
     */
    static DDIncementalChange $ddIncementalChange;

    /**
     * -1 stays until deserialization or setHasPurchased supplies another int.
     */
    @Expose
    @SerializedName("hasPurchased")
    private int hasPurchased = -1;

    /**
     * Strings default to "" rather than null, but the setters accept null and store it as given.
     */
    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("coverUrl")
    private String coverUrl = "";

    @Expose
    @SerializedName("desc")
    private String desc = "";

    @Expose
    @SerializedName("category")
    private String category = "";

    public int getHasPurchased() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1363397255, new Object[0])) {
            // accessDispatch returns an Object, so the result is cast to Number and unboxed to
            // int.
            return ((Number) $ddIncementalChange.accessDispatch(this, -1363397255)).intValue();
        }
        else return hasPurchased;
    }

    public void setHasPurchased(int hasPurchased) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 73464497, new Object[]{new Integer(hasPurchased)})) {
            // The int is boxed to fit the Object arguments that isNeedPatch and accessDispatch
            // take.
            $ddIncementalChange.accessDispatch(this, 73464497, new Integer(hasPurchased));
        } else {
            this.hasPurchased = hasPurchased;
        }
    }

    public String getTitle() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1255768169, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -1255768169);
        }
        else return title;
    }

    public void setTitle(String title) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1669199577, new Object[]{title})) {
            $ddIncementalChange.accessDispatch(this, -1669199577, title);
        } else {
            this.title = title;
        }
    }

    public String getCoverUrl() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -973610997, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -973610997);
        }
        else return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -2082374709, new Object[]{coverUrl})) {
            $ddIncementalChange.accessDispatch(this, -2082374709, coverUrl);
        } else {
            this.coverUrl = coverUrl;
        }
    }

    public String getDesc() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -229948846, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -229948846);
        }
        else return desc;
    }

    public void setDesc(String desc) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -342079388, new Object[]{desc})) {
            $ddIncementalChange.accessDispatch(this, -342079388, desc);
        } else {
            this.desc = desc;
        }
    }

    public String getCategory() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -423164667, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, -423164667);
        }
        else return category;
    }

    /**
     * As in the other setters, when the hook takes the call this field is not assigned here.
     */
    public void setCategory(String category) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 2096559633, new Object[]{category})) {
            $ddIncementalChange.accessDispatch(this, 2096559633, category);
        } else {
            this.category = category;
        }
    }
}
