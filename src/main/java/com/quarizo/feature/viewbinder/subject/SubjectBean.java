/*
 * Gson model for one product card, holding identifiers, titles, cover and link URLs, tags and a
 * study count. @Keep stops code shrinking from stripping the class, so Gson can still match its
 * fields by name.
 */
package com.quarizo.feature.viewbinder.subject;

import android.support.annotation.Keep;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SubjectBean extends BaseBean {
    @SerializedName("productId")
    public String productId;

    @SerializedName("productType")
    public int productType;

    @SerializedName("productTitle")
    public String productTitle;

    @SerializedName("productSlogon")
    public String productSlogon;

    @SerializedName("productCoverUrl")
    public String productCoverUrl;

    @SerializedName("studyNumber")
    public int studyNumber;

    @SerializedName("tags")
    public List<TagsBean> tags;

    @SerializedName("soonUrl")
    public String soonUrl;

    public String studyNumberCopy;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * Stays an empty string when the JSON omits the key.
     */
    public String zoneName = "";

    @SerializedName("productSubhead")
    public String productSubhead;

    public String free;
}
