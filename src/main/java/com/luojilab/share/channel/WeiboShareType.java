/*
 * Shares to Sina Weibo as text plus an optional image. share first checks that the Weibo app is
 * installed and stops with a toast if it is not; otherwise it defers to WeiboChannel. The
 * shareWithToken override announces loading and calls prepareShare, which picks a bitmap or URL
 * for sendWeibo. sendWeibo trims the description to the 140-character limit, builds the text and
 * image and hands the message to shareHandler. onPause, onResume and onDestroy report success,
 * cancel and failure with toasts through the context saved in prepareShare.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.luojilab.share.core.ShareConfig;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.List;
import java.util.Locale;

public class WeiboShareType extends WeiboChannel {
    private Context mContext;

    /**
     * This is Weibo's text limit, used to cut the description in sendWeibo.
     */
    private final int maxTextLength = 140;

    public WeiboShareType(BaseImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void share(Activity activity, ShareType.ShareListener listener) {
        setListener(listener);
        // 首要条件，验证app是否安装
        if (!isWeiboInstalled(activity)) {
            Toast.makeText(activity, activity.getString(R.string.tip_install_sina), Toast.LENGTH_SHORT).show();
            return;
        }
        super.share(activity, listener);
    }

    public static boolean isWeiboInstalled(@NonNull Context context) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null)
            return false;
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        for (PackageInfo info : installedPackages) {
            // Package names are lowercased with the English locale before comparing, so letter
            // case and locale-specific case rules do not affect the match.
            if ("com.sina.weibo".equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /** 准备分享图片后发送微博 */
    private void prepareShare(final Activity activity) {
        mContext = activity;
        // With no URL at all, the bundled default icon is used. With onlyLocalImage, the
        // default_img marker also uses the icon, while any other local value passes a null bitmap
        // so that sendWeibo attaches the URL string instead.
        if (TextUtils.isEmpty(getImageUrl())) {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_default_icon);
            sendWeibo(bmp, activity);
        } else if (shareData.onlyLocalImage) {
            if ("default_img".equals(getImageUrl())) {
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_default_icon);
                sendWeibo(bmp, activity);
            } else {
                sendWeibo(null, activity);
            }
        } else {
            loadRemoteImage(activity);
        }
    }

    private void loadRemoteImage(final Activity activity) {
        imageLoader.loadImage(getImageUrl(), new BaseImageLoader.LoaderListener() {

            @Override
            public void loadFail(String url) {
                // On a failed download a toast is shown and the listener is told of the failure.
                Toast.makeText(activity, "下载图片失败，无法分享", Toast.LENGTH_SHORT).show();
                if (listener != null)
                    listener.shareFail(shareData, "");
            }

            @Override
            public void loadSuccess(String url, Bitmap bitmap) {
                sendWeibo(bitmap, activity);
            }
        });
    }

    private void sendWeibo(Bitmap bitmap, Activity activity) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObj = new TextObject();
        int subLength = 3;
        if (!(subLength + getTitle() != null && (getTitle().length() + subLength + ShareConfig.shareSourceName.length() + getLink()) != null)) {
            subLength = 0;
        } else {
            subLength = getLink().length();
        }
        // Example: with a 30-character link and a 120-character description, 150 exceeds 140.
        // fixLength is then 140 - 30 - 1 = 109, and the description becomes its first 109
        // characters plus three dots; setDesc writes this back into shareData.
        if (getDesc() != null && getDesc().length() + subLength > maxTextLength) {//字符数超出微博做限制的140个字符
            int fixLength = maxTextLength - subLength - 1;
            // If the link alone nearly fills the limit, fixLength is zero or negative and the
            // description is left untouched.
            if (fixLength > 0) {
                String fixDesc = getDesc().substring(0, fixLength) + "...";
                setDesc(fixDesc);
            }
        }
        textObj.g = getTitle() + "\n" + getDesc() + "\n分享自 " + ShareConfig.shareSourceName + " : " + getLink();
        message.textObject = textObj;
        // A bitmap takes priority; only without one is the image URL string set on the image
        // object.
        if (bitmap != null || !TextUtils.isEmpty(getImageUrl())) {
            ImageObject image = new ImageObject();
            if (bitmap != null)
                image.setImageObject(bitmap);
            else
                image.h = getImageUrl();
            message.imageObject = image;
        }
        shareHandler.a(message, false);
    }

    // 执行分享动作
    @Override
    protected void shareWithToken(Activity activity, String token) {
        // 执行分享步骤
        if (listener != null) {
            listener.shareLoading(shareData);
        }
        prepareShare(activity);
    }

    @Override
    public void onPause() {
        if (listener != null)
            listener.shareSuccess(shareData);
        // mContext is set only in prepareShare, so these toasts rely on a share having reached
        // that step.
        Toast.makeText(mContext, mContext.getString(R.string.share_success), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        if (listener != null)
            listener.shareCancel(shareData);
        Toast.makeText(mContext, mContext.getString(R.string.share_cancel), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        if (listener != null)
            listener.shareFail(shareData, "");
        Toast.makeText(mContext, mContext.getString(R.string.share_failed), Toast.LENGTH_LONG).show();
    }

}
