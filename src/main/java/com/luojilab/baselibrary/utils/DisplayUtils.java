/*
 * Converts dp to pixels by delegating to DensityUtils, which rounds to the nearest pixel.
 */
package com.luojilab.baselibrary.utils;

import android.content.Context;

/**
 * Display unit conversion.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dipToPx(context, dp);
    }
}
