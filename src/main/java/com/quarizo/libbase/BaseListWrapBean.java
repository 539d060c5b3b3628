package com.quarizo.libbase;

import java.util.List;

/**
 * One page of a paged list as the server sends it: the page's items, the total count and whether
 * a further page exists.
 */
public class BaseListWrapBean<T> extends BaseBean {

    private List<T> list;
    /**
     * This is an Integer, so a missing total stays null rather than becoming 0.
     */
    private Integer total;
    /**
     * This is false when the server leaves the key out, which ends paging.
     */
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
