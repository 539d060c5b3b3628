// Stand-in for Huawei Mobile Services (com.huawei.hms), which is not served: the callback of an asynchronous call.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {

    void onResult(R result);
}
