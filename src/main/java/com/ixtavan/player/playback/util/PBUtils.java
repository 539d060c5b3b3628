/*
 * Static helpers for playback with no shared state. They map definition names to the integer
 * levels that hasThisDefinition checks against a VideoItem, build a user-agent string, escape
 * header text, hash strings, and turn errors into LPError for Rx subscribers.
 */
package com.ixtavan.player.playback.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.player.bean.VideoItem;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.ByteString;

import rx.Subscriber;

public class PBUtils {
    public static int getVideoDefinitionFromString(String definition) {
        // Null or empty input and any unrecognised name all fall back to 1, the same level as
        // "high".
        if (TextUtils.isEmpty(definition)) {
            return 1;
        }
        // Levels 0 to 4 line up with the cases in hasThisDefinition: 0 low, 1 high, 2 superHD, 3
        // _720p, 4 _1080p.
        switch (definition) {
            case "low":
                return 0;
            case "high":
                return 1;
            case "superHD":
                return 2;
            case "720p":
                return 3;
            case "1080p":
                return 4;
            default:
                return 1;
        }
    }

    public static String getUAString(Context context) {
        // Yields BRANDMODEL-android-RELEASE|packageNameversionName|BJVideoPlayBack1.4.2, with no
        // separator between the joined pairs. If the package lookup fails, the result stops after
        // the OS release and its trailing "|".
        StringBuffer sb = new StringBuffer();
        try {
            sb.append(android.os.Build.BRAND);
            sb.append(android.os.Build.MODEL);
            sb.append("-android");
            sb.append("-");
            sb.append(android.os.Build.VERSION.RELEASE);
            sb.append("|");
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append(info.packageName);
            sb.append(info.versionName);
            sb.append("|");
            sb.append("BJVideoPlayBack");
            sb.append("1.4.2");
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * A level outside 0 to 4 and a VideoItem without playInfo both give false; videoItem itself
     * must not be null.
     */
    public static boolean hasThisDefinition(VideoItem videoItem, int definition) {
        if (videoItem.playInfo == null) {
            return false;
        }
        switch (definition) {
            case 0:
                if (videoItem.playInfo.low == null) {
                    return false;
                }
                else {
                    return true;
                }
            case 1:
                if (videoItem.playInfo.high == null) {
                    return false;
                }
                else {
                    return true;
                }
            case 2:
                if (videoItem.playInfo.superHD == null) {
                    return false;
                }
                else {
                    return true;
                }
            case 3:
                if (videoItem.playInfo._720p == null) {
                    return false;
                }
                else {
                    return true;
                }
            case 4:
                if (videoItem.playInfo._1080p == null) {
                    return false;
                }
                else {
                    return true;
                }
        }
        return false;
    }

    /**
     * 将可打印 ASCII 范围以外的字符转成 Unicode 转义序列
     */
    public static String encodeHeadInfo(String value) {
        StringBuffer sb = new StringBuffer();
        int len = value.length();
        int i = 0;
        int c;
        while (i < len) {
            c = (int) value.charAt(i);
            if (c <= 31 || c >= 127) {// 只显示(Ox1F,Ox7F)
                sb.append(String.format("\\u%04x", c));
            }
            else {
                sb.append((char) c);
            }
            i++;
        }
        return sb.toString();
    }

    public static String md5Hex(String s) {
        try {
            // Returns 32 lowercase hex digits. Every Java platform must provide UTF-8 and MD5, so
            // the catch can only run if that guarantee is broken, which is why it throws
            // AssertionError.
            return ByteString.of(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))).hex();
        }
        catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public static LPError convertException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = ((HttpException) throwable);
            // HttpException code -1 gets a fixed connection-timeout message instead of the
            // exception's own text, while every other code keeps its code and message.
            if (httpException.getCode() == -1) {
                return new LPError(-1, "连接超时，请检查网络连接");
            }
            else {
                return new LPError(((HttpException) throwable).getCode(), ((HttpException) throwable).getMessage());
            }
        }
        else if (throwable instanceof LPError) {
            // An LPError is rebuilt as a new instance with the same code and message, rather than
            // being returned as is.
            return new LPError(((LPError) throwable).getCode(), throwable.getMessage());
        }
        else {
            return LPError.getNewError(throwable);
        }
    }

    public static void onError(Subscriber<?> subscriber, Throwable throwable) {
        // Drops the error once the subscriber has unsubscribed, so no onError is delivered after
        // that point.
        if (subscriber.isUnsubscribed()) {
            return;
        }
        subscriber.onError(throwable);
    }
}
