/*
 * Declares a HomeBroadcastBean subtype that adds only the static patch hook field.
 */
package com.quarizo.comfind.ui.home.beans;

import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 系列内容；专栏，书
 */
public class SeriesBookListBean extends HomeBroadcastBean {
    static DDIncementalChange $ddIncementalChange;


}
