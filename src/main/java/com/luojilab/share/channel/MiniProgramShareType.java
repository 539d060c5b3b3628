package com.luojilab.share.channel;

import android.app.Activity;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.luojilab.share.core.ShareConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares a WeChat mini program (programUserName, programPath, programWebpageUrl of the share data)
 * to a WeChat chat. Like the other WeChat channels it goes through the app's WeChat entry screen,
 * which calls shareByContext with its WeChat api.
 */
public class MiniProgramShareType extends WxBaseChannel {

    /**
     * Reads ShareConfig's loader now; a loader set after construction is not seen by this channel.
     */
    public MiniProgramShareType() {
        super(ShareConfig.getInstance().getImageLoader());
        // Always a WeChat chat, never the timeline.
        this.scene = SendMessageToWX.Req.WXSceneSession;
    }

    public MiniProgramShareType(BaseImageLoader imageLoader) {
        super(imageLoader);
        this.scene = SendMessageToWX.Req.WXSceneSession;
    }

    @Override
    public void share(Activity activity, ShareListener listener) {
        // The result comes back through listener once the entry screen reports it.
        setListener(listener);
        // the entry screen picks the kind of message from shareType: 5 is a mini program
        shareData.shareType = 5;
        sendToWxEntry(activity);
    }

    @Override
    public void sendToWxEntry(Activity activity) {
        // Set here as well because ShareActivity calls sendToWxEntry directly and never calls
        // share.
        shareData.shareType = 5;
        super.sendToWxEntry(activity);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_wx;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_wx_mini_program;
    }
}
