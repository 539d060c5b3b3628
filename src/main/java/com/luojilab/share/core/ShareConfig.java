package com.luojilab.share.core;

import android.os.Bundle;
import android.view.View;

import com.luojilab.share.channel.ShareType;

/**
 * Settings of the share module: the platform keys (filled at start from the app's environment),
 * and the app's hooks: the image loader the channels use, a listener told about every share, a
 * listener told which channel was clicked, and the launcher of the WeChat entry screen that sends
 * WeChat shares.
 */
public class ShareConfig {

    /** WeChat open platform app id. */
    public static String wxAppId = "";
    /** Weibo app id and the app key its sign-in uses. */
    public static String sinaAppId = "";
    public static String sinaAppKey = "";
    /** QQ connect app id. */
    public static String qqAppId = "";
    /**
     * Evernote consumer key and secret; empty until set at start.
     */
    public static String evernoteConsumerKey = "";
    public static String evernoteConsumerSecret = "";
    /** Text Weibo shares carry, from the app's config. */
    public static String weiboShareText = "";
    /** Name shown as the source of a Weibo share ("分享自 ..."). */
    public static String shareSourceName = "";

    /** Told which channel the user picked, before the share runs. */
    public interface ShareItemClickListener {
        /**
         * channel is the shown name of the channel, the same string ChannelClickEvent carries.
         */
        void onClick(View view, ShareType type, String channel);
    }

    /** Opens the app's WeChat entry screen with the share in the bundle ("ShareChannel"). */
    public interface WxShareListener {
        void toWxEntryActivity(Bundle bundle);
    }

    /**
     * Created eagerly; the hooks below are plain fields read at each use.
     */
    private static final ShareConfig instance = new ShareConfig();

    /**
     * All hooks stay null until the app sets them; ShareActivity checks each one for null before
     * use.
     */
    private BaseImageLoader imageLoader;
    private ShareType.ShareListener shareListener;
    private ShareItemClickListener shareItemClickListener;
    private WxShareListener wxShareListener;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return instance;
    }

    public BaseImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(BaseImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ShareType.ShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(ShareType.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareItemClickListener getShareItemClickListener() {
        return shareItemClickListener;
    }

    /**
     * Sets the item click listener that getShareItemClickListener returns.
     */
    public void setShareClickListener(ShareItemClickListener shareItemClickListener) {
        this.shareItemClickListener = shareItemClickListener;
    }

    public WxShareListener getWxShareListener() {
        return wxShareListener;
    }

    /**
     * Sets the listener that getWxShareListener returns.
     */
    public void setShareWeChatEntryLauncher(WxShareListener wxShareListener) {
        this.wxShareListener = wxShareListener;
    }
}
