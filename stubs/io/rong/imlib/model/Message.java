// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.Message): one message of a conversation.
package io.rong.imlib.model;

public class Message {
    private String objectName;
    private MessageContent content;
    private String senderUserId;
    private String targetId;
    private Conversation.ConversationType conversationType;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public String toString() {
        return "Message{objectName=" + objectName + ", targetId=" + targetId + ", sender=" + senderUserId + "}";
    }
}
