// Stand-in for the BaiJia live SDK's chat message interface (com.baijiahulian.livecore.models.imodels.IMessageModel).
package com.baijiahulian.livecore.models.imodels;

import com.baijiahulian.livecore.context.LPConstants;

public interface IMessageModel {

    String getContent();

    LPConstants.MessageType getMessageType();

    /** Picture or emoji url of an image or emoji message, null for text. */
    String getUrl();

    /** "system" for a system notice, else the chat channel name or null. */
    String getChannel();

    /** Id of the user a private message was sent to, null for a message to the room. */
    String getTo();

    IUserModel getFrom();

    /** The user a private message was sent to, null for a message to the room. */
    IUserModel getToUser();

    boolean isPrivateChat();
}
