/*
 * Subclass of IjkMediaPlayer whose two overridden string getters return the shared static
 * channelName and userAgent fields of AppContextHolder, so every instance reports the same values.
 */
package com.quarizo.libbase.playengine.engine.engine;

import com.quarizo.libbase.playengine.config.AppContextHolder;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @Description: AudioPlayer实现类
 */

public class AudioMediaPlayer extends IjkMediaPlayer {

    @Override
    public void i7894u34f843u8f9043u80(String sourcePath) {

    }

    @Override
    public String u8fds78u8934fj894j8f94() {
        return AppContextHolder.channelName;
    }

    @Override
    public String q8u8fdxd89sa293mf893j3() {
        return AppContextHolder.userAgent;
    }
}
