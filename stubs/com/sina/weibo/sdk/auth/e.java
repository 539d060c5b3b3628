// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: why a Weibo sign-in failed.
package com.sina.weibo.sdk.auth;

public class e {

    private final String message;

    public e(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
