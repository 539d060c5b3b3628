// Stand-in for the BaiJia live SDK's display helper (com.baijiahulian.livecore.utils.DisplayUtils):
// screen size, density and dp conversion from the context's display metrics.
package com.baijiahulian.livecore.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }
}
