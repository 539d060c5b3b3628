package com.luojilab.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Names resources for logs and tracking. getNamespaceTag gives the tag AutoPointInflater puts on
 * inflated views: "package:layout/name" of the layout, or the hex id when the resource is unknown.
 */
public class ErrorMapper {

    private ErrorMapper() {
    }

    public static String getNamespaceTag(Context context, int resId) {
        try {
            return context.getResources().getResourceName(resId);
        } catch (Resources.NotFoundException e) {
            // An unknown id such as 2131427328 becomes "0x7f0b0000"; a negative id prints as
            // unsigned hex.
            return "0x" + Integer.toHexString(resId);
        }
    }
}
