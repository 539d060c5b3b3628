// Stand-in for the BaiJia player SDK's play history record (com.baijiayun.persistence.model.PlayRecord):
// a video id, the saved position in seconds and the duration.
package com.baijiayun.persistence.model;

public class PlayRecord {

    public long videoId;
    public int pos;
    public int duration;

    public PlayRecord(long videoId, int pos, int duration) {
        this.videoId = videoId;
        this.pos = pos;
        this.duration = duration;
    }
}
