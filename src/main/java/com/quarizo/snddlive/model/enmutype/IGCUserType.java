/*
 * Three participant roles; the trailing static field is a Robust hook this enum never reads.
 */
package com.quarizo.snddlive.model.enmutype;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public enum IGCUserType {
    TEACHER,//授课老师
    STUDENT,//学生
    ASSISTANT;//助教
    public static ChangeQuickRedirect changeQuickRedirect;
}
