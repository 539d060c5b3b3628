/*
 * Bridges a RongCloud chat room into the live room's message streams. bindLiveContext must run
 * first: it sets the schedule's app key, initializes the client, adds a connection listener and
 * registers the custom signal message type. initialize then connects with the room token. On
 * success it joins the chat room, installs the receive listener and fetches recent history.
 * Incoming and history messages are routed by object name and content class to the signal, text
 * and rich handlers, which build IGCIMMessage values and push them to signalProcessor or
 * messageProcessor. Init results reach the stored IGCInitCallBack on the UI thread, and progress
 * goes out through reportStatus.
 */
package com.quarizo.snddlive.adapter.message.rongyun

import android.text.TextUtils
import com.quarizo.snddlive.adapter.message.BaseMessageAdapter
import com.quarizo.snddlive.callback.IGCInitCallBack
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.enmutype.IGCIMMessageType
import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.quarizo.snddlive.model.im.IGCCustomizeMessage
import com.quarizo.snddlive.model.im.IGCIMImageMessage
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.model.im.IGCSendTextMessageModel
import com.quarizo.snddlive.model.user.IGCUserModel
import com.quarizo.snddlive.report.ReportLiveRYStatus
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.util.toJsonOrNull
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.utils.ProcessHelper
import com.quarizo.snddlive.utils.logreport.ReporterLiveLogBase
import io.rong.imlib.AnnotationNotFoundException
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.ImageMessage
import io.rong.message.RichContentMessage
import io.rong.message.TextMessage
import org.jetbrains.anko.runOnUiThread

class RongYunAdapter : BaseMessageAdapter() {
    /**
     * 初始化结果回调
     */
    private var initCallBack: IGCInitCallBack? = null

    /**
     * The callback is stored before connecting so that every later outcome reports to it,
     * including the empty-token failure.
     */
    override fun initialize(callBack: IGCInitCallBack) {
        this.initCallBack = callBack
        connectRongYun()
    }

