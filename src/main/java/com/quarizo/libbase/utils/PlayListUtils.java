package com.quarizo.libbase.utils;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;
import com.quarizo.libbase.playengine.engine.engine.PlayList;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a play list from the home page's broadcast rows, one entry per row in row order, as one
 * album named after the first row's group.
 */
public class PlayListUtils {

    public static PlayList toPlayList(List<HomeBroadcastBean> beans) {
        PlayList playList = new PlayList();
        if (beans == null || beans.isEmpty()) {
            return playList;
        }
        HomeBroadcastBean first = beans.get(0);
        AlbumEntity albumEntity = new AlbumEntity();
        albumEntity.setAlbumId(parseLong(first.getGroupId()));
        albumEntity.setAlbumName(first.getGroupTitle());
        ArrayList<AudioEntity> entities = new ArrayList<>();
        for (HomeBroadcastBean bean : beans) {
            if (bean == null) {
                continue;
            }
            AudioEntity ae = new AudioEntity();
            ae.setId(parseLong(bean.getAudioPid()));
            ae.setStrAudioId(bean.getAudioPid());
            ae.setAudioPid(bean.getAudioPid());
            ae.setAudioName(bean.getAudioTitle());
            ae.setAudioPath(bean.getAudioUrl());
            ae.setAudioDuration(bean.getAudioDuration() == null ? 0 : bean.getAudioDuration());
            ae.setAudioIcon(bean.getBookCoverUrl());
            ae.setAlbumTeller(bean.getAudioTeller());
            ae.setManuscript(bean.getAudioArticleUrl());
            ae.setIsFree(bean.getAudioFree() == null ? 0 : bean.getAudioFree());
            ae.setGroupId(bean.getGroupId());
            ae.setGroupTitle(bean.getGroupTitle());
            ae.setMiniCoverUrl(bean.getMiniCoverUrl());
            ae.setTopicFlag(bean.getTopicFlag());
            ae.setLastAccessTime(System.currentTimeMillis());
            entities.add(ae);
        }
        albumEntity.setAudioEntities(entities);
        playList.setAlbum(albumEntity);
        return playList;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
