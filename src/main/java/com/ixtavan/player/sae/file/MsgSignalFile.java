/*
 * Serves message signals from a sequence of segment files and holds at most two parsed segments in
 * one MessageSignalSelector. Each query first maps its offset to a segment. When that segment
 * differs from the one already loaded, the selector is cleared and refilled from the preceding
 * segment plus the new one, so a window just past a boundary still sees earlier messages. The
 * selector is then sliced either by count or by range.
 */
package com.ixtavan.player.sae.file;

import com.ixtavan.player.sae.signal.MessageSignalSelector;
import com.ixtavan.player.sae.signal.Signal;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MsgSignalFile {
    private static final int SEEK_MESSAGE_COUNT = 50;
    private Gson gson = new Gson();
    private MessageSignalSelector mSignalSelector = new MessageSignalSelector();
    private MsgFileSegment[] mMsgFileSegments;
    /**
     * -1 until the first load, so the first query always loads a segment.
     */
    private int mCurrentSegmentIndex;

    public MsgSignalFile(MsgFileSegment[] msgFileSegments) {
        mMsgFileSegments = msgFileSegments;
        mCurrentSegmentIndex = -1;
    }

    public void close() {
        mSignalSelector.clear();
    }

    private void loadSegment(MsgFileSegment segment) throws IOException {
        if (segment == null) {
            return;
        }
        // The file must hold a JSON array; a null segment is skipped.
        JsonReader reader = gson.newJsonReader(new FileReader(segment.localFile));
        reader.beginArray();
        while (reader.hasNext()) {
            _dispatchSignals(reader);
        }
        reader.endArray();
        reader.close();
    }

    private void _dispatchSignals(JsonReader reader) throws IOException {
        JsonElement json = TypeAdapters.JSON_ELEMENT.read(reader);
        if (!(json instanceof JsonObject)) {
            return;
        }
        JsonObject dataSet = ((JsonObject) json);
        if (!dataSet.has("message_type")) {
            return;
        }
        // Objects without message_type or offset_timestamp are skipped.
        if (!dataSet.has("offset_timestamp")) {
            return;
        }
        String messageType = dataSet.get("message_type").getAsString();
        int offset = dataSet.get("offset_timestamp").getAsInt();
        mSignalSelector.doSelector(messageType, offset, dataSet);
    }

    public List<? extends Signal> getSeekMessages(int offset) {
        if (mMsgFileSegments == null) {
            return Collections.emptyList();
        }
        //determine if should switch load segments
        int newIndex = findIndexOfOffset(offset);
        // newIndex is -1 only for an empty array, and the loaded data is then kept. An IOException
        // during loading is printed, and the slice runs on whatever was already read.
        if (newIndex < 0 || newIndex == mCurrentSegmentIndex) {
            //keep selecting
        } else {
            //reload the previous segment and the new one
            mSignalSelector.clear();
            mCurrentSegmentIndex = newIndex;
            try {
                if (mCurrentSegmentIndex > 0) {
                    loadSegment(mMsgFileSegments[mCurrentSegmentIndex - 1]);
                }
                loadSegment(mMsgFileSegments[mCurrentSegmentIndex]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Up to SEEK_MESSAGE_COUNT (50) messages are chosen by the selector relative to offset.
        return mSignalSelector.sliceWithCount(offset, SEEK_MESSAGE_COUNT);
    }

    public List<? extends Signal> getAllMessages(int startOffset, int endOffset) {
        if (mMsgFileSegments == null) {
            return Collections.emptyList();
        }
        //determine if should switch load segments
        int newIndex = findIndexOfOffset(endOffset);
        if (newIndex < 0 || newIndex == mCurrentSegmentIndex) {
            //keep selecting
        } else {
            //reload the previous segment and the new one
            mSignalSelector.clear();
            mCurrentSegmentIndex = newIndex;
            try {
                if (mCurrentSegmentIndex > 0) {
                    loadSegment(mMsgFileSegments[mCurrentSegmentIndex - 1]);
                }
                loadSegment(mMsgFileSegments[mCurrentSegmentIndex]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mSignalSelector.slice(startOffset, endOffset);
    }

    public void setMessageRetrieveModeTAOnly(boolean isTAOnly) {
        mSignalSelector.setMessageModelTAOnly(isTAOnly);
    }

    /**
     * Segment i covers (endOffset[i-1], endOffset[i]]: anything at or below the first end maps to
     * 0, and anything past the last end maps to the last segment. With ends 100, 200, 300: 50→0,
     * 150→1, 350→2. The i-1 read happens only when timestamp ≤ endOffset[i], and at i=0 the first
     * test has already returned in that case.
     */
    private int findIndexOfOffset(int timestamp) {
        for (int i = 0; i < mMsgFileSegments.length; i++) {
            if (i == 0 && timestamp <= mMsgFileSegments[i].endOffset) {
                return i;
            }
            if (i == mMsgFileSegments.length - 1 && timestamp > mMsgFileSegments[i].endOffset) {
                return i;
            }
            if (timestamp <= mMsgFileSegments[i].endOffset && timestamp > mMsgFileSegments[i - 1].endOffset) {
                return i;
            }
        }
        return -1;
    }
}
