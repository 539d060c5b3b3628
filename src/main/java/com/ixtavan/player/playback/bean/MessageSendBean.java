/*
 * Gson model of a chat message. JSON snake_case keys such as class_id and offset_timestamp map to
 * camelCase fields, and the sender is described by the nested User.
 */
package com.ixtavan.player.playback.bean;

import com.google.gson.annotations.SerializedName;

public class MessageSendBean {

    @SerializedName("class_id")
    public String classId;

    public String channel;

    public String content;

    public User from;

    @SerializedName("message_type")
    public String messageType;

    @SerializedName("offset_timestamp")
    public long offsetTimestamp;

    public long timestamp;

    public static class User {
        public String avatar;
        public int type;
        public String name;
        public String id;
        /**
         * Only end_type needs a mapping; the other User fields match their JSON keys by name.
         */
        @SerializedName("end_type")
        public int endType;
        public int status;
        public String number;
    }
}
