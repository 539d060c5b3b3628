/*
 * Builds a Playlist that holds one AlbumEntity, from a book, a home course item, a home method
 * item or a bare audio list. Each builder parses the group's pid into the album id and names the
 * album after the group. It then copies every source audio, field by field, into a new AudioEntity
 * of the same type. Each copy is stamped with the group's id and title, an audio type code and the
 * current time, and the copies are attached to the album. Source order is kept, so positions in
 * the album match the source list.
 */
package com.quarizo.libbase.utils;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.multitype.base.BookEntity;
import com.quarizo.libbase.multitype.home.HomeCourseItem;
import com.quarizo.libbase.multitype.home.HomeMethodItem;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 从业务实体构造播放列表（单专辑单组的 Playlist），统一音频根实体映射逻辑。
 */
public class AudioPlaylistFactory {
    /**
     * The album id comes from the book pid via Long.parseLong, so a null or non-numeric pid throws
     * NumberFormatException before any audio is copied. Each entry gets audio type 100 and the
     * book's pid and title as its group.
     */
    public static Playlist fromBook(BookEntity book) {
        Playlist playlist = new Playlist();
        AlbumEntity albumEntity = new AlbumEntity();
        albumEntity.setAlbumId(Long.parseLong(book.getBookPid())); //专辑id
        albumEntity.setAlbumName(book.getBookTitle());
        ArrayList<AudioEntity> audioEntityList = new ArrayList();
        // A null purchase list throws NullPointerException in the loop; an empty one yields an
        // album with no audio entries.
        List<com.quarizo.core.models.AudioEntity> purchaseAudioList = book.getPurchaseAudioList();
        for (com.quarizo.core.models.AudioEntity audio : purchaseAudioList) {
            AudioEntity ae = new AudioEntity();
            // The pid is stored twice, parsed as the numeric id and kept as the string id; one
            // non-numeric audio pid aborts the whole build with NumberFormatException.
            ae.setId(Long.parseLong(audio.getAudioPid()));
            ae.setStrAudioId(audio.getAudioPid());
            ae.setAudioName(audio.getAudioTitle());
            ae.setAudioPath(audio.getAudioUrl());
            ae.setAudioDuration(audio.getAudioDuration());
            ae.setAudioIcon(audio.getBookCoverUrl());
            ae.setAlbumTeller(audio.getAudioTeller());
            ae.setManuscript(audio.getAudioArticleUrl());
            ae.setIsFree(audio.getAudioFree());
            ae.setAudioType(100);
            ae.setGroupId(book.getBookPid());
            ae.setGroupTitle(book.getBookTitle());
            // Stamped per item inside the loop, so entries built in one call can carry slightly
            // different times.
            ae.setLastAccessTime(System.currentTimeMillis());
            ae.setTopicFlag(audio.getTopicFlag());
            ae.setMiniCoverUrl(audio.getMiniCoverUrl());
            ae.setDocSwitch(audio.getDocSwitch());
            ae.setCommentSwitch(audio.getCommentSwitch());
            audioEntityList.add(ae);
        }
        albumEntity.setAudioEntities(audioEntityList);
        playlist.setAlbum(albumEntity);
        return playlist;
    }

    /**
     * Same mapping as fromBook, but with audio type 200 and the course's pid and title used as
     * album id and group.
     */
    public static Playlist fromHomeCourse(HomeCourseItem course) {
        Playlist playlist = new Playlist();
        AlbumEntity albumEntity = new AlbumEntity();
        albumEntity.setAlbumId(Long.parseLong(course.getCoursePid())); //专辑id
        albumEntity.setAlbumName(course.getCourseTitle());
        ArrayList<AudioEntity> ael = new ArrayList<>();
        List<com.quarizo.core.models.AudioEntity> audioList = course.getPurchaseAudioList();
        for (com.quarizo.core.models.AudioEntity audio : audioList) {
            AudioEntity ae = new AudioEntity();
            ae.setId(Long.parseLong(audio.getAudioPid()));
            ae.setStrAudioId(audio.getAudioPid());
            ae.setAudioName(audio.getAudioTitle());
            ae.setAudioPath(audio.getAudioUrl());
            ae.setAudioDuration(audio.getAudioDuration());
            ae.setAudioIcon(audio.getBookCoverUrl());
            ae.setAlbumTeller(audio.getAudioTeller());
            ae.setManuscript(audio.getAudioArticleUrl());
            ae.setIsFree(audio.getAudioFree());
            ae.setAudioType(200);
            ae.setGroupId(course.getCoursePid());
            ae.setGroupTitle(course.getCourseTitle());
            ae.setLastAccessTime(System.currentTimeMillis());
            ae.setTopicFlag(audio.getTopicFlag());
            ae.setMiniCoverUrl(audio.getMiniCoverUrl());
            ae.setDocSwitch(audio.getDocSwitch());
            ae.setCommentSwitch(audio.getCommentSwitch());
            ael.add(ae);
        }
        albumEntity.setAudioEntities(ael);
        playlist.setAlbum(albumEntity);
        return playlist;
    }

