/*
 * Callback for the empty state: getLayoutId returns R.layout.layout_plan_rank_empty, and the
 * constructor hands the view and reload listener unchanged to Callback.
 */
package com.quarizo.readplan.view.callback;

import android.view.View;

import com.quarizo.libwidget.statuslayout.callback.Callback;
import com.quarizo.readplan.R;

/**
 * <b>类描述：</b> 读书计划排行榜页面 空 <br>
 */
public class PlanRankEmptyCallback extends Callback {

    public PlanRankEmptyCallback(View view, OnReloadListener reloadListener) {
        super(view, reloadListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_plan_rank_empty;
    }
}
