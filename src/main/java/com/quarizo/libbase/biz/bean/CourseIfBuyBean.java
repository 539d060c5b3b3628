/*
 * Carries one subscription flag read from the ifBuy JSON key. Its getter and setter defer to the
 * static patch hook when the hook takes the call, and otherwise use the field directly.
 */
package com.quarizo.libbase.biz.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.luojilab.ddfix.patchbase.DDIncementalChange;

public class CourseIfBuyBean extends BaseBean {

    static DDIncementalChange $ddIncementalChange;

    /**
     * 判断是否已订阅  1订阅  0未订阅
     */
    @SerializedName("ifBuy")
    @Expose
    private int ifBuy;

    /**
     * A response without ifBuy leaves it at 0, meaning not subscribed. A patched result is read
     * through Number and converted to int.
     */
    public int getIfBuy() {
        if ($ddIncementalChange != null && $ddIncementalChange.isNeedPatch(this, -1527266963, new Object[0])) {
            return ((Number) $ddIncementalChange.accessDispatch(this, -1527266963)).intValue();
        }
        return ifBuy;
    }

    public void setIfBuy(int ifBuy) {
        if ($ddIncementalChange != null
                && $ddIncementalChange.isNeedPatch(this, 673525461, new Object[]{new Integer(ifBuy)})) {
            $ddIncementalChange.accessDispatch(this, 673525461, new Integer(ifBuy));
            return;
        }
        this.ifBuy = ifBuy;
    }
}
