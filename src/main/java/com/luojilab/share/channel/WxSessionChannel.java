/*
 * Shares to a WeChat chat: the constructor fixes the scene to WXSceneSession, and share only
 * stores the listener and hands shareData on through sendToWxEntry.
 */
package com.luojilab.share.channel;

import android.app.Activity;

import com.luojilab.share.core.BaseImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信好友
 */
public class WxSessionChannel extends WxBaseChannel{

    public WxSessionChannel(BaseImageLoader imageLoader){
        super(imageLoader);
        this.scene = SendMessageToWX.Req.WXSceneSession;
    }
    
    @Override
    public void share(Activity activity, ShareType.ShareListener listener) {
        setListener(listener);
        sendToWxEntry(activity);
    }
}
