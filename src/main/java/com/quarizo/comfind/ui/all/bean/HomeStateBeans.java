/*
 * Holds one bean per home section (banner, free block, menu, advance, method and tag group) as
 * public Gson-mapped fields, so the whole home state can be turned into one JSON object and back.
 */
package com.quarizo.comfind.ui.all.bean;

import com.quarizo.comfind.ui.common.BannerItemBeanWrap;
import com.quarizo.comfind.ui.common.FreeBlockBeanWrap;
import com.quarizo.comfind.ui.common.HomeAdvanceBeanWrap;
import com.quarizo.comfind.ui.common.HomeExpandTagGroupBean;
import com.quarizo.comfind.ui.common.HomeMenuItemWrap;
import com.quarizo.comfind.ui.common.HomeMethodBeanWrap;
import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 主页状态bean
 */
public class HomeStateBeans extends BaseBean {
    /**
     * The fields are public with no accessors, and Gson's default settings leave null fields out
     * of the output.
     */
    @Expose
    @SerializedName("bannerItemBeanWrap")
    public BannerItemBeanWrap bannerItemBeanWrap;

    @Expose
    @SerializedName("freeBlockBeanWrap")
    public FreeBlockBeanWrap freeBlockBeanWrap;

    @Expose
    @SerializedName("homeMenuItemWrap")
    public HomeMenuItemWrap homeMenuItemWrap;

    @Expose
    @SerializedName("homeAdvanceBeanWrap")
    public HomeAdvanceBeanWrap homeAdvanceBeanWrap;

    @Expose
    @SerializedName("homeMethodBeanWrap")
    public HomeMethodBeanWrap homeMethodBeanWrap;

    /**
     * The JSON key says ItemWrap but the type is HomeExpandTagGroupBean. Renaming the key means
     * JSON written under the old key no longer fills this field.
     */
    @Expose
    @SerializedName("homeExpandTagItemWrap")
    public HomeExpandTagGroupBean homeExpandTagItemWrap;

}
