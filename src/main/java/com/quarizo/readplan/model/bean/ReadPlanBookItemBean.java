package com.quarizo.readplan.model.bean;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.quarizo.libbase.multitype.base.HomeBroadcastBean;

/**
 * One task of a book in a plan unit. type says what the task is: "1" listen to the audio, "2"
 * answer the questions, "3" write the read report (note). status "1" means done (for a note: its
 * report exists, noteId names it). ifBuy "1" means the book is bought; audio is the book's audio
 * for a listen task.
 */
@Keep
public class ReadPlanBookItemBean {

    /**
     * Values of the type field. Like status and ifBuy, type is a string and is compared as text.
     */
    public static final String TYPE_AUDIO = "1";
    public static final String TYPE_ANSWER = "2";
    public static final String TYPE_NOTE = "3";

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    /**
     * Done is the string "1". Any other value, or null, counts as not done.
     */
    @SerializedName("status")
    private String status;

    /**
     * "1" means the book is bought. Anything else, or null, means it is not.
     */
    @SerializedName("ifBuy")
    private String ifBuy;

    /**
     * Names the report of a done note task.
     */
    @SerializedName("noteId")
    private String noteId;

    @SerializedName("audio")
    private HomeBroadcastBean audio;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getIfBuy() {
        return ifBuy;
    }

    public String getNoteId() {
        return noteId;
    }

    public HomeBroadcastBean getAudio() {
        return audio;
    }
}
