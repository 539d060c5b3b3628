package com.luojilab.share.event;

/**
 * Posted on the default EventBus when a share channel is picked: its platform number (ShareData
 * shareFlag) and its shown name.
 */
public class ChannelClickEvent {

    /**
     * A platform number from ShareActivity's TYPE_ constants, never the dialog bitmask.
     */
    public final int shareFlag;
    public final String channelName;

    public ChannelClickEvent(int shareFlag, String channelName) {
        this.shareFlag = shareFlag;
        this.channelName = channelName;
    }
}
