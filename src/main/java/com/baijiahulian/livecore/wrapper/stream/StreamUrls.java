package com.baijiahulian.livecore.wrapper.stream;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Locale;

/**
 * String.format here uses Locale.US, so %d digits are always ASCII; the lint
 * warning is suppressed.
 */
@SuppressLint("DefaultLocale")
public class StreamUrls {
    /**
     * @param groupId 教室组ID
     * @param roomId  教室ID
     * @param roomType 教室类型
     * @return 推拉流流id
     */
    public static String buildStreamName(String groupId, String roomId, int roomType) {
        // 格式：groupId-roomId + 三位补零的roomType + 1
        return String.format(Locale.US, "%s-%s%03d%d", groupId, roomId, roomType, 1L);
    }

    /**
     * 通过流id创建推流地址
     *
     * @param streamId 流id
     * @return 直播课流地址
     */
    public static String buildRtmpUrl(final String serverIp, final String streamId) {
        // Port 1935 and the "mgclient" app path are fixed; only host and stream id vary.
        return String.format(Locale.US, "rtmp://%s:%d/%s/%s", serverIp, 1935, "mgclient", streamId);
    }

    /**
     * 通过流id创建推流地址
     *
     * @param streamId 流id
     * @return 直播课流地址
     */
    public static String buildMgRtmpUrl(final String serverIp, final String streamId) {
        // Builds exactly the same string as buildRtmpUrl.
        return String.format(Locale.US, "rtmp://%s:%d/%s/%s", serverIp, 1935, "mgclient", streamId);
    }

    /**
     * 创建RTP推流地址
     *
     * @param serverIp   流服务器
     * @param streamPort 流服务器的rtp推流端口
     * @return RTP推流地址
     */
    public static String buildRtpUrl(final String serverIp, final int streamPort) {
        return String.format(Locale.US, "rtp://%s:%d", serverIp, streamPort);
    }

    /**
     * 取地址中 "pull"/"push" 之后到第一个 "-" 之前的部分
     */
    @NonNull
    public static String extractStreamId(String url) {
        // Null or empty input yields "" rather than an exception, matching the @NonNull return.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int start = 0;
        try {
            // If both "pull" and "push" occur, the first "push" wins because it is checked last;
            // with neither, start stays 0 and the cut begins at index 4.
            if (url.contains("pull")) {
                start = url.indexOf("pull");
            }
            if (url.contains("push")) {
                start = url.indexOf("push");
            }
            // Example: "xpull123-abc" gives "123". No "-" or a "-" before start+4 throws, which
            // the catch turns into "".
            return url.substring(start + 4, url.indexOf("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
