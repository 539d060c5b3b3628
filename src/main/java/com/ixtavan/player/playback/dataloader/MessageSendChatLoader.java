/*
 * Splits the chat messages out of a playback room's all.json signal file and hands the player the
 * signal file together with chat segments. It runs as a queued task: it takes the PBRoomData
 * produced by the previous task and, in a background job, either reuses the chat files described
 * by chatFileInfo or scans all.json. When scanning, it keeps only message_send records and writes
 * them to one new chat file. Both routes end in callback.open on the all.json file, with segment
 * info when it could be built and null otherwise. The roomData field is shared by run,
 * loadRoomData, the background job and buildChatFile, so it must be set before buildChatFile runs.
 */
package com.ixtavan.player.playback.dataloader;

import android.text.TextUtils;

import com.ixtavan.player.engine.PlayerContext;
import com.ixtavan.player.playback.bean.MessageSendBean;
import com.ixtavan.player.playback.bean.PBRoomData;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedList;

import okio.BufferedSink;
import okio.Okio;

import rx.Observable;
import rx.Subscriber;

/**
 * 用来分割信令all.json中的聊天消息。
 */
public class MessageSendChatLoader extends LPSDKTaskQueue.TaskItem<PBRoomData> {

    /**
     * Receives the open call that passes the signal file and the chat segments on to the player.
     */
    private PlayerContext callback;
    /**
     * Folder where buildChatFile writes the chat file it generates.
     */
    private String chatDir;
    /**
     * Room data being worked on. It is set by loadRoomData or run before any parsing, then gains
     * the generated chat entry when one is built.
     */
    private PBRoomData roomData;
    /**
     * Used only to name the generated chat file; for example, room 42 gives 42chat0.
     */
    private long roomId;

    public MessageSendChatLoader(PlayerContext callback, String chatDir, long roomId) {
        super(null);
        this.callback = callback;
        this.chatDir = chatDir;
        this.roomId = roomId;
    }

    /**
     * Rx route to the same work. It stores roomData, and on each subscription builds the chat file
     * on the subscribing thread, then emits that same roomData object.
     */
    public Observable<PBRoomData> loadRoomData(PBRoomData roomData) {
        this.roomData = roomData;
        return Observable.create(new Observable.OnSubscribe<PBRoomData>() {
            @Override
            public void call(Subscriber<? super PBRoomData> subscriber) {
                buildChatFile();
                subscriber.onNext(MessageSendChatLoader.this.roomData);
            }
        });
    }

    @Override
    public void run() {
        // The preceding task in the queue must have produced a PBRoomData result; anything else
        // fails this cast.
        roomData = (PBRoomData) getPreviousTaskItem().getResult();
        DispatchAsync.dispatchAsync(new DispatchAsync.Job() {
            @Override
            public void doInBackground() {
                // No chat files came with the package, so the chat messages are pulled out of
                // all.json instead.
                if (roomData.signal.chat == null || roomData.signal.chat.length == 0) {
                    buildChatFile();
                } else {
                    Gson gson = new Gson();
                    try {
                        // chatFileInfo is read as an array of ChatFileItem, one per chat file,
                        // each giving the start and end offsets that file covers.
                        ChatFileItem[] items = gson.fromJson(new JsonReader(new FileReader(roomData.signal.chatFileInfo.localFile)),
                                ChatFileItem[].class);
                        // A missing or mismatched list cannot be paired with the chat files by
                        // index, so it falls to the catch below, which opens without segments.
                        if (items == null || items.length != roomData.signal.chat.length) {
                            throw new IllegalArgumentException();
                        }

                        // Item i is paired with chat file i. For example, items covering 0 to 600
                        // and 600 to 1200 with chat_0 and chat_1 give two segments in that order.
                        com.ixtavan.player.engine.source.CacheSegment[] segments = new com.ixtavan.player.engine.source.CacheSegment[items.length];
                        for (int i = 0; i < items.length; i++) {
                            segments[i] = new com.ixtavan.player.engine.source.CacheSegment(items[i].startOffset, items[i].endOffset,
                                    roomData.signal.chat[i].localFile);
                        }

                        // Each path below calls callback.open once.
                        callback.open(roomData.signal.all.localFile, segments);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any read, parse or count failure still opens the signal file, just
                        // without chat segments.
                        callback.open(roomData.signal.all.localFile, null);
                    }

                }
            }

            @Override
            public void onComplete() {
                // Publishes the room data as this task's result once the background work has
                // finished.
                setResult(roomData);
            }
        });
    }

