/*
 * Base class for WeChat sharing. Subclasses fix scene, and their share hands shareData to the
 * configured WxShareListener through sendToWxEntry. shareByContext picks a path from
 * getShareType(). Text is sent at once. Local images are decoded from file. The other types may
 * first download the image through imageLoader and then go through dispatchShare to the matching
 * share method. Each share method checks the required URL and whether WeChat is installed. It then
 * builds a WXMediaMessage with a thumbnail, sends a SendMessageToWX.Req, and reports through
 * notifyResult, where status 3 also finishes the activity. api must be set through setApi before
 * any share method runs.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.luojilab.share.core.ShareConfig;
import com.luojilab.share.util.BitmapUtils;
import com.luojilab.share.util.ShareLogger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享基类
 */
public abstract class WxBaseChannel extends ShareType {
    private static final String TAG = "m";

    protected final int imageType = 1;
    protected final int textType = 0;//分享文字
    /**
     * Each share method calls isWXAppInstalled and sendReq on this, so it must be set before
     * shareByContext.
     */
    public IWXAPI api;

    /**
     * setThumbnail bounds the area rather than each side: the cap is 250 × 250 = 62500 pixels.
     */
    public final int maxThumbSize = 250;

    public WxBaseChannel () {
    }

    public WxBaseChannel(BaseImageLoader imageLoader) {
        super(imageLoader);
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    /**
     * shareData is stored under "ShareChannel". If no WxShareListener is configured, nothing
     * happens and the share listener hears nothing.
     */
    public void sendToWxEntry(Activity activity){
        Bundle bundle = new Bundle();
        bundle.putParcelable("ShareChannel",this.shareData);
        ShareConfig.WxShareListener wxShareListener = ShareConfig.getInstance().getWxShareListener();
        if(wxShareListener!=null){
            wxShareListener.toWxEntryActivity(bundle);
        }
    }
    
    /**
     * Set by the subclass constructors and passed to every share method; shareMiniProgram ignores
     * it.
     */
    protected int scene; // 分享到好友或朋友圈, 参考WXSceneSession和WXSceneTimeline的值
    public void shareByContext(final Activity activity){
        ShareLogger.debug(TAG,"shareByContext type="+shareData.shareType);
        // 0 is text, 1, 3 and 4 need a thumbnail first, 2 is an image, 5 is a mini program. Any
        // other value does nothing and reports no result.
        switch (getShareType()) {
            case 0://分享文字
                shareText(scene,activity);
                break;
            case 1://分享网页
            case 3://分享音乐
            case 4://分享视频
                //需要下载缩略图先
                loadThumbnailAndShare(activity, getShareType(), scene);
                break;
            case 2://分享图片
                shareImageFile(activity, scene);
                break;
            case 5://分享小程序
                //特殊处理
                if (TextUtils.isEmpty(getImageUrl())) {
                    shareMiniProgram(null, scene, activity);
                } else {
                    //需下载缩略图
                    loadThumbnailAndShare(activity, getShareType(), scene);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_wx;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_wx_friend;
    }

    /**
     * 描述 : 分享文字
     *
     * @param wxScene 0：分享到微信好友，1：分享到微信朋友圈
     */
    protected void shareText(int wxScene, final Activity activity) {
        ShareLogger.debug(TAG, "shareText data================\n" + shareData.toString());
        if (api.isWXAppInstalled()) {
            WXTextObject textObj = new WXTextObject();
            textObj.text = getContent();
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            msg.description = getDesc();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction is the type name followed by the current milliseconds.
            req.transaction = makeTransaction("text");
            req.message = msg;
            req.scene = wxScene;

            api.sendReq(req);
            // Status 2 is reported as soon as sendReq returns.
            notifyResult(activity, listener, 2, "");
        } else {
            showInstallTip(activity);
        }
    }

    /**
     * 描述 : 分享网页
     *
     * @param wxScene 0：分享到微信好友，1：分享到微信朋友圈
     */
    protected void sharePage(Bitmap thumb, int wxScene, final Activity activity) {
        ShareLogger.debug(TAG, "sharePage data================\n" + shareData.toString());
        if (TextUtils.isEmpty(shareData.link)) {
            showErrorToast(activity, R.string.share_fail_empty_url);
            return;
        }

        if (api.isWXAppInstalled()) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = getLink();
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = getTitle();
            msg.description = getDesc();

            // Only for the timeline: content longer than 1024 characters keeps its first 1023, so
            // a 1500-character content becomes 1023 characters.
            if (wxScene == SendMessageToWX.Req.WXSceneTimeline) {
                //分享到朋友圈时，内容超过1K会截断
                if(!TextUtils.isEmpty(getContent())&&getContent().length()>1024){
                    setContent(getContent().substring(0,1023));
                }
                msg.description = getDesc();
            }
            // A null thumb makes setThumbnail fall back to the default icon.
            setThumbnail(activity, thumb, msg);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeTransaction("webpage");
            req.message = msg;
            req.scene = wxScene;
            api.sendReq(req);
            notifyResult(activity, listener, 2, "");
        } else {
            showInstallTip(activity);
        }
    }

    /**
     * 分享图片
     */
    protected void shareImage(Bitmap res,int wxScene, final Activity activity) {
        ShareLogger.debug(TAG, "shareImage data================\n" + shareData.toString());
        // Both paths need the bitmap for the thumbnail, so a null image fails with status 3 and
        // finishes the activity.
        if (res == null) {
            showErrorToast(activity, R.string.share_failed);
            return;
        }

        if (api.isWXAppInstalled()) {
            WXImageObject imageObject = shareData.onlyLocalImage ? new WXImageObject() : new WXImageObject(res);
            // Local-only images are passed by path; remote images carry the downloaded bitmap as
            // image data. The bitmap also supplies the thumbnail.
            if (shareData.onlyLocalImage) {
                imageObject.imagePath = getImageUrl();
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;

            // Both sides are halved until the area is within 250 × 250. For example, 1000×800
            // (800000) becomes 500×400 (200000) and then 250×200 (50000), where it stops. Integer
            // division keeps the aspect ratio only roughly.
            int maxWidth = 250;
            int maxHeight = 250;

            int width=res.getWidth();
            int height=res.getHeight();
            while((width*height)>(maxWidth*maxHeight)){
                width/=2;
                height/=2;
            }
            Bitmap bmp = Bitmap.createScaledBitmap(res, width, height, true);

            // 设置缩略图
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The thumbnail is JPEG at quality 85. If this fails, the error toast reports
                // status 3, the activity closes, and nothing is sent.
                bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                byte[] bytes = baos.toByteArray();
                msg.thumbData = bytes;
                baos.close();
            } catch (Exception e) {
                showErrorToast(activity, R.string.load_img_fail);
                return;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeTransaction("img");
            req.message = msg;
            req.scene = wxScene;

            api.sendReq(req);
            notifyResult(activity, listener, 2, "");
        } else {
            showInstallTip(activity);
        }
    }

    /**
     * 描述 : 分享音乐
     *
     * @param wxScene 0：分享到微信好友，1：分享到微信朋友圈
     */
    @SuppressWarnings("deprecation")
    protected void shareMusic(Bitmap thumb, int wxScene, final Activity activity) {
        ShareLogger.debug(TAG, "shareMusic data================\n" + shareData.toString());
        // The check is on musicUrl. The link fills the two music page URLs and musicUrl fills the
        // two data URLs.
        if (TextUtils.isEmpty(shareData.musicUrl)) {
            showErrorToast(activity, R.string.share_fail_empty_url);
            return;
        }

        if (api.isWXAppInstalled()) {
            WXMusicObject musicObj = new WXMusicObject();
            musicObj.musicUrl = shareData.link;
            musicObj.musicLowBandUrl = shareData.link;
            musicObj.musicDataUrl = shareData.musicUrl;
            musicObj.musicLowBandDataUrl = shareData.musicUrl;

            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = "" + shareData.link;
            WXMediaMessage msg = new WXMediaMessage(webPage);

            // The web page given to the constructor is replaced here, so the message carries the
            // music object.
            msg.mediaObject = musicObj;
            // Title and description are set only when non-empty.
            if (!TextUtils.isEmpty(shareData.title)) {
                msg.title = shareData.title + "";
            }

            if (!TextUtils.isEmpty(shareData.desc)) {
                msg.description = shareData.desc + "";
            }

            setThumbnail(activity, thumb, msg);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Unlike the other types, the transaction here is the bare timestamp with no type
            // prefix.
            req.transaction = "" + System.currentTimeMillis();
            req.message = msg;
            req.scene = wxScene;
            api.sendReq(req);
            notifyResult(activity, listener, 2, "");
        } else {
            showInstallTip(activity);
        }
    }

    /**
     * 描述 : 分享视频
     *
     * @param wxScene 0：分享到微信好友，1：分享到微信朋友圈
     */
    @SuppressWarnings("deprecation")
    protected void shareVideo(Bitmap thumb, int wxScene, final Activity activity) {
        ShareLogger.debug(TAG, "shareVideo data================\n" + shareData.toString());
        // The video needs only its URL; title and description come from the getters.
        if (TextUtils.isEmpty(shareData.videoUrl)) {
            showErrorToast(activity, R.string.share_fail_empty_url);
            return;
        }

        if (api.isWXAppInstalled()) {
            WXVideoObject videoObj = new WXVideoObject();
            videoObj.videoUrl = shareData.videoUrl;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = videoObj;
            msg.title = getTitle();
            msg.description = getDesc();

            setThumbnail(activity, thumb, msg);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeTransaction("video");
            req.message = msg;
            req.scene = wxScene;
            api.sendReq(req);
            notifyResult(activity, listener, 2, "");
        } else {
            showInstallTip(activity);
        }
    }

    /**
     * 描述 : 分享小程序，固定分享给微信好友
     */
    protected void shareMiniProgram(Bitmap thumb, int scene, final Activity activity) {
        ShareLogger.debug(TAG, "shareMiniProgram data================\n" + shareData.toString());
        if (TextUtils.isEmpty(shareData.programWebpageUrl)) {
            showErrorToast(activity, R.string.share_fail_empty_url);
            return;
        }
        if (api.isWXAppInstalled()) {
            WXMiniProgramObject mini_program = new WXMiniProgramObject();
            mini_program.webpageUrl = shareData.programWebpageUrl;
            mini_program.userName = shareData.programUserName;
            mini_program.path = shareData.programPath;

            WXMediaMessage msg = new WXMediaMessage(mini_program);
            msg.title = getTitle();
            msg.description = getDesc();
            // With no thumb nothing is set here, unlike setThumbnail, which falls back to the
            // default icon.
            if (thumb != null) {
                msg.setThumbImage(thumb);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeTransaction("webpage");
            req.message = msg;
            // Always sent to a chat, whatever scene was passed in.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            notifyResult(activity, listener, 2, "");
        } else {
            showInstallTip(activity);
        }
    }


    /**
     * 设置缩略图
     */
    private void setThumbnail(Context context, Bitmap bitmap, WXMediaMessage msg) {
        // A null bitmap is replaced by the default icon as PNG bytes. Any other bitmap is halved
        // until its area is within maxThumbSize squared, scaled, and compressed by BitmapUtils.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_default_icon);
            msg.thumbData = BitmapUtils.toPngBytes(bitmap);
        } else {
            int maxWidth = maxThumbSize;
            int maxHeight = maxThumbSize;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            while ((width * height) > (maxWidth * maxHeight)) {
                width /= 2;
                height /= 2;
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            msg.setThumbImage(BitmapUtils.getCompressThumbnail(bitmap));
        }
    }

    /**
     * Types 1, 3 and 4 give 200 and type 5 gives 500; any other type, including 2, keeps the
     * default of 200.
     */
    private int thumbSizeFor(int type) {
        int thumbSize = 200;
        switch (type) {
            case 1:
            case 3:
            case 4:
                thumbSize = 200;
                break;
            case 5:
                thumbSize = 500;
                break;
        }
        return thumbSize;
    }

    /**
     * 先下载缩略图,然后分享
     */
    protected void loadThumbnailAndShare(final Activity activity, final int shareType, final int scene) {
        ShareLogger.debug(TAG,"loadThumbnailAndShare");
        // An empty URL or the literal "default_img" skips the download, and the share proceeds
        // with no thumbnail.
        if (TextUtils.isEmpty(getImageUrl()) || "default_img".equals(getImageUrl())) {
            dispatchShare(null, activity, scene, shareType);
        } else {
            // Status 0 is reported before the download starts; the share result follows from
            // dispatchShare.
            notifyResult(activity,listener,0,"");
            imageLoader.loadImage(getImageUrl(), new BaseImageLoader.LoaderListener() {
                @Override
                public void loadFail(String url) {
                    // A failed download still shares. With a null bitmap, page, music and video
                    // use the default icon, the mini program sends no thumbnail, and an image
                    // share fails.
                    dispatchShare(null, activity, scene, shareType);
                }

                @Override
                public void loadSuccess(String url, Bitmap bitmap) {
                    // Image shares keep the downloaded bitmap whole; otherwise the same size is passed
                    // for width and height, so the thumbnail is at most 200 or 500 on each side.
                    Bitmap thumb = shareType == 2 ? bitmap : BitmapUtils.scaleAndCropSquare(bitmap, thumbSizeFor(shareType), thumbSizeFor(shareType));
                    dispatchShare(thumb, activity, scene, shareType);
                }
            });
        }
    }

    /**
     * Only types 1 to 5 are dispatched; other values are ignored without notifying the listener.
     */
    private void dispatchShare(Bitmap bitmap, Activity activity, int scene, int shareType) {
        switch (shareType) {
            case 1://分享网页
                sharePage(bitmap, scene, activity);
                break;
            case 2://分享图片
                shareImage(bitmap, scene, activity);
                break;
            case 3:
                shareMusic(bitmap, scene, activity);
                break;
            case 4:
                shareVideo(bitmap, scene, activity);
                break;
            case 5:
                shareMiniProgram(bitmap, scene, activity);
                break;
        }
    }

    /**
     * 分享图片文件
     */
    protected void shareImageFile(final Activity activity, final int scene) {
        try {
            // A local image is decoded from imageUrl as a file path. A remote one goes through
            // loadThumbnailAndShare with type 2, so shareImage receives the whole downloaded
            // bitmap.
            if (shareData.onlyLocalImage) {
                Bitmap bmp = BitmapFactory.decodeFile(shareData.imageUrl);
                if (bmp == null) {
                    showErrorToast(activity, R.string.share_no_pic_fail);
                    return;
                }
                shareImage(bmp, scene, activity);
            } else {
                loadThumbnailAndShare(activity, getShareType(), scene);
            }
        } catch (Exception e) {
            // Any exception thrown on either path is reported as a missing picture.
            showErrorToast(activity, R.string.share_no_pic_fail);
        }
    }

    /**
     * 提示错误信息
     */
    protected void showErrorToast(Context context, int resId) {
        // The listener gets the same text as the toast, with status 3, so an Activity context is
        // also finished.
        String tip = context.getString(resId);
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        notifyResult(context, listener, 3, tip);
    }

    private String makeTransaction(String type) {
        // A null type yields only the milliseconds; "img" yields "img" followed by the
        // milliseconds.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 未安装微信时，提示安装微信
     */
    private void showInstallTip(Context context) {
        // The listener also gets the install tip with status 3, which finishes an Activity
        // context.
        String tip = context.getString(R.string.tip_install_weixin);
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        notifyResult(context, listener, 3, tip);
    }

    //通知分享进度结果，失败时关闭页面
    private void notifyResult(Context context, ShareListener listener, int status, String msg) {
        // Every status is forwarded; only status 3 also finishes the activity, and only when the
        // context is an Activity.
        super.notifyListener(listener,status,msg);
        if(status==3){
            if(context instanceof Activity){
                ((Activity) context).finish();
            }
        }
    }
}
