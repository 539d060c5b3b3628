/*
 * Copies shareData.copyValue to the system clipboard, confirms with a short toast and, when a
 * listener is set, reports success; the channel does nothing else.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.luojilab.share.R;

public class CopyShareType extends ShareType {

    /** 分享执行 */
    @Override
    public void share(Activity activity, ShareListener listener) {
        // 执行步骤
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Whatever the clipboard held before is replaced, and copyValue is used here rather than
        // the link or the content.
        cmb.setText(shareData.copyValue);
        showToast(activity, activity.getString(R.string.share_copy_success));
        if (listener != null) {
            listener.shareSuccess(shareData);
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_copy;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_copy;
    }
}
