package com.luojilab.netsupport.netcore.domain.request.controller;

import android.support.annotation.NonNull;

import com.luojilab.netsupport.netcore.domain.RequestRespondable;
import com.luojilab.netsupport.netcore.domain.request.NetRequest;

/**
 * Requests Management API
 */
public interface RequestControllable extends RequestRespondable {

    /**
     * start to request network
     */
    void enqueueRequest(@NonNull NetRequest request);

    /**
     * determines if the request is started by the requester
     */
    boolean isManagedRequest(@NonNull NetRequest request);

    /**
     * Takes no argument, so it acts on the controller as a whole rather than on one request.
     */
    void cancelRequest();
}
