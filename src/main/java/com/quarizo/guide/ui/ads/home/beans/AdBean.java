/*
 * Holds one ad entry that Gson fills from JSON: an image address, a show flag, a pixel width and
 * height, an id and a link target, each read and written through a getter and setter pair. Every
 * accessor first asks the static patch hook whether it takes over the call, passing an integer
 * that names the method plus the call's arguments. If the hook claims the call, the hook's result
 * is returned or its side effect replaces the field write. Otherwise the plain field is used, so
 * with no hook installed the class is an ordinary data holder.
 */
package com.quarizo.guide.ui.ads.home.beans;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class AdBean extends BaseBean{
    /**
     * Static patch hook shared by all instances; while it is null every accessor goes straight to
     * its field.
     */
    static DDIncementalChange $ddIncementalChange;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    /**
     * Boxed Integer, so an absent key leaves it null rather than 0; AdWrapBean treats the value 1
     * as a visible ad.
     */
    @Expose
    @SerializedName("isShow")
    private Integer isShow;
    /**
     * Width and height are boxed as well, so missing keys stay null.
     */
    @Expose
    @SerializedName("width")
    private Integer width;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("pid")
    private String pid;

    @Expose
    @SerializedName("linkUrl")
    private String linkUrl;

    public String getImageUrl() {
        // The empty Object[0] tells the hook the getter takes no arguments; on the patched path
        // the hook's value is cast to String.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1976404399, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 1976404399);
        }
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        // Setters pass the new value to the hook; when it claims the call the field is left as it
        // was, unless the patch writes it itself.
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -826210649, new Object[]{imageUrl})) {
            $ddIncementalChange.accessDispatch(this, -826210649, imageUrl);
        } else {
            this.imageUrl = imageUrl;
        }
    }

    public Integer getIsShow() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -924217749, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -924217749);
        }
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1827967527, new Object[]{isShow})) {
            $ddIncementalChange.accessDispatch(this, 1827967527, isShow);
        } else {
            this.isShow = isShow;
        }
    }

    public Integer getWidth() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -835315714, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -835315714);
        }
        return width;
    }

    public void setWidth(Integer width) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1444962420, new Object[]{width})) {
            $ddIncementalChange.accessDispatch(this, -1444962420, width);
        } else {
            this.width = width;
        }
    }

    public Integer getHeight() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1752776629, new Object[0])) {
            return (Integer) $ddIncementalChange.accessDispatch(this, -1752776629);
        }
        return height;
    }

    public void setHeight(Integer height) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 1912446023, new Object[]{height})) {
            $ddIncementalChange.accessDispatch(this, 1912446023, height);
        } else {
            this.height = height;
        }
    }

    public String getPid() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 580584388, new Object[0])) {
            return (String) $ddIncementalChange.accessDispatch(this, 580584388);
        }
        return pid;
    }

    public void setPid(String pid) {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, 525490074, new Object[]{pid})) {
            $ddIncementalChange.accessDispatch(this, 525490074, pid);
        } else {
            this.pid = pid;
        }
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
        } else {
            this.linkUrl = linkUrl;
        }
    }
}
