/*
 * Immutable IM message holding the sender, the message type and an optional raw content string;
 * toString prints all three in one line.
 */
package com.quarizo.snddlive.model.im

import android.support.annotation.Keep
import com.quarizo.snddlive.model.enmutype.IGCIMMessageType
import com.quarizo.snddlive.model.user.IGCUserModel

/**
 * 统一的 IM 消息：发送者、消息类型（文本/图片）和内容（文本、图片消息 JSON 或信令 JSON）
 */
@Keep
class IGCIMMessage(userInfo: IGCUserModel, val type: IGCIMMessageType, body: String?) {
    /** 发送者信息，userRoom 为消息所属的房间/主题 */
    val iGCUserModel: IGCUserModel = userInfo

    /** 消息内容 */
    val content: String? = body

    override fun toString(): String = "IGCIMMessage(user=$iGCUserModel, type=$type, content=$content)"
}
