// Stand-in for the wenld MultiTypeAdapter library (not served): an adapter that also wants the
// position when one of its rows is attached.
package com.wenld.multitypeadapter.base;

import android.support.v7.widget.RecyclerView;

public interface ICoustomAdapter {

    void onViewAttachedToWindow(RecyclerView.ViewHolder holder, int position);
}
