// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient). There is no IM server here: the
// client keeps an in-process chat room. connect succeeds for any non-empty token, joined rooms are
// remembered, a sent message comes back to its sender's callback, and remote history is empty.
// As with the real SDK, callbacks arrive later (posted to the main looper), never inside the call.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private static String appKey;
    private static String currentUserId;
    private final Set<String> joinedRooms = new HashSet<>();

    private static void later(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored and only the key is kept, whereas the real SDK sets up its IM service
     * here.
     */
    public static void init(Context context, String key) {
        appKey = key;
    }

    public void switchAppKey(String key) {
        appKey = key;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                later(callback::onTokenIncorrect);
            }
            return INSTANCE;
        }
        currentUserId = token;
        later(() -> {
            if (statusListener != null) {
                statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            if (callback != null) {
                callback.onSuccess(token);
            }
        });
        return INSTANCE;
    }

    public void disconnect() {
        joinedRooms.clear();
        if (statusListener != null) {
            statusListener.onChanged(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * Only the annotation is checked and nothing is recorded, unlike the SDK, which registers the
     * type so received messages of it can be decoded.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new AnnotationNotFoundException("MessageTag missing on " + type.getName());
        }
    }

    /**
     * defMessageCount is ignored, so no recent room messages are fetched on joining, unlike the
     * SDK.
     */
    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) {
                later(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
            return;
        }
        joinedRooms.add(roomId);
        if (callback != null) {
            later(callback::onSuccess);
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        joinedRooms.remove(roomId);
        if (callback != null) {
            later(callback::onSuccess);
        }
    }

    public boolean isInChatRoom(String roomId) {
        return joinedRooms.contains(roomId);
    }

    /**
     * pushContent and pushData are ignored, while the SDK uses them for the offline push
     * notification.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(currentUserId);
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        message.setObjectName(tag != null ? tag.value() : "RC:TxtMsg");
        if (callback == null) {
            return;
        }
        callback.onAttached(message);
        boolean rejected = type == Conversation.ConversationType.CHATROOM && !joinedRooms.contains(targetId);
        later(() -> {
            if (rejected) {
                callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
            } else {
                callback.onSuccess(message);
            }
        });
    }

    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dataTime,
                                         int count, ResultCallback<List<Message>> callback) {
        if (callback != null) {
            later(() -> callback.onSuccess(new ArrayList<Message>()));
        }
    }

    /** Hands a message to the receive listener, as the server would push it. */
    public static boolean deliver(Message message) {
        return receiveListener != null && receiveListener.onReceived(message, 0);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        NOT_IN_CHATROOM(23406, "not in chatroom");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, NETWORK_UNAVAILABLE
        }
    }
}
