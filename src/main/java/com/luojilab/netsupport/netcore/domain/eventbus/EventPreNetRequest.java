/*
 * Event holding one final public reference to a NetRequest, fixed in the constructor.
 */
package com.luojilab.netsupport.netcore.domain.eventbus;

import com.luojilab.netsupport.netcore.domain.request.NetRequest;

public class EventPreNetRequest {

    public final NetRequest mRequest;

    public EventPreNetRequest(NetRequest mRequest) {
        this.mRequest = mRequest;
    }
}
