// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: the callback of a Weibo sign-in.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(c token);

    void cancel();

    void onFailure(e error);
}
