/*
 * Declares three handlers for network outcomes: one before a request is sent, one taking a
 * response event that already bundles the request, and one taking the request with its
 * ResponseError.
 */
package com.luojilab.netsupport.netcore.network;

import android.support.annotation.NonNull;

import com.luojilab.netsupport.netcore.datasource.retrofit.ResponseError;
import com.luojilab.netsupport.netcore.domain.eventbus.EventResponse;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

public interface NetworkControlListener {

    void handlePreNetRequest( @NonNull NetRequest mNetRequest);

    void handleReceivedResponse(@NonNull EventResponse event);

    void handleNetRequestError( @NonNull NetRequest mNetRequest, @NonNull ResponseError mRB);
}
