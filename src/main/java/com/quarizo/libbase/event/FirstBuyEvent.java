/*
 * Event with no data of its own; its constructor only hands the given class to BaseEvent.
 */
package com.quarizo.libbase.event;

import com.luojilab.ddfix.patchbase.DDIncementalChange;

/**
 * 决定购买且付款
 */

public class FirstBuyEvent extends BaseEvent{

    /**
     * 调用父类的构造函数
     *
     * @param eventClazz
     */
    public FirstBuyEvent(Class<?> eventClazz) {
        super(eventClazz);
    }

    static DDIncementalChange $ddIncementalChange;
}
