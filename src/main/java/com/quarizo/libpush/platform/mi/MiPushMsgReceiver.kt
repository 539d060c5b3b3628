/*
 * Receives Xiaomi push SDK callbacks. Arriving pass-through and notification messages are logged,
 * and their message id and one text field are kept in instance fields. Notification clicks pass
 * the message extras to the click listener from PushManager.config. Command results are split into
 * success and failure. A successful "register" result subscribes MiPushStrategy to the topic
 * "debug" or "release", chosen by PushManager.config.isDebug(), and a later subscribe result is
 * only logged. onReceiveRegisterResult keeps the registration id when registration succeeded.
 */
package com.quarizo.libpush.platform.mi

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.quarizo.libpush.PushManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * 小米推送消息接收器
 */
class MiPushMsgReceiver : PushMessageReceiver() {

    /**
     * Taken from the first command argument of a successful register result, and null until then.
     */
    private var mRegId: String? = null
    private var mMessageId: String? = null
    private var mTitle: String? = null
    private var mDescription: String? = null
    private var mContent: String? = null
    private val TAG = "JuvenilePushClient"
    private var mJobId: Long = -1


    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        // 获取消息内容
        val messageContent = message.toString()
        Log.d(TAG, "透传消息到达了")
        Log.d(TAG, "透传消息是$messageContent")
        mMessageId = message!!.messageId
        // Only the first non-empty field among title, description and content is stored. For
        // example, a message with an empty title and a set description updates only mDescription,
        // so mTitle keeps any value from an earlier message.
        if (!TextUtils.isEmpty(message.title)) {
            mTitle = message.title
        } else if (!TextUtils.isEmpty(message.description)) {
            mDescription = message.description
        } else if (!TextUtils.isEmpty(message.content)) {
            mContent = message.content
        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        Log.d(TAG, "用户点击了通知消息")
        // 获取消息内容
        val messageContent = message.toString()
        Log.d(TAG, "消息是$messageContent")
        Log.d(TAG, "点击后,会进入应用")
        val listener = PushManager.config.clickListener()
        // Nothing is handled if no click listener is configured. The extras map is passed on as is and may be
        // null.
        listener?.handleClick(message?.extra)
    }


    /**
     * Uses the same storing rule as pass-through messages: the message id, then only the first
     * non-empty text field.
     */
    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        Log.d(TAG, "通知消息到达了")
        // 获取消息内容
        val messageContent = message.toString()
        Log.d(TAG, "通知消息是$messageContent")
        mMessageId = message!!.messageId
        if (!TextUtils.isEmpty(message.title)) {
            mTitle = message.title
        } else if (!TextUtils.isEmpty(message.description)) {
            mDescription = message.description
        } else if (!TextUtils.isEmpty(message.content)) {
            mContent = message.content
        }
    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        Log.d(TAG, "onCommandResult")
        // The log line runs first, then results without a context or message are dropped.
        if (context == null || message == null) {
            return
        }
        // 获取消息内容
        val command = message.command


        // Only result code 0 counts as success; any other code goes to the failure branch with the
        // same command string.
        if (message.resultCode == 0L) {
            handleCommandSuccess(context, command)
        } else {
            handleCommandFailure(context, command)
        }

    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        val command = message!!.command
        val arguments = message.commandArguments
        // This is the first command argument, or null when the argument list is missing or empty.
        var cmdArg1: String?
        if (arguments != null && arguments.size > 0) {
            cmdArg1 = arguments[0]
        } else {
            cmdArg1 = null
        }
        if (arguments != null && arguments.size > 1) {
            val cmdArg2 = arguments[1]
        }
        // The id is kept only for a "register" command with result code 0; otherwise mRegId keeps
        // its earlier value.
        if ("register" == command && message.resultCode == 0L) {
            mRegId = cmdArg1
        }

    }

    /**
     * @description: 指令执行成功后调用
     * @param: Context 上下文
     * @param:  String command 指令
     * @return: void
     **/
    private fun handleCommandSuccess(context: Context, command: String) {
        Log.d(TAG, "注册成功")
        when (command) {
            "register" -> {
                // The topic follows the config's debug flag. The outcome of this subscription is
                // reported as a "subscribe-topic" command and handled by the branch below.
                val topic = if (PushManager.config.isDebug()) "debug" else "release"
                Log.d(TAG, "小米推送 注册成功,订阅主题:$topic")
                MiPushStrategy.subScribeTopic(context, topic)
            }
            "subscribe-topic" -> {
                Log.d(TAG, "小米推送 订阅主题成功")
            }
            else -> {
                Log.d(TAG, "unknown command:$command")
            }
        }
    }

    /**
     * @description: 指令执行失败后调用
     * @param: Context 上下文
     * @param:  String command 指令
     * @return: void
     **/
    private fun handleCommandFailure(context: Context?, command: String) {
        // Failures are only logged per command and nothing is retried; context is not used.
        Log.d(TAG, "注册失败")
        when (command) {
            "register" -> {
                Log.d(TAG, "小米推送 注册失败")
            }
            "subscribe-topic" -> {
                Log.d(TAG, "小米推送 订阅主题失败")
            }
            else -> {
                Log.d(TAG, "unknown command:$command")
            }
        }
    }

}
