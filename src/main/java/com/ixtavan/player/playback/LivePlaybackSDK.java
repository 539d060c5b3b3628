/*
 * Static entry point for playback. setBaseUrl and setCustomDomain write process-wide values into
 * PlaybackConstants. Every newPlayBackRoom overload builds a MockLiveRoom and passes it the
 * current deployType. Settings must therefore be made before a room is created; changing
 * deployType later does not reach rooms already built. The two negative codes are error values for
 * a missing or invalid pb file.
 */
package com.ixtavan.player.playback;

import android.content.Context;
import android.text.TextUtils;

import com.ixtavan.player.playback.dataloader.PlaybackConstants;
import com.ixtavan.player.playback.mocklive.MockLiveRoom;
import com.baijiahulian.livecore.context.LPConstants;

import java.io.File;

/**
 * 回放sdk
 */
public class LivePlaybackSDK {

    /**
     * pb 文件不存在
     */
    public static final int PB_Error_Code_FILE_NOT_EXISTS = -100;

    /**
     * pb 文件不合法
     */
    public static final int PB_Error_Code_UNINVALID_FILE = -101;

    /**
     * 设置服务器环境地址,不设置默认为生产环境。设置放在获取房间之前。
     */
    @Deprecated
    public static LPConstants.LPDeployType deployType = LPConstants.LPDeployType.Product;

    @Deprecated
    public static void setBaseUrl(String baseUrl) {
        PlaybackConstants.BASE_URL = baseUrl;
    }

    /**
     * 设置App自定义域名，为空时清除
     * @param customDomain 自定义域名
     */
    public static void setCustomDomain(String customDomain) {
        // TextUtils.isEmpty is true for null as well as "", so after this call CUSTOM_DOMAIN is
        // never null.
        if (TextUtils.isEmpty(customDomain)) {
            PlaybackConstants.CUSTOM_DOMAIN = "";
        } else {
            PlaybackConstants.CUSTOM_DOMAIN = customDomain;
        }
    }

    /**
     * 创建回放房间
     */
    public static PBRoom newPlayBackRoom(Context context, long sessionID, String token) {
        return new MockLiveRoom(context, sessionID, token, deployType);
    }

    /**
     * Same as the three-argument form but forwards mode to the room.
     */
    public static PBRoom newPlayBackRoom(Context context, long sessionID, String token, int mode) {
        return new MockLiveRoom(context, sessionID, token, deployType, mode);
    }

    /**
     * Adds a class id ahead of the session id; this pair and its mode variant mirror the two
     * session-only overloads.
     */
    public static PBRoom newPlayBackRoom(Context context, long classID, long sessionID, String token) {
        return new MockLiveRoom(context, classID, sessionID, token, deployType);
    }

    public static PBRoom newPlayBackRoom(Context context, long classID, long sessionID, String token, int mode) {
        return new MockLiveRoom(context, classID, sessionID, token, deployType, mode);
    }

    /**
     * 通过PB的指定网址来初始化回放
     *
     * @param pb_url 回放地址
     */
    public static PBRoom newPlayBackRoom(Context context, long classID, String pb_url, String token) {
        // Playback from a pb address instead of a session id; here deployType is passed before the
        // source, unlike the session overloads.
        return new MockLiveRoom(context, classID, deployType, pb_url, token);
    }

    /**
     * 通过本地pb文件来初始化回放
     */
    public static PBRoom newPlayBackRoom(Context context, long classID, File file, String token) {
        // Same shape as the URL overload but reads a local pb file.
        return new MockLiveRoom(context, classID, deployType, file, token);
    }

}
