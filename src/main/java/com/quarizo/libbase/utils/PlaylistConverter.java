package com.quarizo.libbase.utils;

import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.quarizo.libbase.playengine.engine.engine.Playlist;

import java.util.List;

/**
 * Turns the free-listening rows of the home page into a playlist (see PlayListUtils).
 */
public class PlaylistConverter {

    public static Playlist toPlaylist(List<HomeBroadcastBean> beans) {
        return PlayListUtils.toPlayList(beans);
    }
}
