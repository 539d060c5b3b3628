/*
 * Event wrapping one NetRequest in a public field that stays reassignable after construction.
 */
package com.luojilab.netsupport.netcore.domain.eventbus;

import com.luojilab.netsupport.netcore.domain.request.NetRequest;

public class EventRequestCanceled {

    public NetRequest mRequest;

    public EventRequestCanceled(NetRequest request) {
        mRequest = request;
    }
}
