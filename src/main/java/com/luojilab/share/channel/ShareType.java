/*
 * Base for the share channels. It owns the ShareData being shared, the shareMode flag and the
 * listener. Its getters and setters read and write ShareData fields directly, so a change made
 * through setDesc or setImageUrl is what later steps and listener callbacks see. Subclasses
 * implement share, getIconRes and getNameRes, and use showToast and notifyListener for feedback.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.widget.Toast;

import com.luojilab.share.core.BaseImageLoader;
import com.luojilab.share.core.ShareData;

public abstract class ShareType {

    /** 分享数据 */
    public ShareData shareData = new ShareData();
    /** 分享方式 */
    public int shareMode = 0;
    protected String extra = "";
    /** 分享结果监听器 */
    protected ShareListener listener;
    /** 图片加载器 */
    protected BaseImageLoader imageLoader;

    /** 分享结果监听器 */
    public interface ShareListener {

        /** 正在准备分享数据 */
        void shareLoading(ShareData mShareData);

        /** 分享数据准备完毕 */
        void shareLoadingSuccess(ShareData mShareData);

        /** 正在执行分享-但是分享结果还未返回 */
        void shareResponseSuccess(ShareData mShareData);

        /** 分享成功 */
        void shareSuccess(ShareData mShareData);

        /** 分享失败 */
        void shareFail(ShareData mShareData, String msg);

        /** 取消分享 */
        void shareCancel(ShareData mShareData);
    }

    public ShareType() {
    }

    public ShareType(BaseImageLoader imageLoader) {
        // Channels that load remote images take the loader here; the no-argument constructor
        // leaves imageLoader null.
        this.imageLoader = imageLoader;
    }

    /** 分享步骤 */
    public abstract void share(Activity activity, ShareListener listener);

    /** 图标 资源id */
    public abstract int getIconRes();

    /** 名称 资源id */
    public abstract int getNameRes();

    /** 标题 */
    public String getTitle() {
        return shareData.title;
    }

    /** 分享图片地址 */
    public String getImageUrl() {
        return shareData.imageUrl;
    }

    /** 设置分享图片地址 */
    public void setImageUrl(String imageUrl) {
        shareData.imageUrl = imageUrl;
    }

    /** 内容 */
    public String getContent() {
        return shareData.content;
    }

    /** 设置内容 */
    public void setContent(String content) {
        shareData.content = content;
    }

    /** 链接地址 */
    public String getLink() {
        return shareData.link;
    }

    /** 描述 */
    public String getDesc() {
        return shareData.desc;
    }

    /** 描述 */
    public void setDesc(String desc) {
        shareData.desc = desc;
    }

    /** 分享类型 */
    public int getShareType() {
        return shareData.shareType;
    }

    /** 设置监听器 */
    public void setListener(ShareListener listener) {
        // Several channels call this at the start of share so that later asynchronous callbacks
        // report to the current listener.
        this.listener = listener;
    }

    /**
     * 在 UI 线程显示提示
     */
    protected void showToast(Activity activity, final String mToast) {
        // A null activity skips the toast; otherwise the toast is posted to the UI thread, so
        // callers running in background callbacks can use it.
        if (activity != null) { // 更新ui
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, mToast, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 按状态通知监听器
     */
    protected void notifyListener(ShareListener listener, int state, String errorMsg) {
        // State codes map to callbacks: 0 is loading, 1 is loading done, 2 is success and 3 is
        // failure with errorMsg. Other codes and a null listener do nothing, and
        // shareResponseSuccess and shareCancel cannot be reached this way.
        if (listener != null) {
            switch (state) {
                case 0:
                    listener.shareLoading(shareData);
                    break;
                case 1:
                    listener.shareLoadingSuccess(shareData);
                    break;
                case 2:
                    listener.shareSuccess(shareData);
                    break;
                case 3:
                    listener.shareFail(shareData, errorMsg);
                    break;
            }
        }
    }

}