    /**
     * Streams all.json as a JSON array of signal objects, reading only the fields a chat message
     * needs and skipping the rest, so the file is never built into one tree. Each object whose
     * message_type is message_send becomes a MessageSendBean, and every other object is dropped.
     */
    private void buildChatFile() {
        Gson gson = new Gson();
        LinkedList<MessageSendBean> messages = new LinkedList<>();
        try {
            JsonReader reader = new JsonReader(new FileReader(roomData.signal.all.localFile));
            reader.beginArray();
            while (reader.hasNext()) {
                // Defaults used when an object lacks a field or holds it with another JSON type:
                // empty strings, -1 for both times and a null sender.
                String type = "";
                String classId = "";
                String content = "";
                long offsetTimeStamp = -1;
                long timestamp = -1;
                String messageType = "";
                String channel = "";
                MessageSendBean.User user = null;

                reader.beginObject();
                while (reader.hasNext()) {
                    final String nextName = reader.nextName();
                    // Each known field is read only when its token has the expected type; on a
                    // mismatch the value goes to skipValue, which keeps the reader in step.
                    if ("class_id".equals(nextName) && reader.peek() == JsonToken.STRING) {
                        classId = reader.nextString();
                    } else if ("content".equals(nextName) && reader.peek() == JsonToken.STRING) {
                        content = reader.nextString();
                    } else if ("from".equals(nextName) && reader.peek() == JsonToken.BEGIN_OBJECT) {
                        user = parseUser(reader);
                    } else if ("offset_timestamp".equals(nextName) && reader.peek() == JsonToken.NUMBER) {
                        offsetTimeStamp = reader.nextLong();
                    } else if ("timestamp".equals(nextName) && reader.peek() == JsonToken.NUMBER) {
                        timestamp = reader.nextLong();
                    } else if ("channel".equals(nextName) && reader.peek() == JsonToken.STRING) {
                        channel = reader.nextString();
                    } else if ("message_type".equals(nextName)) {
                        messageType = reader.nextString();
                        if ("message_send".equals(messageType)) {
                            messageType = "message_send";
                            type = messageType;
                        }
                    } else {
                        reader.skipValue();
                    }
                }
                if (!TextUtils.isEmpty(type)) {
                    MessageSendBean bean = new MessageSendBean();
                    bean.classId = classId;
                    bean.content = content;
                    bean.from = user;
                    bean.messageType = messageType;
                    bean.offsetTimestamp = offsetTimeStamp;
                    bean.timestamp = timestamp;
                    bean.channel = channel;
                    messages.add(bean);
                }

                reader.endObject();
            }
            reader.endArray();
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable or malformed all.json opens the signal file with no chat segments and
            // writes no chat file.
            callback.open(roomData.signal.all.localFile, null);
            return;
        }

        // The kept messages, in all.json order, are written as one JSON array to a single chat
        // file, recorded as the only chat entry in roomData.
        if (messages.size() > 0) {
            roomData.signal.chat = new PBRoomData.FileUrl[1];
            File file = new File(chatDir, String.valueOf(roomId) + "chat0");
            roomData.signal.chat[0] = new PBRoomData.FileUrl();
            roomData.signal.chat[0].localFile = file;
            String json = gson.toJson(messages);
            if (!TextUtils.isEmpty(json)) {
                try {
                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                    bufferedSink.writeUtf8(json);
                    bufferedSink.close();
                    com.ixtavan.player.engine.source.CacheSegment[] segments = new com.ixtavan.player.engine.source.CacheSegment[1];
                    // The range comes from the first and last kept messages in list order, with no
                    // min or max scan. For example, offsets 1200, 3400 and 5600 give 1200 to 5600.
                    // Both long offsets are cast to int.
                    segments[0] = new com.ixtavan.player.engine.source.CacheSegment((int) messages.get(0).offsetTimestamp, (int) messages.get(messages.size() - 1).offsetTimestamp, file);

                    callback.open(roomData.signal.all.localFile, segments);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.open(roomData.signal.all.localFile, null);
                }
            }
        } else {
            // No chat message was found, so the signal file opens without segments.
            callback.open(roomData.signal.all.localFile, null);
        }
    }

    /**
     * Reads one sender object; the reader must sit on its opening brace and ends up past its
     * closing brace. Unknown keys are skipped, absent strings stay empty and absent ints stay -1.
     */
    private MessageSendBean.User parseUser(JsonReader reader) throws IOException {
        String avatar = "";
        String id = "";
        String name = "";
        String number = "";
        reader.beginObject();
        int endType = -1;
        int status = -1;
        int type = -1;

        while (reader.hasNext()) {
            final String nextName = reader.nextName();
            if ("avatar".equals(nextName)) {
                avatar = reader.nextString();
            } else if ("end_type".equals(nextName)) {
                endType = reader.nextInt();
            } else if ("id".equals(nextName)) {
                id = reader.nextString();
            } else if ("name".equals(nextName)) {
                name = reader.nextString();
            } else if ("number".equals(nextName)) {
                number = reader.nextString();
            } else if ("status".equals(nextName)) {
                status = reader.nextInt();
            } else if ("type".equals(nextName)) {
                type = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        MessageSendBean.User user = new MessageSendBean.User();
        user.avatar = avatar;
        user.endType = endType;
        user.id = id;
        user.name = name;
        user.number = number;
        user.status = status;
        user.type = type;
        return user;
    }
}
