/*
 * Serves as a home-page list item holding banner beans; BannerBlockBeanViewBinder turns each entry
 * into one clickable image.
 */
package com.quarizo.juvenile.business.home.bean;

import com.quarizo.libbase.BaseItem;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.ArrayList;
import java.util.List;

public class BannerBlockBean extends BaseItem {
    static DDIncementalChange $ddIncementalChange;
    public List<BannerItemBean> datas = new ArrayList<>();
}
