package com.luojilab.netsupport.push;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * One push message: title and text of the notification, the job id it was sent under, and what
 * to open (json: a route description; source: its fallback).
 */
public class PushEntity {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("json")
    private String json;
    @SerializedName("source")
    private String source;
    @SerializedName("job_id")
    private String job_id;

    /**
     * Reads a payload: a JSON object, or a JSON array whose first element is the message. Null
     * for an empty or unreadable payload.
     */
    @Nullable
    public static PushEntity fromJsonArray(@Nullable String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            JsonElement element = new JsonParser().parse(payload);
            if (element.isJsonArray()) {
                // An empty array gives null rather than throwing.
                if (element.getAsJsonArray().size() == 0) {
                    return null;
                }
                element = element.getAsJsonArray().get(0);
            }
            // A string, number or JSON null at this point gives null.
            if (!element.isJsonObject()) {
                return null;
            }
            return new Gson().fromJson(element, PushEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJson() {
        return json;
    }

    public String getSource() {
        return source;
    }

    public String getJob_id() {
        return job_id;
    }

    @Override
    public String toString() {
        // The JSON uses the serialized names, e.g. "job_id".
        return new Gson().toJson(this);
    }
}
