/*
 * Gson fills the public fields from the keys list, total, hasNextPage and isFirstPage. The
 * accessors only read and write those fields.
 */
package com.quarizo.libbase.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list in a response: the items and the paging state.
 */
public class PageInfo<T> {

    /**
     * Stays null when the reply has no list key, so check it before iterating.
     */
    @SerializedName("list")
    public List<T> list;

    @SerializedName("total")
    public int total;

    @SerializedName("hasNextPage")
    public boolean hasNextPage;

    /**
     * Filled from its key but given no getter or setter, so it is read only as the public field.
     * It is false when absent.
     */
    @SerializedName("isFirstPage")
    public boolean isFirstPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Same field as isHasNextPage, and false if the key is missing.
     */
    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
