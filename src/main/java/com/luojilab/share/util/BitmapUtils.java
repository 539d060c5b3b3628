/*
 * Static bitmap helpers for sharing: square cropping with scaling, shrinking a JPEG thumbnail to
 * at most 64 KB, PNG encoding, and scaling to a screen-derived width, which scaleToScreenWidth
 * hands to scaleBitmap.
 */
package com.luojilab.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    //把一张小图按照比例放大，并裁剪成正方形
    public static Bitmap scaleAndCropSquare(Bitmap resourse, int minWidth, int minHeight) {
        int resourseWidth = resourse.getWidth();
        int resourseHeight = resourse.getHeight();
        Matrix matrix;
        Bitmap cropImg;
        if (resourseWidth > resourseHeight) {     //宽大于高
            float scale = (float) minHeight / resourseHeight;
            matrix = new Matrix();
            matrix.postScale(scale, scale);
            int cropWidth = (resourseWidth - resourseHeight) / 2;
            cropImg = Bitmap.createBitmap(resourse, cropWidth, 0, resourseHeight, resourseHeight, matrix, true);
        } else {
            float scale = (float) minWidth / resourseWidth;
            matrix = new Matrix();
            matrix.postScale(scale, scale);
            int cropHeight = (resourseHeight - resourseWidth) / 2;
            cropImg = Bitmap.createBitmap(resourse, 0, cropHeight, resourseWidth, resourseWidth, matrix, true);
        }
        return cropImg;
    }

    public static Bitmap getCompressThumbnail(Bitmap bitmap) {

        ByteArrayOutputStream baos = null;
        Bitmap resultBitmap = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            final int size = 64;
            int quality = 90;
            // Qualities tried are 100, then 90, 80 and so on, since quality drops after each
            // compress, until the JPEG fits in 64 * 1024 = 65536 bytes. Any exception is logged
            // and null is returned.
            while (baos.size() > size * 1024) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
            resultBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            ShareLogger.error(TAG, "getCompressThumbnail exception: " + e.getMessage());
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
            }
        }

        return resultBitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    public static Bitmap scaleToScreenWidth(Context context, Bitmap source) throws Exception {
        Bitmap result = null;
        // Target width is 720 on screens at least 1080 px wide, else the screen width: 1440 gives
        // 720, 480 gives 480. Height keeps the aspect ratio in integer maths, e.g. 1000x1500 at
        // width 720 gives 1500*720/1000 = 1080; a null or recycled source returns null.
        int w = ScreenUtil.getScreenWidth(context) >= 1080 ? 720 : ScreenUtil.getScreenWidth(context);

        if (source != null && !source.isRecycled()) {
            int width = source.getWidth();
            int height = source.getHeight();

            height = height * w / width;
            result = scaleBitmap(source, w, height);

        }
        return result;
    }

    /**
     * Scales x and y independently, so the aspect ratio may change; returns null if the allocation
     * runs out of memory.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth / width);
        float scaleHeight = ((float) newHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(origin, 0, 0, (int) width,
                    (int) height, matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resizedBitmap;
    }

    private static final String TAG = "a";
}
