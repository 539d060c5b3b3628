/*
 * Wraps a server response listener as an Rx emitter action, so that each subscription registers a
 * listener for one response key. Models received for that key become stream items and errors end
 * the stream. Cancelling the subscription completes the stream and unregisters the key.
 */
package com.baijiahulian.livecore.utils;

import com.baijiahulian.livecore.network.LPWSServer;

import rx.Emitter;
import rx.functions.Action1;
import rx.functions.Cancellable;

public class LPWSResponseEmitter<T> implements Action1<Emitter<T>> {

    private LPWSServer server;
    private String responseKey;
    private Class<T> clazz;

    public LPWSResponseEmitter(LPWSServer server, Class<T> clazz, String responseKey) {
        this.server = server;
        this.responseKey = responseKey;
        this.clazz = clazz;
    }

    @Override
    public void call(final Emitter<T> emitter) {
        LPWSServer.OnResponseModelListener<T> listener = new LPWSServer.OnResponseModelListener<T>() {
            @Override
            public void onResponseModel(T model) {
                emitter.onNext(model);
            }

            @Override
            public void onError(Exception e) {
                emitter.onError(e);
            }
        };
        // Registration runs per subscription, so each subscriber registers its own listener under
        // the same response key.
        server.registerResponseListenerAndModel(clazz, listener, responseKey);

        // On unsubscribe, complete the stream and stop listening for this response key.
        emitter.setCancellation(new Cancellable() {
            @Override
            public void cancel() {
                emitter.onCompleted();
                // The server is unregistered by key alone, not by the listener passed in above.
                server.unregisterResponseListener(responseKey);
            }
        });
    }

}
