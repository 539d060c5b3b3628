/*
 * Holds one signalling message for a room: its ids, command names, type, target, version, content,
 * sequence and client and server timestamps. The class writes out toString, equals and hashCode
 * itself. toString prints only a short form, while equals and hashCode cover all fourteen
 * constructor fields, so two messages count as equal only when every field matches.
 */
package com.quarizo.snddlive.model.im

import android.support.annotation.Keep

@Keep data class IGCSignalMessageModel(
    // 消息id
    var id: String,
    // 房间id
    var roomId: Long,
    var chatAt: Long,
    // 消息来源用户的id
    var fromId: Long,
    // 信令业务命名空间
    var bfCmdName: String,
    // 信令指令
    var cmdName: String,
    // 消息类型
    var catCode: String,
    // 消息发送目标的id
    var toId: String,
    // 版本号
    var version: Int,

    // 内容
    var content: String,
    var time: Int,
    var rseq: Int,
    // 消息客户端发送时间
    var clientAt: Long,
    // 消息服务端接收时间
    var serverAt: Long
) {

  /**
   * Content and timestamps are left out, so two different messages can print the same text.
   */
  override fun toString(): String {
    return "id:$id-roomId:$roomId-cmdName:$cmdName"
  }

  /**
   * 比较全部字段
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IGCSignalMessageModel) return false

    // String fields are compared with != which calls equals, so they match by content, not by
    // reference.
    if (id != other.id) return false
    if (roomId != other.roomId) return false
    if (chatAt != other.chatAt) return false
    if (fromId != other.fromId) return false
    if (bfCmdName != other.bfCmdName) return false
    if (cmdName != other.cmdName) return false
    if (catCode != other.catCode) return false
    if (toId != other.toId) return false
    if (version != other.version) return false
    if (content != other.content) return false
    if (time != other.time) return false
    if (rseq != other.rseq) return false
    if (clientAt != other.clientAt) return false
    if (serverAt != other.serverAt) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes the same fields as equals in the same order, multiplying by 31 at each step, so equal
    // messages always give equal hashes. Int overflow wraps silently.
    var result = id.hashCode()
    result = 31 * result + roomId.hashCode()
    result = 31 * result + chatAt.hashCode()
    result = 31 * result + fromId.hashCode()
    result = 31 * result + bfCmdName.hashCode()
    result = 31 * result + cmdName.hashCode()
    result = 31 * result + catCode.hashCode()
    result = 31 * result + toId.hashCode()
    result = 31 * result + version.hashCode()
    result = 31 * result + content.hashCode()
    result = 31 * result + time.hashCode()
    result = 31 * result + rseq.hashCode()
    result = 31 * result + clientAt.hashCode()
    result = 31 * result + serverAt.hashCode()
    return result
  }
}
