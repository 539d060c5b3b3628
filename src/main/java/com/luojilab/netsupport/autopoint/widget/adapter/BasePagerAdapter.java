/*
 * Base for pager adapters that expose the item at each position.
 */
package com.luojilab.netsupport.autopoint.widget.adapter;

import android.support.v4.view.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract Object getItem(int position);
}