    private fun joinRoom() {
        reportStatus("加入聊天室...", ServiceStatue.START_INIT)
        // When the chat room id is null nothing is joined, so initCallBack is never called and
        // initialization neither succeeds nor fails.
        liveContext?.roomInfo?.resource?.rongChatRoomId?.let {
            RongIMClient.getInstance().joinChatRoom(it, -1, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                    LiveLogUtils.log("加入聊天室 Success")
                    reportStatus("加入聊天室成功", ServiceStatue.SUCCESS)
                    // Results are posted to the UI thread through the application; if builder or
                    // application is null the caller is not notified, though the status is still
                    // reported.
                    liveContext?.builder?.application?.runOnUiThread { initCallBack?.onSuccess() }
                    ReporterLiveLogBase.create(ReportLiveRYStatus::class.java).rongIMJoinSuccess()
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    LiveLogUtils.log("加入聊天室 error${errorCode.message}")
                    reportStatus("加入聊天室失败(code=$errorCode||${errorCode.message})", ServiceStatue.FAIL)
                    liveContext?.builder?.application?.runOnUiThread {
                        initCallBack?.onFailed(errorCode.value.toString(), errorCode.message)
                    }
                    ReporterLiveLogBase.create(ReportLiveRYStatus::class.java).rongIMJoinFailed(errorCode.message)
                }
            })
        }
    }

    private fun quitRoom() {
        liveContext?.roomInfo?.resource?.rongChatRoomId?.let {
            RongIMClient.getInstance().quitChatRoom(it, object : RongIMClient.OperationCallback() {
                override fun onSuccess() {
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                }
            })
        }
    }


    override fun sendMessage(message: String) {
        // Nothing is sent when scheduleId is null; roomInfo is asserted non-null here.
        liveContext?.builder?.scheduleId?.let {
            val roomId = liveContext?.roomInfo!!.rold
            val roomIdString = liveContext?.roomInfo!!.resource.rongChatRoomId
            // The text is wrapped as IGCSendTextMessageModel JSON carrying the schedule and room
            // ids, which is the format onTextMessage parses on the receiving side.
            val msg: MessageContent = TextMessage.obtain(IGCSendTextMessageModel(it, roomId, message).toJsonOrNull())
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomIdString, msg, null, null,
                    object : IRongCallback.ISendMessageCallback {
                        override fun onAttached(message: Message) {

                        }

                        override fun onSuccess(message: Message) {
                            LiveLogUtils.log("onSuccess $message")
                            // The sent message goes through onTextMessage, so the sender's own
                            // text reaches messageProcessor the same way received text does.
                            onTextMessage(message)
                        }

                        override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                            LiveLogUtils.log("send onError $message")
                        }

                    })
        }
    }

    override fun disconnect() {
        // Only the chat room is left; the client connection and the listeners installed by
        // bindLiveContext and connectWithToken stay in place.
        quitRoom()
    }

    private fun connectRongYun() {
        // A null room info, resource or token all collapse to the empty string, which fails fast
        // with tokenEmptyCode instead of attempting a connection.
        val token: String = liveContext?.roomInfo?.resource?.rongToken ?: ""
        if (!TextUtils.isEmpty(token)) {
            connectWithToken(token)
        } else {
            liveContext?.builder?.application?.runOnUiThread {
                initCallBack?.onFailed(IGCConstants.tokenEmptyCode, "rongyun token is null")
            }
        }
    }

    private fun connectWithToken(token: String) {
        val packageName = liveContext?.builder!!.application.applicationInfo.packageName
        // The connection is made only when the current process name equals the package name (the
        // main app process); in any other process this returns without calling initCallBack.
        if (packageName != ProcessHelper.currentProcessName(liveContext?.builder!!.application.applicationContext)) {
            return
        }
        RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userid: String) {
                reportStatus("连接聊天服务器成功", ServiceStatue.START_INIT)
                // These three steps start only after the connection succeeds. They are not
                // chained, so history messages may arrive before or after the join completes.
                joinRoom()
                registerReceiveListener()
                loadHistoryMessages()
                ReporterLiveLogBase.create(ReportLiveRYStatus::class.java).rongIMConnectSuccess()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                LiveLogUtils.log("login ry error $errorCode")
                reportStatus("连接聊天服务器失败(code=$errorCode)", ServiceStatue.FAIL)
                liveContext?.builder?.application?.runOnUiThread {
                    initCallBack?.onFailed(errorCode.value.toString(), errorCode.message)
                }
                ReporterLiveLogBase.create(ReportLiveRYStatus::class.java).rongIMConnectFailed(errorCode.message)
            }

            // A rejected token is reported with tokenIncorrectCode, kept apart from the RongCloud
            // error value that onError passes on.
            override fun onTokenIncorrect() {
                LiveLogUtils.log("login ry token error")
                reportStatus("连接聊天服务器失败(TokenIncorrect)", ServiceStatue.FAIL)
                liveContext?.builder?.application?.runOnUiThread {
                    initCallBack?.onFailed(IGCConstants.tokenIncorrectCode, "Rong yun onTokenIncorrect")
                }
            }
        })
    }

    private fun registerReceiveListener() {
        RongIMClient.setOnReceiveMessageListener(object : RongIMClient.OnReceiveMessageListener {
            override fun onReceived(message: Message, i: Int): Boolean {
                LiveLogUtils.log("onReceive $message")
                // Signal messages are matched by object name before the content class is checked,
                // so custom commands never fall into the text branch.
                if (IGCConstants.signalMsgTag == message.objectName) {
                    onSignalMessage(message)
                } else {
                    val messageContent = message.content
                    if (messageContent is TextMessage) {
                        onTextMessage(message)
                    } else if (messageContent is ImageMessage) {

                    } else if (messageContent is RichContentMessage) {
                        onRichMessage(message)
                    }

                }
                return false
            }
        })
    }

    /**
     * Asks for 20 remote messages with a time argument of 0. A null room id becomes the string
     * "null" through toString().
     */
    fun loadHistoryMessages() {
        val roomId = liveContext?.roomInfo?.resource?.rongChatRoomId
        RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.CHATROOM,
                roomId.toString(), 0, 20, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messages: List<Message>) {
                for (message in messages) {
                    // Signal messages are skipped in history so that old commands are not
                    // replayed; only text and rich content are delivered.
                    if (message.objectName == IGCConstants.signalMsgTag) {
                        continue
                    }
                    val messageContent = message.content
                    if (messageContent is TextMessage) {
                        onTextMessage(message)
                    } else if (messageContent is ImageMessage) {

                    } else if (messageContent is RichContentMessage) {
                        onRichMessage(message)
                    }
                }
            }

            override fun onError(p0: RongIMClient.ErrorCode) {

            }
        })
    }

    private fun onSignalMessage(message: Message) {
        // A sender counts as teacher only when its id equals the string form of teacherId. A null
        // teacherId becomes "null", which makes every sender a STUDENT.
        val teacherId = liveContext?.roomInfo?.teacherId
        val teacherIdStr = teacherId.toString()
        val iGCUserModel = IGCUserModel()
        iGCUserModel.userId = message.senderUserId
        // The cast relies on the objectName check in the caller and on the type registration in
        // bindLiveContext.
        val contentMessage = (message.content as IGCCustomizeMessage).signal
        // A signal carries no display name, so the sender id is used as the name.
        iGCUserModel.userName = message.senderUserId
        if (message.senderUserId == teacherIdStr) {
            iGCUserModel.userType = IGCUserType.TEACHER
        } else {
            iGCUserModel.userType = IGCUserType.STUDENT
        }
        iGCUserModel.userRoom = message.targetId
        val message = IGCIMMessage(iGCUserModel, IGCIMMessageType.TEXT, contentMessage)
        signalProcessor.onNext(message)
    }

    private fun onTextMessage(message: Message) {
        val iGCUserModel = IGCUserModel()
        iGCUserModel.userId = message.senderUserId
        val content = (message.content as TextMessage).content
        // Empty content or content that cannot be parsed yields null. The message is then still
        // emitted, with empty text and no name or user type.
        val sentMessage: IGCSendTextMessageModel? = if (TextUtils.isEmpty(content)) null
                else try { GsonInstance.gson.fromJson(content, IGCSendTextMessageModel::class.java) } catch (e: Exception) { null }
        // Parsed messages of type 1 are dropped entirely and never reach messageProcessor.
        if (sentMessage?.type == 1) {
            return
        }
        var textContent = ""
        if (sentMessage != null) {
            iGCUserModel.userName = sentMessage.userName
            textContent = sentMessage.msg
            // Role mapping: 1 gives TEACHER, 2 gives STUDENT, 3 gives ASSISTANT, and any other
            // value falls back to STUDENT, so role 7 shows as a student.
            when (sentMessage.role) {
                1 -> iGCUserModel.userType = IGCUserType.TEACHER
                2 -> iGCUserModel.userType = IGCUserType.STUDENT
                3 -> iGCUserModel.userType = IGCUserType.ASSISTANT
                else -> iGCUserModel.userType = IGCUserType.STUDENT
            }
        }
        iGCUserModel.userRoom = message.targetId
        val message = IGCIMMessage(iGCUserModel, IGCIMMessageType.TEXT, textContent)
        messageProcessor.onNext(message)
    }

    private fun onRichMessage(message: Message) {
        val iGCUserModel = IGCUserModel()
        iGCUserModel.userId = message.senderUserId
        val rich = (message.content as RichContentMessage)

        val content = (message.content as RichContentMessage).content
        // Rich content uses the same JSON model as text messages; if parsing fails, imageMessage
        // stays null and nothing is emitted.
        val sentMessage: IGCSendTextMessageModel? = if (TextUtils.isEmpty(content)) null
                else try { GsonInstance.gson.fromJson(content, IGCSendTextMessageModel::class.java) } catch (e: Exception) { null }
        if (sentMessage?.type == 1) {
            return
        }
        var imageMessage: IGCIMImageMessage? = null
        if (sentMessage != null) {
            iGCUserModel.userName = sentMessage.userName
            // The emitted image payload combines the rich message's imgUrl and url with the parsed
            // model, serialized to JSON as an IMAGE-type message.
            imageMessage = IGCIMImageMessage(rich.imgUrl, rich.url, sentMessage)
            sentMessage.msg
            when (sentMessage.role) {
                1 -> iGCUserModel.userType = IGCUserType.TEACHER
                2 -> iGCUserModel.userType = IGCUserType.STUDENT
                3 -> iGCUserModel.userType = IGCUserType.ASSISTANT
                else -> iGCUserModel.userType = IGCUserType.STUDENT
            }
        }
        iGCUserModel.userRoom = message.targetId
        imageMessage?.let {
            val message = IGCIMMessage(iGCUserModel, IGCIMMessageType.IMAGE, it.toJsonOrNull())
            messageProcessor.onNext(message)
        }
    }

    fun reportStatus(desc: String, statue: ServiceStatue) {
        // Every update is tagged with the source name "IGCRYAdapter" so listeners can tell this
        // adapter's statuses apart.
        liveContext?.live?.updateServiceStatue(ServiceStatueBean(desc, "IGCRYAdapter", statue))
    }

    override fun bindLiveContext(liveContext: RoomInfoHolder) {
        super.bindLiveContext(liveContext)
        reportStatus("初始化聊天服务...", ServiceStatue.START_INIT)
        val packageName = liveContext.builder.application.applicationInfo.packageName
        // Setup proceeds in the main process and in the "io.rong.push" process; anywhere else it
        // returns after binding and the first status report.
        if (packageName != ProcessHelper.currentProcessName(liveContext.builder.application.applicationContext)
                && "io.rong.push" != ProcessHelper.currentProcessName(liveContext.builder.application.applicationContext)) {
            return
        }
        // The app key is switched before init, and both calls assert that scheduleInfo is
        // non-null.
        RongIMClient.getInstance().switchAppKey(liveContext.scheduleInfo!!.rongCloudAppKey)
        reportStatus("连接聊天服务器...", ServiceStatue.START_INIT)
        RongIMClient.init(liveContext.builder.application, liveContext.scheduleInfo!!.rongCloudAppKey)
        RongIMClient.setConnectionStatusListener {
            when (it) {
                // Being kicked by another login becomes a synthetic signal with cmdName
                // kickOutByOtherClient, the current millis as id and toId "-1", sent from an empty
                // STUDENT user. Signal consumers can therefore handle it like a server command;
                // other connection statuses are ignored.
                RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                    liveContext.roomInfo?.resource?.rongChatRoomId?.let { rongCloudRoomId ->
                        signalProcessor.onNext(IGCIMMessage(IGCUserModel("", IGCUserType.STUDENT, "", rongCloudRoomId),
                                IGCIMMessageType.TEXT,
                                "{\"id\":\"${System.currentTimeMillis()}\",\"cmdName\":\"${IGCConstants.kickOutByOtherClient}\",\"toId\":\"-1\"}"))
                    }
                }
            }
        }
        // Registration lets incoming signal content decode as IGCCustomizeMessage, which
        // onSignalMessage casts to; a missing annotation is only printed.
        try {
            RongIMClient.registerMessageType(IGCCustomizeMessage::class.java)
        } catch (e: AnnotationNotFoundException) {
            e.printStackTrace()
        }

    }
}
