package com.ixtavan.player.playback.dataloader;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the room package's chatFileInfo.json: the playback time range (ms) covered by
 * the chat file at the same index.
 */
public class ChatFileItem {

    /**
     * Both the snake_case and camelCase keys are read. If a reply holds both, Gson keeps the one
     * it reads last.
     */
    @SerializedName(value = "start_offset", alternate = {"startOffset"})
    public int startOffset;

    @SerializedName(value = "end_offset", alternate = {"endOffset"})
    public int endOffset;
}
