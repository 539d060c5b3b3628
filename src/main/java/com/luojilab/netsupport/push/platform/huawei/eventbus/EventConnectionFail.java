package com.luojilab.netsupport.push.platform.huawei.eventbus;

/**
 * Posted on the default EventBus when the Huawei services could not be reached for a reason the
 * user can fix (the screen may offer to); errorCode is the services' code.
 */
public class EventConnectionFail {

    /**
     * The services' own code, passed on unchanged; no mapping is done here.
     */
    public final int errorCode;

    public EventConnectionFail(int errorCode) {
        this.errorCode = errorCode;
    }
}
