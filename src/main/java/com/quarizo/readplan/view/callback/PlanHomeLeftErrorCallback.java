/*
 * Callback whose one override, getLayoutId, returns R.layout.layout_plan_home_left_error; the
 * constructor passes the view and reload listener unchanged to Callback.
 */
package com.quarizo.readplan.view.callback;

import android.view.View;

import com.quarizo.libwidget.statuslayout.callback.Callback;
import com.quarizo.readplan.R;

public class PlanHomeLeftErrorCallback extends Callback {

    public PlanHomeLeftErrorCallback(View view, OnReloadListener reloadListener) {
        super(view, reloadListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_plan_home_left_error;
    }
}
