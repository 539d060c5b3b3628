/*
 * Declares a callback that receives an SVGAVideoEntity through onShow.
 */
package com.quarizo.libbase.utils;

import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaUtils {

    public interface DrawableCallBack {
        void onShow(SVGAVideoEntity videoEntity);
    }
}
