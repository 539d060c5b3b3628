/*
 * Defines four callbacks for a request's lifecycle: before the network call, on a response, on a
 * network error and on cancellation, each receiving an event object that carries the NetRequest.
 */
package com.luojilab.netsupport.netcore.domain;

import com.luojilab.netsupport.netcore.domain.eventbus.EventNetError;
import com.luojilab.netsupport.netcore.domain.eventbus.EventPreNetRequest;
import com.luojilab.netsupport.netcore.domain.eventbus.EventRequestCanceled;
import com.luojilab.netsupport.netcore.domain.eventbus.EventResponse;

/**
 * Request Events
 */
public interface RequestRespondable {

    void onPreNetRequest(EventPreNetRequest event);

    void onReceiveResponse(EventResponse event);

    void onNetRequestError(EventNetError event);

    void onRequestCanceled(EventRequestCanceled eventRequestCanceled);
}
