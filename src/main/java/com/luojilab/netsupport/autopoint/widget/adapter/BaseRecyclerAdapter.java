/*
 * Base for RecyclerView adapters that expose the item at each position; CollectionAdapter extends
 * it.
 */
package com.luojilab.netsupport.autopoint.widget.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract Object getItem(int position);
}
