/*
 * Immutable holder pairing a target View with optional data and an int position. Instances come
 * only from create, which throws a NullPointerException for a null view.
 */
package com.luojilab.netsupport.autopoint.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.base.Preconditions;

public class TargetInfoBean {
    public final View targetView;
    public final Object data;
    public final int position;

    /**
     * The parameter order here puts position before data, unlike create.
     */
    private TargetInfoBean(View targetView, int position, Object data) {
        this.position = position;
        this.data = data;
        this.targetView = targetView;
    }


    public static TargetInfoBean create(@NonNull View view, @Nullable Object data, int position) {
        Preconditions.checkNotNull(view);
        return new TargetInfoBean(view, position, data);
    }
}
