/*
 * Contract for recycler adapters that return the data item at a position.
 */
package com.luojilab.netsupport.autopoint.widget.adapter;

public interface IDDRecyclerAdapter {

    Object getDataItem(int position);
}
