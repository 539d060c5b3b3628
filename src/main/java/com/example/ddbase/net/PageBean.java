package com.example.ddbase.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list in a DataResponse: the items and the paging state (as PageResult in the main
 * library).
 */
public class PageBean<T> {

    @SerializedName("list")
    public List<T> list;

    /**
     * When the reply omits them, total stays 0 and hasNextPage stays false.
     */
    @SerializedName("total")
    public int total;

    @SerializedName("hasNextPage")
    public boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
