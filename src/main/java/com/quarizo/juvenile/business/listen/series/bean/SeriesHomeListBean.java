/*
 * Holds one book row of a series list, filled by Gson from the keys in @SerializedName, and turns
 * its duration, counted in seconds, into a Chinese hours, minutes and seconds label for display.
 */
package com.quarizo.juvenile.business.listen.series.bean;

import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SeriesHomeListBean extends BaseItem {

    @Expose
    @SerializedName("bookPid")
    private String bookPid;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("bookCoverUrl")
    private String bookCoverUrl;

    @Expose
    @SerializedName("bookTitle")
    private String bookTitle;

    @Expose
    @SerializedName("havePurchased")
    private int havePurchased;

    @SerializedName("bookIntro")
    @Expose
    private String bookIntro;

    /**
     * Counted in seconds and boxed: both null and 0 produce the fixed zero label in
     * getDurationDescripiton.
     */
    @SerializedName("bookDuration")
    @Expose
    private Integer bookDuration;

    @SerializedName("bookPrice")
    @Expose
    private String bookPrice;
    /**
     * Read from the JSON key section, not bookSection; it stays 0 when the key is absent.
     */
    @SerializedName("section")
    @Expose
    private int bookSection = 0;

    public String getBookPid() {
        return bookPid;
    }

    public void setBookPid(String bookPid) {
        this.bookPid = bookPid;
    }

    public String getBookIntro() {
        return bookIntro;
    }

    public void setBookIntro(String bookIntro) {
        this.bookIntro = bookIntro;
    }

    public Integer getBookDuration() {
        return bookDuration;
    }

    public String getDurationDescripiton() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7084,
                new Class[0], String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        // A null or zero duration skips the arithmetic and returns the fixed zero label below.
        if (bookDuration != null && bookDuration != 0) {
            // Splits total seconds: 3725 gives h=1, m=(3725-3600)/60=2 and s=5, producing
            // 1小时2分钟5秒.
            int h = ((bookDuration - 0) / 3600);
            int m = (bookDuration - 0 - h * 3600) / 60;
            int s = (bookDuration - 0 - h * 3600 - m * 60);
            String result = "";
            //如果h存在，将h加进结果中
            if (h != 0) {
                result = result + h + "小时";
            }
            //如果m存在，则将m加进结果中
            if (m != 0) {
                result = result + m + "分钟";
            }
            result = result + s + "秒";
            return result;
        } else {
            return "00分00秒";
        }

    }

    public void setBookDuration(Integer bookDuration) {
        this.bookDuration = bookDuration;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public int getHavePurchased() {
        return havePurchased;
    }

    public void setHavePurchased(int havePurchased) {
        this.havePurchased = havePurchased;
    }

    public int getBookSection() {
        return bookSection;
    }

    public void setBookSection(int bookSection) {
        this.bookSection = bookSection;
    }
}
