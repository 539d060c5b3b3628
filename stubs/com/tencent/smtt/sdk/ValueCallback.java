// Stand-in for the Tencent X5 web kernel (com.tencent.smtt.sdk.ValueCallback, not served): a
// callback that receives one value (script results, chosen files).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
