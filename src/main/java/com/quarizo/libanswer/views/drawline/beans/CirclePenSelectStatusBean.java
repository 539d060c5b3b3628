/*
 * A pen option in the colour list: its colour as a hex string, whether it is the chosen pen, and
 * an index, with a helper that turns the string into a colour int.
 */
package com.quarizo.libanswer.views.drawline.beans;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CirclePenSelectStatusBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String mColor;
    public boolean isSelected = false;
    public int mIndex = 0;

    public CirclePenSelectStatusBean() {
        mColor = "";
        isSelected = false;
        mIndex = 0;
    }

    public int getParaseColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9353, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Strips an optional 0x and adds #, so "0xFF3366" parses as "#FF3366"; anything parseColor
        // rejects, or a null mColor, gives 0.
        try {
            int colorRes = Color.parseColor("#" + mColor.replace("0x", ""));
            return colorRes;
        } catch (Exception e) {

        }
        return 0;
    }
}
