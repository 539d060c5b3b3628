// Stand-in for Huawei Mobile Services (com.huawei.hms), which is not served: the result of an asynchronous call,
// delivered to its callback. Without the services no result ever arrives.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {

    private ResultCallback<R> callback;

    public void setResultCallback(ResultCallback<R> callback) {
        this.callback = callback;
    }
}
