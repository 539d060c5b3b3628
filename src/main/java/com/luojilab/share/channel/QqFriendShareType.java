/*
 * Shares to a QQ friend through the Tencent SDK once the QqShareType base has restored a session
 * or logged in. doShare picks a path by shareData.shareType: value 2 sends an image, values 1, 3
 * and 4 send a page with title, summary and link, and any other value sends nothing. Both paths
 * report through qqListener, which maps the SDK's complete, error and cancel callbacks onto the
 * ShareListener.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqFriendShareType extends QqShareType {

    public QqFriendShareType(BaseImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    protected void doShare(Activity activity) {
        switch (getShareType()) {
            case 2:
                shareImage(activity);
                break;
            case 1:
            case 3:
            case 4:
                shareWebPage(activity);
                break;
        }
    }

    /**
     * 分享图片
     */
    private void shareImage(Activity activity) {
        // An image share needs a URL; without one, a toast is shown and the listener hears
        // nothing.
        if (TextUtils.isEmpty(getImageUrl())) {
            Toast.makeText(activity, activity.getString(R.string.share_no_pic_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("appName", activity.getString(R.string.app_name));
        // onlyLocalImage decides whether the string goes under the local-path key or under the
        // remote URL key.
        if (shareData.onlyLocalImage) {
            bundle.putString("imageLocalUrl", getImageUrl());
        } else {
            bundle.putString("imageUrl", getImageUrl());
        }
        if (listener != null) {
            listener.shareLoading(shareData);
        }
        // Only the image path calls shareLoading first; the page path goes straight to the SDK.
        tencent.shareToQQ(activity, bundle, qqListener);
    }

    /**
     * 分享图文消息
     */
    private void shareWebPage(Activity activity) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", getTitle());
        // The literal default_img marks the absence of a real address, so no imageUrl is put into
        // the bundle in that case.
        if (!"default_img".equals(getImageUrl()))
            params.putString("imageUrl", getImageUrl());
        params.putString("targetUrl", getLink());
        params.putString("summary", getContent());
        params.putString("site", activity.getString(R.string.app_name));
        params.putString("appName", activity.getString(R.string.app_name));
        tencent.shareToQQ(activity, params, qqListener);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_qq;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_qq_friend;
    }

    IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (listener != null) {
                listener.shareSuccess(shareData);
            }
        }

        @Override
        public void onError(UiError error) {
            if (listener != null) {
                listener.shareFail(shareData, error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.shareCancel(shareData);
            }
        }
    };

    /**
     * This replaces the base version, which passes a null listener, so that results for friend
     * shares reach qqListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends the QQ result to qqListener so the share outcome reaches the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }
}
