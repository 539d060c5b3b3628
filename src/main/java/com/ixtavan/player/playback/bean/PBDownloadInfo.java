/*
 * Holds the room id, session id and token that identify a playback download, with an optional file
 * name and extra info.
 */
package com.ixtavan.player.playback.bean;

public class PBDownloadInfo {
    public long roomId;
    public long sessionId;
    public String token;

    public String fileName;
    public String extraInfo;

    /**
     * The three constructors are nested by argument count; fields a shorter one omits keep Java
     * defaults, which is null for the strings.
     */
    public PBDownloadInfo(long roomId, long sessionId, String token) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.token = token;
    }

    public PBDownloadInfo(long roomId, long sessionId, String token, String fileName) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.token = token;
        this.fileName = fileName;
    }

    public PBDownloadInfo(long roomId, long sessionId, String token, String fileName, String extraInfo) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.token = token;
        this.fileName = fileName;
        this.extraInfo = extraInfo;
    }
}
