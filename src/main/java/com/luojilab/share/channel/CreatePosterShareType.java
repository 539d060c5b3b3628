/*
 * Does no sharing of its own: share only calls shareSuccess with the current shareData when a
 * listener is set, so the caller learns that this option was picked.
 */
package com.luojilab.share.channel;

import android.app.Activity;

import com.luojilab.share.R;

public class CreatePosterShareType extends ShareType {

    /** 分享执行 */
    @Override
    public void share(Activity activity, ShareListener listener) {
        // 执行步骤
        if (listener != null) {
            listener.shareSuccess(shareData);
        }
    }

    @Override
    public int getIconRes() {
        //分享海报
        return R.drawable.ic_share_create_poster;
    }

    @Override
    public int getNameRes() {
        //分享海报
        return R.string.share_type_create_poster;
    }
}
