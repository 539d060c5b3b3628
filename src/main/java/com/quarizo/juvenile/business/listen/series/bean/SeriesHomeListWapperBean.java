package com.quarizo.juvenile.business.listen.series.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a series' books (app-api-book-server/option/books.json): the rows and whether a
 * further page exists.
 */
public class SeriesHomeListWapperBean extends BaseBean {

    /**
     * Gson leaves ints at 0 when the response omits them.
     */
    @SerializedName("pageNum")
    @Expose
    private int pageNum;

    @SerializedName("total")
    @Expose
    private int total;

    /**
     * Starts empty so that next pages can be appended before any page arrived.
     */
    @SerializedName("list")
    @Expose
    private List<SeriesHomeListBean> list = new ArrayList<>();

    /**
     * False when the response leaves it out, so paging stops rather than looping.
     */
    @SerializedName("hasNextPage")
    @Expose
    private boolean hasNextPage;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The live list, so pages appended here show in every holder of this bean.
     */
    public List<SeriesHomeListBean> getList() {
        return list;
    }

    /**
     * Accepts null. Gson also stores null for an explicit "list": null, so the empty default holds
     * only when the key is absent.
     */
    public void setList(List<SeriesHomeListBean> list) {
        this.list = list;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
