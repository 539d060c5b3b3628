/*
 * Configures an AudioMediaPlayer in place and returns that same object. configurePlayer first
 * offers the call to a patch proxy through changeQuickRedirect and returns the proxy's result when
 * it is supported. Otherwise it sets reconnect, buffering and timeout options and takes a wake
 * lock. It adds the speed-engine options only when speedEngineTalk is non-empty.
 */
package com.quarizo.libbase.playengine.engine.setup;

import android.content.Context;
import android.text.TextUtils;

import com.quarizo.libbase.playengine.config.AppContextHolder;
import com.quarizo.libbase.playengine.engine.engine.AudioMediaPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @description 播放器参数配置
 */
public class PlaybackReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportEvent(Context context, int what, int extra, String prepareUrl, String currentUrl) {

    }

    public static AudioMediaPlayer configurePlayer(Context context, final AudioMediaPlayer player, String speedEngineTalk, String speedEngineTalkVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, player, speedEngineTalk, speedEngineTalkVersion}, null, changeQuickRedirect, true, 10304, new Class[]{Context.class, AudioMediaPlayer.class, String.class, String.class}, AudioMediaPlayer.class);
        if (result.isSupported) {
            return (AudioMediaPlayer) result.result;
        }
        // In IjkMediaPlayer, option category 1 is the format category, which covers network and
        // demuxing, and category 4 is the player category.
        player.setOption(1, "reconnect", 1);
        player.setOption(4, "soundtouch", 1);
        player.setOption(4, "max-buffer-size", 3348480L);
        player.setOption(4, "seek-in-buffer", 1);
        // FFmpeg network timeouts are in microseconds, so these are 60 s overall, and 15 s each
        // for connecting and address lookup.
        player.setOption(1, "timeout", 60000000L);
        player.setOption(1, "connect_timeout", 15000000L);
        player.setOption(1, "addrinfo_timeout", 15000000L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);//设置成非自动播放
        player.setWakeMode(context, 1);
        // TextUtils.isEmpty treats null and "" alike, so both skip all three speed-engine options.
        if (!TextUtils.isEmpty(speedEngineTalk)) {
            player.setOption(4, "speed-engine-talk", "" + speedEngineTalk);
            player.setOption(4, "speed-engine-talk-version", speedEngineTalkVersion);
            player.setOption(4, "speed-engine-name", "" + AppContextHolder.appName);
        }
        return player;
    }
}
