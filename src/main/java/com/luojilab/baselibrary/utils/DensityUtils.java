package com.luojilab.baselibrary.utils;

import android.content.Context;

/**
 * dp to pixels with the context's density, rounded to the nearest pixel.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dipToPx(Context context, float dp) {
        // 10 dp at density 1.5 gives 15 px; 3 dp gives 4.5, which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
