/*
 * Callbacks for the landscape share panel's five targets, each passed the view that was clicked.
 */
package com.quarizo.libwidget.landshare;

import android.view.View;

/**
 * 横屏分享回调
 */
public interface LandShareClickListener {

    void onShareWeChat(View view);

    void onShareWeChatPYQ(View view);

    void onShareQQ(View view);

    void onShareQQSpace(View view);

    void onShareWeiBo(View view);

}
