/*
 * Carries a room's connection details: Agora channel and token, Rong token and chat room id, an
 * Easemob chat room id, strings for audio, video and slides, a history-message path, and replay
 * and ALI config beans. Each accessor reads or writes one field. The exception is getAgoraToken,
 * which first lets a Robust patch supply the value and otherwise returns the stored token
 * converted to a string.
 */
package com.quarizo.snddlive.model.config;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Keep
public class ResourceBean {

    /**
     * Robust patch hook that getAgoraToken passes to PatchProxy.proxy; no other method here does
     * so.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String agoraChannel;
    private String agoraToken;
    private String rongToken;
    private String audios;
    private long createAt;
    private String easemobChatRoomId;
    private String ppt;
    private String rongChatRoomId;
    private int roomId;
    private String videos;
    //	IM消息历史记录接口路径
    private String hisMsgUrl;
    /**
     * Public and also behind getReplay and setReplay, so a write through either path is seen by
     * both.
     */
    public VideoResBean replay;
    private ALIConfigBean aliConfig;

    public VideoResBean getReplay() {
        return replay;
    }

    public void setReplay(VideoResBean replay) {
        this.replay = replay;
    }

    public String getAgoraChannel() {
        return agoraChannel;
    }

    public String getAgoraToken() {
        // PatchProxy.proxy decides whether a loaded patch handles this getter; when
        // result.isSupported, the patch's String is returned and the field is never read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15023, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenating with "" means this never returns null: agoraToken null gives the text
        // "null", while "abc" gives "abc".
        return "" + agoraToken;
    }

    public void setAgoraChannel(String agoraChannel) {
        this.agoraChannel = agoraChannel;
    }

    public String getAudios() {
        return audios;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getEasemobChatRoomId() {
        return easemobChatRoomId;
    }

    public void setEasemobChatRoomId(String easemobChatRoomId) {
        this.easemobChatRoomId = easemobChatRoomId;
    }

    public String getPpt() {
        return ppt;
    }

    public void setPpt(String ppt) {
        this.ppt = ppt;
    }

    public String getRongChatRoomId() {
        return rongChatRoomId;
    }

    public void setRongChatRoomId(String rongChatRoomId) {
        this.rongChatRoomId = rongChatRoomId;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getHisMsgUrl() {
        return hisMsgUrl;
    }

    public void setHisMsgUrl(String hisMsgUrl) {
        this.hisMsgUrl = hisMsgUrl;
    }

    public ALIConfigBean getAliConfig() {
        return aliConfig;
    }

    public void setAliConfig(ALIConfigBean aliConfig) {
        this.aliConfig = aliConfig;
    }
}
