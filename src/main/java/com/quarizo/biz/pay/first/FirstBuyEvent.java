/*
 * Wraps one PayOutBean in a public, mutable field; the no-argument constructor leaves it null.
 */
package com.quarizo.biz.pay.first;

import com.quarizo.libbase.PayOutBean;

public class FirstBuyEvent {
    public PayOutBean bean;

    public FirstBuyEvent(PayOutBean bean) {
        this.bean = bean;
    }

    public FirstBuyEvent() {
    }
}
