/*
 * Describes one cached message file and its offset range; SegmentReader uses only endOffset and
 * localFile, picking the file that covers a position by the end offsets.
 */
package com.ixtavan.player.engine.source;

import java.io.File;

/**
 * 用于标记分段信息
 */
public class CacheSegment {
    public int startOffset;
    public int endOffset;
    public File localFile;

    public CacheSegment() {
    }

    public CacheSegment(int startOffset, int endOffset, File file) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.localFile = file;
    }
}
