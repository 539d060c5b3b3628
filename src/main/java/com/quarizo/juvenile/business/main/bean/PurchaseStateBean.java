/*
 * Gson model of a purchase state plus the display fields title, cover URL, description and
 * category, each with a getter and a setter.
 */
package com.quarizo.juvenile.business.main.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseStateBean extends BaseBean {
    /**
     * Starts at -1; Gson builds the object with the no-arg constructor, so -1 remains when the
     * response lacks this key.
     */
    @Expose
    @SerializedName("hasPurchased")
    private int hasPurchased = -1;
    /**
     * The strings start empty, so getters return non-null when their keys are absent, though an
     * explicit JSON null still sets the field to null.
     */
    @Expose
    @SerializedName("title")
    private String title = "";//标题
    @Expose
    @SerializedName("coverUrl")
    private String coverUrl = "";//封面图URL
    @Expose
    @SerializedName("desc")
    private String desc = "";//描述
    @Expose
    @SerializedName("category")
    private String category = "";//分类

    public int getHasPurchased() {
        return hasPurchased;
    }

    public void setHasPurchased(int hasPurchased) {
        this.hasPurchased = hasPurchased;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


}
