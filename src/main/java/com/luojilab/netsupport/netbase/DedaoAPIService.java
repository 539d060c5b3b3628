/*
 * Extends BaseApiService and declares a string-body success and failure callback.
 */
package com.luojilab.netsupport.netbase;

public class DedaoAPIService extends BaseApiService{

    public interface CallBack {
        void onSuccess(String responseBodyStr);
        void onFailed();
    }
}
