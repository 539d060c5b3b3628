/*
 * Event pairing a NetRequest with a DataSource value; both public fields are final and fixed at
 * construction, so receivers cannot swap them.
 */
package com.luojilab.netsupport.netcore.domain.eventbus;

import com.luojilab.netsupport.netcore.domain.DataSource;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

public class EventResponse {

    public final NetRequest mRequest;
    public final DataSource mDataFrom;

    public EventResponse(
            NetRequest mRequest,
            DataSource dataFrom) {
        this.mRequest = mRequest;
        this.mDataFrom = dataFrom;
    }
}
