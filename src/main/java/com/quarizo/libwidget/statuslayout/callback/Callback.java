/*
 * Base for a status view, built from a layout resource or a ready-made View, with an optional
 * reload listener. createView returns the ready-made view only when getLayoutId() is 0; otherwise
 * it inflates the layout and adds a click handler that checks interceptClick before calling
 * onReload, with analytics tracking either way. onViewCreated runs on the returned view in both
 * cases.
 */
package com.quarizo.libwidget.statuslayout.callback;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luojilab.netsupport.autopoint.library.AutoPointInflater;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public abstract class Callback implements Serializable {
    @LayoutRes
    private int layoutId = 0;
    private Callback.OnReloadListener reloadListener;
    /**
     * Overwritten by each inflation, so the click handler reads the latest inflated view.
     */
    private View view;

    public Callback() {
    }

    public Callback(@LayoutRes int layoutId, OnReloadListener reloadListener) {
        this.layoutId = layoutId;
        this.reloadListener = reloadListener;
    }

    public Callback(View view, OnReloadListener reloadListener) {
        this.view = view;
        this.reloadListener = reloadListener;
    }

    public Callback(@LayoutRes int layoutId) {
        this(layoutId, null);
    }

    public Callback(View view) {
        this(view, null);
    }

    public View createView(Context context, ViewGroup parent) {
        int layoutId = getLayoutId();

        // Subclasses overriding getLayoutId with a nonzero id always inflate, even when a view was
        // passed in.
        if (layoutId == 0 && view != null) {
            View view = this.view;
            onViewCreated(view);
            return view;
        }

        view = AutoPointInflater.wrap(LayoutInflater.from(context)).inflate(layoutId, parent, false);
        view.setOnClickListener((v)->{

            if (interceptClick(context, Callback.this.view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (Callback.this.reloadListener != null) {
                Callback.this.reloadListener.onReload(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        onViewCreated(view);
        return view;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void onViewCreated(View view){

    }

    /**
     * 拦截点击事件
     * @return return true时 :拦截，不触发重载回调
     *          return false时：触发重载回调
     */
    public boolean interceptClick(Context context, View view) {
        return false;
    }

    /**
     * 点击重载时的回调
     */
    public interface OnReloadListener {
        void onReload(View v);
    }
}
