/*
 * Maps one comment record from JSON through Gson field annotations, with plain getters and setters
 * for each field. getPlaylist is the only derived value: it rebuilds a one-track Playlist from the
 * nested audioBO plus this comment's module id, title, type and cover each time it is called, and
 * returns null when audioBO is absent. The playlist field is overwritten by every getPlaylist
 * call, so a value set by Gson or setPlaylist is replaced on the next read.
 */
package com.quarizo.compcomment.model.bean;

import android.text.TextUtils;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.BaseItem;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentBean extends BaseItem {
    @SerializedName("userPid")
    @Expose
    private String userPid;
    @SerializedName("commentPid")
    @Expose
    private String commentPid;
    @SerializedName("commentContent")
    @Expose
    private String commentContent;
    @SerializedName("commentCreateTime")
    @Expose
    private String commentCreateTime;
    @SerializedName("praiseCount")
    @Expose
    private Integer praiseCount;
    @SerializedName("commentReply")
    @Expose
    private String commentReply;
    @SerializedName("commentSift")
    @Expose
    private Integer commentSift;
    @SerializedName("commentReplyTime")
    @Expose
    private String commentReplyTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("miniCoverUrl")
    @Expose
    private String miniCoverUrl;
    @SerializedName("audioTitle")
    @Expose
    private String audioTitle;
    @SerializedName("audioArticleUrl")
    @Expose
    private String audioArticleUrl;
    @SerializedName("haveAudio")
    @Expose
    private Integer haveAudio;
    @SerializedName("haveArticle")
    @Expose
    private Integer haveArticle;
    @SerializedName("modulePid")
    @Expose
    private String modulePid;
    @SerializedName("moduleType")
    @Expose
    private Integer moduleType;
    @SerializedName("chapterPid")
    @Expose
    private String chapterPid;
    @SerializedName("audioBO")
    @Expose
    private AudioEntity audioBO;

    /**
     * Package-private and replaced on every getPlaylist call, so the getter never returns a value
     * set from JSON or through setPlaylist.
     */
    @SerializedName("playlist")
    @Expose
    Playlist playlist;

    @SerializedName("valid")
    private int valid = 1;
    @SerializedName("validMsg")
    private String validMsg = "";

    public String getUserPid() {
        return userPid;
    }

    public void setUserPid(String userPid) {
        this.userPid = userPid;
    }

    public String getCommentPid() {
        return commentPid;
    }

    public void setCommentPid(String commentPid) {
        this.commentPid = commentPid;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(String commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getCommentReply() {
        return commentReply;
    }

    public void setCommentReply(String commentReply) {
        this.commentReply = commentReply;
    }

    public Integer getCommentSift() {
        return commentSift;
    }

    public void setCommentSift(Integer commentSift) {
        this.commentSift = commentSift;
    }

    public String getCommentReplyTime() {
        return commentReplyTime;
    }

    public void setCommentReplyTime(String commentReplyTime) {
        this.commentReplyTime = commentReplyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMiniCoverUrl() {
        return miniCoverUrl;
    }

    public void setMiniCoverUrl(String miniCoverUrl) {
        this.miniCoverUrl = miniCoverUrl;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getAudioArticleUrl() {
        return audioArticleUrl;
    }

    public void setAudioArticleUrl(String audioArticleUrl) {
        this.audioArticleUrl = audioArticleUrl;
    }

    public Integer getHaveAudio() {
        return haveAudio;
    }

    public void setHaveAudio(Integer haveAudio) {
        this.haveAudio = haveAudio;
    }

    public Integer getHaveArticle() {
        return haveArticle;
    }

    public void setHaveArticle(Integer haveArticle) {
        this.haveArticle = haveArticle;
    }

    public String getModulePid() {
        return modulePid;
    }

    public void setModulePid(String modulePid) {
        this.modulePid = modulePid;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public String getChapterPid() {
        return chapterPid;
    }

    public void setChapterPid(String chapterPid) {
        this.chapterPid = chapterPid;
    }

    public Playlist getPlaylist() {
        // Without audioBO there is no track to build, so the method falls through to return null.
        if (this.audioBO != null) {
            playlist = new Playlist();
            AlbumEntity album = new AlbumEntity();
            // A null or empty modulePid gives album id 0; otherwise it is parsed, e.g. "42"
            // becomes 42L, and a non-numeric value throws NumberFormatException.
            album.setAlbumId(TextUtils.isEmpty(modulePid) ? 0 : Long.parseLong(modulePid));
            // Concatenation turns a null title into the text "null" rather than passing null.
            album.setAlbumName(title + "");
            ArrayList<AudioEntity> list = new ArrayList<>();
            AudioEntity audio = new AudioEntity();
            // audioPid must be a decimal long; null or non-numeric text throws
            // NumberFormatException, and the same text is also kept as the string id.
            audio.setId(Long.parseLong(audioBO.getAudioPid()));
            audio.setStrAudioId(audioBO.getAudioPid());
            audio.setAudioName(audioBO.getAudioTitle());
            audio.setAudioPath(audioBO.getAudioUrl());
            audio.setAudioDuration(audioBO.getAudioDuration());
            audio.setAudioIcon(audioBO.getBookCoverUrl());
            audio.setAlbumTeller(audioBO.getAudioTeller());
            audio.setManuscript(audioBO.getAudioArticleUrl());
            audio.setIsFree(audioBO.getAudioFree());
            audio.setAudioType(moduleType);
            // Parsing and re-stringifying normalises the id, e.g. "007" becomes "7", while an
            // empty modulePid becomes "0".
            audio.setGroupId(TextUtils.isEmpty(modulePid)?"0":"" + Long.parseLong(modulePid));
            audio.setGroupTitle(title);
            // Stamped with the current time, so each call yields a playlist with a different
            // access time.
            audio.setLastAccessTime(System.currentTimeMillis());
            audio.setTopicFlag(audioBO.getTopicFlag());
            audio.setDocSwitch(audioBO.getDocSwitch());
            audio.setCommentSwitch(audioBO.getCommentSwitch());
            // As with the title, a null cover URL becomes the text "null".
            audio.setMiniCoverUrl(miniCoverUrl + "");
            // The album always holds exactly this one track.
            list.add(audio);
            album.setAudioEntities(list);
            playlist.setAlbum(album);
            return playlist;
        }

        // Clears any earlier playlist so a stale one is not kept once audioBO is gone.
        playlist = null;
        return playlist;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getValidMsg() {
        return validMsg;
    }

    public void setValidMsg(String validMsg) {
        this.validMsg = validMsg;
    }

    public void setPlaylist(Playlist playlist) {
        // Replaced on the next getPlaylist call, which rebuilds the field from audioBO or sets it
        // to null.
        this.playlist = playlist;
    }

    public AudioEntity getAudioBO() {
        return audioBO;
    }

    public void setAudioBO(AudioEntity audioBO) {
        this.audioBO = audioBO;
    }
}
