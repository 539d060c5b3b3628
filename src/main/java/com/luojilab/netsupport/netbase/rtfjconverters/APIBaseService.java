/*
 * Holds two callback interfaces; only BaseCallBack passes the Exception, while APIBaseListener
 * reports exception() without detail.
 */
package com.luojilab.netsupport.netbase.rtfjconverters;

public abstract class APIBaseService {

    public interface APIBaseListener {
        void success(String data);

        void failed();

        void exception();
    }

    public interface BaseCallBack {
        void successCallBack(String data);
        void exceptionCallBack(Exception e);
        void failedCallBack();
    }

}
