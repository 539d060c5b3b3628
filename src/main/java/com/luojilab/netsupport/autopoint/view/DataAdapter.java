/*
 * Get and set contract for a view carrying one data object.
 */
package com.luojilab.netsupport.autopoint.view;

public interface DataAdapter<T> {

    void setData(T t);

    T getData();
}
