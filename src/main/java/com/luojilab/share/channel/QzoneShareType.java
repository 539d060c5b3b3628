/*
 * Shares to Qzone on top of the QqShareType login flow. doShare refuses to run without an image
 * URL and then shows a progress dialog. When shareMode is not 1, it sends a share request with
 * title, summary, link and the one image through an inline listener. When shareMode is 1, it
 * publishes the image through a QzonePublishListener. Each listener closes the dialog and forwards
 * complete, error and cancel to the ShareListener, and onActivityResult routes SDK results to the
 * publish listener.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.luojilab.share.R;
import com.luojilab.share.core.BaseImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QzoneShareType extends QqShareType {
    /**
     * The dialog is kept in a field so that both listener kinds, created later, can close it from
     * their callbacks.
     */
    public ProgressDialog progressDialog;
    private QzonePublishListener publishListener;
    private Activity activity;

    public QzoneShareType(BaseImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    protected void doShare(Activity activity) {
        this.activity = activity;
        // This check runs before the dialog is created, so a missing image leaves no dialog to
        // close.
        if (TextUtils.isEmpty(getImageUrl())) {
            Toast.makeText(activity, activity.getString(R.string.share_no_pic_fail), Toast.LENGTH_LONG).show();
            return;
        }
        // 第一步：创建请求入参
        Bundle bundle = new Bundle();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.share_deal_sending));
        progressDialog.show();
        // The image goes in as a one-element list because the bundle stores it with
        // putStringArrayList.
        ArrayList<String> ary = new ArrayList<>();
        ary.add(getImageUrl());
        // 第二步：分享消息
        if (shareMode != 1) { // 作为分享
            bundle.putInt("req_type", 1);
            // An empty or null title is replaced by the app's name.
            bundle.putString("title", TextUtils.isEmpty(getTitle()) ? activity.getString(R.string.app_name) : getTitle());
            bundle.putString("summary", getContent());
            bundle.putString("targetUrl", getLink());
            bundle.putStringArrayList("imageUrl", ary);
            // Each result path takes down the progress dialog.
            tencent.shareToQzone(activity, bundle, new IUiListener() {
                Handler handler = new Handler();

                @Override
                public void onComplete(Object response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.shareSuccess(shareData);
                    }
                }

                @Override
                public void onError(UiError error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.shareFail(shareData, error.errorMessage);
                    }
                }

                @Override
                public void onCancel() {
                    if (progressDialog != null) {
                        // Cancel hides the dialog rather than dismissing it, unlike the success
                        // and error paths.
                        progressDialog.hide();
                    }
                    if (listener != null) {
                        listener.shareCancel(shareData);
                    }
                }
            });
        } else { // 发布到空间
            bundle.putInt("req_type", 3);
            bundle.putStringArrayList("imageUrl", ary);
            publishListener = new QzonePublishListener();
            tencent.publishToQzone(activity, bundle, publishListener);
        }
    }

    /**
     * Activity 回调接口
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // publishListener is assigned only in the publish branch of doShare. Before any publish
        // this passes null, and after one it still points at the last publish listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, publishListener);
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_qzone;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_qq_qzone;
    }

    /**
     * This does the same mapping as the inline share listener, but as a named class held in a
     * field so that onActivityResult can reach it.
     */
    public class QzonePublishListener implements IUiListener {
        Handler handler = new Handler();

        private QzonePublishListener() {
        }

        @Override
        public void onComplete(Object response) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (listener != null) {
                listener.shareSuccess(shareData);
            }
        }

        @Override
        public void onError(UiError error) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (listener != null) {
                listener.shareFail(shareData, error.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (progressDialog != null) {
                progressDialog.hide();
            }
            if (listener != null) {
                listener.shareCancel(shareData);
            }
        }
    }
}
