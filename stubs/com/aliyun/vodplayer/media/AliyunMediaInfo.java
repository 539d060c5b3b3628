// Stand-in for the Aliyun video SDK (com.aliyun.vodplayer.media.AliyunMediaInfo): what the player
// knows of the prepared video.
package com.aliyun.vodplayer.media;

public class AliyunMediaInfo {

    private final String source;
    private final long duration;

    AliyunMediaInfo(String source, long duration) {
        this.source = source;
        this.duration = duration;
    }

    public String getSource() {
        return source;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "AliyunMediaInfo{source=" + source + ", duration=" + duration + "}";
    }
}
