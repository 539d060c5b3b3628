/*
 * Carries the new network type in mnetState, which getNetState() also returns: 1 for mobile, 0 for
 * Wi-Fi, -1 for none.
 */
package com.quarizo.libbase.event;

/**
 * 网络类型改变: mnetState 1 为移动网络, 0 为 wifi, -1 为无网络
 */
public class NetWorkStateChangeEvent extends BaseEvent {

    public int mnetState;

    public NetWorkStateChangeEvent(Class<?> eventClazz, int mnetState) {
        super(eventClazz);
        this.mnetState = mnetState;
    }

    public int getNetState() {
        return mnetState;
    }

}
