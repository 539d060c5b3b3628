/*
 * Saves the image at shareData.imageUrl, read as a local file path, to the device gallery instead
 * of sending it anywhere. share decodes the file into a bitmap. saveImageToGallery writes it as a
 * PNG into a folder named after the app in external storage and asks the media scanner to index
 * it. The outcome is shown only by toast, and the listener passed to share is never called.
 */
package com.luojilab.share.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.luojilab.share.R;
import com.luojilab.share.util.ShareLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoShareType extends ShareType {

    private static final String TAG = "d";

    /** 分享执行 */
    @Override
    public void share(Activity activity, ShareListener listener) {
        // 分享图片
        try {
            // If the file cannot be decoded, decodeFile yields null and compress then throws; the
            // catch below takes that case and shows the failure toast.
            if (saveImageToGallery(activity, BitmapFactory.decodeFile(shareData.imageUrl))) {
                // 保存成功
                showToast(activity, activity.getString(R.string.share_photo_success));
            } else {
                // 保存失败
                showToast(activity, activity.getString(R.string.share_photo_fail));
            }
        } catch (Exception ee) {
            // 保存失败
            showToast(activity, activity.getString(R.string.share_photo_fail));
        }
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_share_photo;
    }

    @Override
    public int getNameRes() {
        return R.string.share_type_photo;
    }

    /**
     * 保存图片至系统相册
     */
    private boolean saveImageToGallery(Context mContext, Bitmap bmp) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(storePath, mContext.getString(R.string.app_name));
        // mkdir returns false when the folder already exists, so the exists check, not mkdir's
        // result, decides whether saving goes on.
        appDir.mkdir();
        if (!appDir.exists()) {
            return false;
        }
        // Files are named by millisecond timestamp, e.g. 1500000000000.png, so repeated saves
        // normally land in separate files.
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (FileNotFoundException e) {
            ShareLogger.error(TAG, "saveImageToGallery FileNotFoundException: " + e.getMessage());
            return false;
        } catch (IOException e) {
            ShareLogger.error(TAG, "saveImageToGallery IOException: " + e.getMessage());
            return false;
        }
    }
}
