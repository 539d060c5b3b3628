package com.quarizo.libbase.net.error;

import android.content.Context;

/**
 * Rx error consumer that turns an ApiException code into listener callbacks; see
 * {@link ErrorConsumer}.
 */
public class NetErrorConsumer<T> extends ErrorConsumer<T> {

    /**
     * Only passes both arguments on; all behaviour comes from ErrorConsumer.
     */
    public NetErrorConsumer(Context context, OnDdNetErrorListener listener) {
        super(context, listener);
    }
}
