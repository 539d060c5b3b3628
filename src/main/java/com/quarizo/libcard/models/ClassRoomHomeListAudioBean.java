package com.quarizo.libcard.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One free audio of a class-room list entry (a course's "freeAudio" items, a series' books).
 */
public class ClassRoomHomeListAudioBean implements Serializable {

    @SerializedName("audioPid")
    private String audioPid;

    @SerializedName("audioTitle")
    private String audioTitle;

    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * This is an Integer, so it is null when the key is absent, and unboxing it to int then
     * throws.
     */
    @SerializedName("audioDuration")
    private Integer audioDuration;

    public String getAudioPid() {
        return audioPid;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Integer getAudioDuration() {
        return audioDuration;
    }
}