    /**
     * Identical to fromHomeCourse, including type 200, but reads the pid, title and purchase list
     * from a HomeMethodItem.
     */
    public static Playlist fromHomeMethod(HomeMethodItem course) {
        Playlist playlist = new Playlist();
        AlbumEntity albumEntity = new AlbumEntity();
        albumEntity.setAlbumId(Long.parseLong(course.getCoursePid())); //专辑id
        albumEntity.setAlbumName(course.getCourseTitle());
        ArrayList<AudioEntity> ael = new ArrayList<>();
        List<com.quarizo.core.models.AudioEntity> audioList = course.getPurchaseAudioList();
        for (com.quarizo.core.models.AudioEntity audio : audioList) {
            AudioEntity ae = new AudioEntity();
            ae.setId(Long.parseLong(audio.getAudioPid()));
            ae.setStrAudioId(audio.getAudioPid());
            ae.setAudioName(audio.getAudioTitle());
            ae.setAudioPath(audio.getAudioUrl());
            ae.setAudioDuration(audio.getAudioDuration());
            ae.setAudioIcon(audio.getBookCoverUrl());
            ae.setAlbumTeller(audio.getAudioTeller());
            ae.setManuscript(audio.getAudioArticleUrl());
            ae.setIsFree(audio.getAudioFree());
            ae.setAudioType(200);
            ae.setGroupId(course.getCoursePid());
            ae.setGroupTitle(course.getCourseTitle());
            ae.setLastAccessTime(System.currentTimeMillis());
            ae.setTopicFlag(audio.getTopicFlag());
            ae.setMiniCoverUrl(audio.getMiniCoverUrl());
            ae.setDocSwitch(audio.getDocSwitch());
            ae.setCommentSwitch(audio.getCommentSwitch());
            ael.add(ae);
        }
        albumEntity.setAudioEntities(ael);
        playlist.setAlbum(albumEntity);
        return playlist;
    }

    /**
     * The caller supplies the group title, id and type code instead of their being read from an
     * entity. Unlike the other builders, this one also copies the article URL into audioArticleUrl
     * as well as manuscript.
     */
    public static Playlist fromAudioList(List<com.quarizo.core.models.AudioEntity> audioList,
                                         String groupTitle, String groupId, int audioType) {
        Playlist playlist = new Playlist();
        AlbumEntity albumEntity = new AlbumEntity();
        // The empty-string concatenation turns a null groupId into the text "null", which
        // Long.parseLong rejects with NumberFormatException; an id such as "42" becomes album id
        // 42.
        albumEntity.setAlbumId(Long.parseLong("" + groupId)); //专辑id
        albumEntity.setAlbumName(groupTitle);
        ArrayList<AudioEntity> audioEntityList = new ArrayList();
        for (com.quarizo.core.models.AudioEntity audio : audioList) {
            AudioEntity ae = new AudioEntity();
            ae.setId(Long.parseLong(audio.getAudioPid()));
            ae.setStrAudioId(audio.getAudioPid());
            ae.setAudioName(audio.getAudioTitle());
            ae.setAudioPath(audio.getAudioUrl());
            ae.setAudioDuration(audio.getAudioDuration());
            ae.setAudioIcon(audio.getBookCoverUrl());
            ae.setAlbumTeller(audio.getAudioTeller());
            ae.setManuscript(audio.getAudioArticleUrl());
            ae.setAudioArticleUrl(audio.getAudioArticleUrl());
            ae.setIsFree(audio.getAudioFree());
            ae.setAudioType(audioType);
            // The group id is written with the same concatenation, so it matches the text that was
            // parsed into the album id.
            ae.setGroupId("" + groupId);
            ae.setGroupTitle(groupTitle);
            ae.setLastAccessTime(System.currentTimeMillis());
            ae.setTopicFlag(audio.getTopicFlag());
            ae.setMiniCoverUrl(audio.getMiniCoverUrl());
            ae.setDocSwitch(audio.getDocSwitch());
            ae.setCommentSwitch(audio.getCommentSwitch());
            audioEntityList.add(ae);
        }
        albumEntity.setAudioEntities(audioEntityList);
        playlist.setAlbum(albumEntity);
        return playlist;
    }
}
