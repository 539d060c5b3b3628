/*
 * Serves chat messages from a recording split into cached segment files, keeping at most two
 * segments in memory. Each query maps a position to a segment with findSegmentIndex. When that
 * index differs from the loaded one, the chat handler is cleared and both the previous segment and
 * the current one are parsed. Only message_send signals are stored, because MessageSendHandler
 * refuses other types, and queries then read that handler with its optional sender filter.
 */
package com.ixtavan.player.engine.source;

import com.ixtavan.player.engine.model.Message;
import com.ixtavan.player.engine.model.MessageSendHandler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class SegmentReader {

    private CacheSegment[] segments;
    private int segmentIndex;

    private Gson gson = new Gson();

    private MessageSendHandler messageSendHandler = new MessageSendHandler();

    public SegmentReader(CacheSegment[] segments) {
        this.segments = segments;
        // -1 means no segment is loaded, so the first query with a matching segment always loads.
        segmentIndex = -1;
    }

    public void close() {
        messageSendHandler.clear();
    }

    private void loadSegment(CacheSegment segment) throws IOException {
        if (segment == null) {
            return;
        }
        JsonReader reader = gson.newJsonReader(new FileReader(segment.localFile));
        reader.beginArray();
        while (reader.hasNext()) {
            parseMessage(reader);
        }
        reader.endArray();
        reader.close();
    }

    private void parseMessage(JsonReader reader) throws IOException {
        JsonElement jsonElement = TypeAdapters.JSON_ELEMENT.read(reader);
        if (!(jsonElement instanceof JsonObject)) {
            return;
        }

        JsonObject jo = (JsonObject) jsonElement;

        if (!jo.has("message_type")) {
            return;
        }

        // Unlike MessageArchive, no message type is exempt from needing offset_timestamp here.
        if (!jo.has("offset_timestamp")) {
            return;
        }
        String type = jo.get("message_type").getAsString();
        int offsetTimestamp = jo.get("offset_timestamp").getAsInt();

        messageSendHandler.addMessage(type, offsetTimestamp, jo);
    }

    public List<? extends Message> getMessages(int position) {
        if (segments == null) {
            return Collections.emptyList();
        }
        int nextIndex = findSegmentIndex(position);
        if (nextIndex >= 0 && nextIndex != segmentIndex) {
            messageSendHandler.clear();
            segmentIndex = nextIndex;

            try {
                // The previous segment is loaded too, so a position early in a segment can still
                // see up to 50 earlier messages from before the boundary.
                if (segmentIndex > 0) {
                    loadSegment(segments[segmentIndex - 1]);
                }
                loadSegment(segments[segmentIndex]);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return messageSendHandler.getMessagesBefore(position, 50);
    }

    public List<? extends Message> getMessagesInRange(int startPosition, int endPosition) {
        if (segments == null) {
            return Collections.emptyList();
        }
        // The segment is chosen by endPosition, so a range that starts further back sees only that
        // segment and the one before it.
        int nextIndex = findSegmentIndex(endPosition);
        if (nextIndex >= 0 && nextIndex != segmentIndex) {
            messageSendHandler.clear();
            segmentIndex = nextIndex;

            try {
                if (segmentIndex > 0) {
                    loadSegment(segments[segmentIndex - 1]);
                }
                loadSegment(segments[segmentIndex]);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return messageSendHandler.getMessages(startPosition, endPosition);
    }

    public void setFilterEnabled(boolean enabled) {
        messageSendHandler.setFilterEnabled(enabled);
    }

    private int findSegmentIndex(int position) {
        int index = -1;

        for (int i = 0; i < segments.length; i++) {
            // Segments are matched by end offsets alone: the first takes every position up to its
            // end, the last also takes every position past its end, and segment i takes positions
            // above segment i-1's end up to its own end. For example, ends 100, 200 and 300 map 50
            // to 0, 150 to 1 and 350 to 2, and an empty array gives -1.
            if ((i == 0 && position <= segments[i].endOffset) ||
                    (i == segments.length-1 && position > segments[i].endOffset) ||
                    (position <= segments[i].endOffset && position > segments[i-1].endOffset)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
