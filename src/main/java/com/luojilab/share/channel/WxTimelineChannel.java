/*
 * Shares to the WeChat timeline: the constructor fixes the scene to WXSceneTimeline, so sharePage
 * also truncates long content.
 */
package com.luojilab.share.channel;

import android.app.Activity;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 微信朋友圈
 */
public class WxTimelineChannel extends WxBaseChannel{

    public WxTimelineChannel(BaseImageLoader imageLoader){
        super(imageLoader);
        this.scene = SendMessageToWX.Req.WXSceneTimeline;
    }
    
    @Override
    public void share(Activity activity, ShareType.ShareListener listener) {
        setListener(listener);
        sendToWxEntry(activity);
    }

    /**
     * Icon and name override the chat ones from WxBaseChannel.
     */
    @Override
    public int getIconRes() {
        return R.drawable.ic_share_pyq;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_wx_pyq;
    }
}
