/*
 * Carries a series' intro data as parsed by Gson, with each field bound to the JSON key named in
 * its @SerializedName; as a BaseItem it can sit in the presenter's row list as the intro row.
 */
package com.quarizo.juvenile.business.listen.series.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class SeriesHomeIntroBean extends BaseItem {

    @SerializedName("seriesPid")
    private String seriesPid;

    @SerializedName("seriesTitle")
    private String seriesTitle;

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("seriesIntro")
    private String seriesIntro;

    @SerializedName("seriesCoverUrl")
    private String seriesCoverUrl;

    /**
     * Boxed, so a response without this key leaves null rather than 0, and callers that unbox it
     * must check for null first.
     */
    @SerializedName("bookCount")
    private Integer bookCount;

    @SerializedName("shouldPayPrice")
    private String shouldPayPrice;

    /**
     * Primitive, so a response without payFlag reads as 0, the same as an explicit 0.
     */
    @SerializedName("payFlag")
    private int payFlag;

    public String getSeriesPid() {
        return seriesPid;
    }

    public void setSeriesPid(String seriesPid) {
        this.seriesPid = seriesPid;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getSeriesIntro() {
        return seriesIntro;
    }

    public void setSeriesIntro(String seriesIntro) {
        this.seriesIntro = seriesIntro;
    }

    public String getSeriesCoverUrl() {
        return seriesCoverUrl;
    }

    public void setSeriesCoverUrl(String seriesCoverUrl) {
        this.seriesCoverUrl = seriesCoverUrl;
    }

    public Integer getBookCount() {
        return bookCount;
    }

    public void setBookCount(Integer bookCount) {
        this.bookCount = bookCount;
    }

    public String getShouldPayPrice() {
        return shouldPayPrice;
    }

    public void setShouldPayPrice(String shouldPayPrice) {
        this.shouldPayPrice = shouldPayPrice;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

}
