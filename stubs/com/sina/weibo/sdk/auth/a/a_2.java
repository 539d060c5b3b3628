// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which is not served: the Weibo sign-in handler.
// There is no Weibo here: a sign-in fails at once, and no activity result belongs to it.
package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.e;

public class a_2 {

    private final Activity activity;
    private WbAuthListener listener;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public void a(WbAuthListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onFailure(new e("Weibo is not available"));
        }
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
