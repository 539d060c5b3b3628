/*
 * Two message kinds, TEXT and IMAGE, followed by a static Robust hook field that this enum never
 * reads.
 */
package com.quarizo.snddlive.model.enmutype;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 自定义的IMmessage 类型
 */
@Keep
public enum IGCIMMessageType {
    TEXT,
    IMAGE;
    public static ChangeQuickRedirect changeQuickRedirect;
}
