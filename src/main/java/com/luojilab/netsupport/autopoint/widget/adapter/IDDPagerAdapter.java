/*
 * Contract for pager adapters that return the data item at a position.
 */
package com.luojilab.netsupport.autopoint.widget.adapter;

public interface IDDPagerAdapter {

    Object getItem(int position);
}
