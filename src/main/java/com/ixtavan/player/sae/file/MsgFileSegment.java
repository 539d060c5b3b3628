package com.ixtavan.player.sae.file;

import java.io.File;

/**
 * One chat message file of a recorded room and the playback time range (ms) its messages cover.
 */
public class MsgFileSegment {

    public int startOffset;
    public int endOffset;
    public File localFile;

    /**
     * Leaves both offsets at 0 and localFile null until the fields are set.
     */
    public MsgFileSegment() {
    }

    public MsgFileSegment(int startOffset, int endOffset, File localFile) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.localFile = localFile;
    }
}
