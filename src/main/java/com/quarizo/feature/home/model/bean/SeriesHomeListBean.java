/*
 * Gson-mapped entry for a course sold by direct purchase, extending BaseItem. Its fields are
 * private and each is reached only through its getter and setter pair. The nested _audios list
 * holds the SeriesBookListBean items that belong to the course.
 */
package com.quarizo.feature.home.model.bean;

import com.quarizo.biz.course.bean.SeriesBookListBean;
import com.quarizo.libbase.BaseItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程售卖(直接购买)
 */
public class SeriesHomeListBean extends BaseItem {
    /**
     * Robust hot-patch hook. None of the methods in this class consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("bookPid")
    @Expose
    private String bookPid;
    @SerializedName("bookIntro")
    @Expose
    private String bookIntro;
    /**
     * Boxed Integer, so it stays null when the JSON omits it. A caller that unboxes
     * getBookDuration() into an int then throws NullPointerException, unlike havePurchased, which
     * defaults to 0.
     */
    @SerializedName("bookDuration")
    @Expose
    private Integer bookDuration;
    @SerializedName("bookPrice")
    @Expose
    private String bookPrice;
    @SerializedName("bookCoverUrl")
    @Expose
    private String bookCoverUrl;
    @SerializedName("bookTitle")
    @Expose
    private String bookTitle;
    @SerializedName("havePurchased")
    @Expose
    private int havePurchased;

    /**
     * Starts as an empty ArrayList, so a freshly constructed instance returns a non-null list from
     * get_audios.
     */
    @SerializedName("_audios")
    @Expose
    private List<SeriesBookListBean> _audios = new ArrayList<>();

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

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it alter this bean.
     */
    public List<SeriesBookListBean> get_audios() {
        return _audios;
    }

    /**
     * Stores the given reference as is, null included, replacing the initial empty list.
     */
    public void set_audios(List<SeriesBookListBean> _audios) {
        this._audios = _audios;
    }

}
