// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: the Weibo share handler.
// There is no Weibo here, so a message is kept but not sent, and a share result handed back is
// reported as failed.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class a_2 {

    private final Activity activity;
    private WeiboMultiMessage lastMessage;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Registers the share handler with Weibo. */
    public void a() {
    }

    public void a(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }

    public void a(Intent data, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareFail();
        }
    }

    public WeiboMultiMessage getLastMessage() {
        return lastMessage;
    }
}
