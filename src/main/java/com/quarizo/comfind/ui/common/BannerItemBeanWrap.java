/*
 * Gives BaseBean a list of BannerItemBean as its type argument; the class adds only the static
 * patch hook field.
 */
package com.quarizo.comfind.ui.common;

import com.quarizo.comfind.ui.home.beans.BannerItemBean;
import com.quarizo.libbase.BaseBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class BannerItemBeanWrap extends BaseBean<List<BannerItemBean>> {
    static DDIncementalChange $ddIncementalChange;
}
