/*
 * Event pairing a NetRequest with its ResponseError; the constructor takes the request first, and
 * both public fields stay reassignable.
 */
package com.luojilab.netsupport.netcore.domain.eventbus;

import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

public class EventNetError {
    public ResponseError mRB;
    public NetRequest mRequest;

    public EventNetError(NetRequest request, ResponseError rb) {
        mRB = rb;
        mRequest = request;
    }
}
