/*
 * Wraps a response whose inherited data is a list of AdBean and reports whether any ad in it is
 * visible.
 */
package com.quarizo.guide.ui.ads.home.beans;

import com.quarizo.libbase.BaseBean;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

import java.util.List;

public class AdWrapBean extends BaseBean<List<AdBean>> {
    static DDIncementalChange $ddIncementalChange;

    /**
     * Returns true at the first entry whose isShow is 1 and false for a null list or one without
     * such an entry; flags [0, 0, 1] give true on the third.
     */
    public boolean isContainAvalibleAd() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -644854742, new Object[0])) {
            return ((Boolean) $ddIncementalChange.accessDispatch(this, -644854742)).booleanValue();
        }
        boolean isContain = false;
        List<AdBean> dataList = data;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getIsShow().intValue() == 1)
                    return true;
            }
        }
        return isContain;
    }

}
