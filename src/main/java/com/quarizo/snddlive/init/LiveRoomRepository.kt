/*
 * Builds the request maps and starts the network calls for a live room: entering a live or open
 * room, loading playback, leaving, loading a schedule, and sending signals. Requests go through
 * two lazily created IGCLiveServices instances. The second is bound to IGCConstants.serverUrl and
 * carries the video and schedule requests. Most callback-style methods register their subscription
 * with addDisposable, so loadAll can cancel them through clearDisposables. getVideoInfo and
 * enterPlayBack instead return a Flowable that the caller subscribes to and owns. The signal
 * methods take the room id, user id and profile fields from liveContext, so they need the room
 * info to be loaded first.
 */
package com.quarizo.snddlive.init

import android.text.TextUtils
import com.quarizo.snddlive.api.ApiException
import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.model.config.IGCRoomInfoBean
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.model.room.ScheduleInfoBean
import com.quarizo.snddlive.mvvm.DataResult
import com.quarizo.snddlive.mvvm.ErrorResult
import com.quarizo.snddlive.mvvm.IGCBaseRepository
import com.quarizo.snddlive.netservices.IGCLiveServices
import com.quarizo.snddlive.util.subscribeData
import com.quarizo.snddlive.util.subscribeDataEmpty
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveRxSchedulers
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class LiveRoomRepository(liveContext: RoomInfoHolder) :
    IGCBaseRepository(liveContext) {

    /**
     * Built on the first read of services, so no service object exists until a request needs it.
     */
    private val servicesLazy = lazy { createService(IGCLiveServices::class.java) }
    /**
     * Uses the same interface but is bound to IGCConstants.serverUrl; only getVideoInfo and
     * loadSchedule use it.
     */
    private val scheduleServicesLazy = lazy { createService(IGCLiveServices::class.java,IGCConstants.serverUrl) }

    private val services: IGCLiveServices
        get() {
            return servicesLazy.value
        }

    private val servicesSchedule: IGCLiveServices
        get() {
            return scheduleServicesLazy.value
        }

    /**
     * Maps the raw response through VideoResMapper.instance; the returned Flowable is not tracked
     * by addDisposable, so loadAll does not cancel it.
     */
    fun getVideoInfo(videoId:String): Flowable<ApiResponse<VideoResBean>> {
        return servicesSchedule.getVideoInfoById(videoId)
             .map(VideoResMapper.instance)
    }



    fun enterRoom(
        userId: String?,
        name: String?,
        roomId: String?,
        sign: String?,
        courseType: Int,
        call: LoadDataCallback<IGCRoomInfoBean>
    ) {
        // TextUtils.isEmpty is true for both null and "", so an empty sign also throws here,
        // synchronously and before any request is made, and the callback is never called.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)
            || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(sign)
        ) {
            throw NullPointerException(
                "enterRoom has  param is null,params is userId:$userId,name:$name,roomId:$roomId,sign:$sign ")
        }
        // The check above guarantees non-null values, so each toString call copies the real text
        // rather than "null".
        val map: MutableMap<String, String> = HashMap()
        map["userId"] = userId.toString()
        map["name"] = name.toString()
        map["roomId"] = roomId.toString()
        map["sign"] = sign.toString()
        // Only courseType 1 takes the enterOpenRoom path with an inline success lambda; any other
        // value, including 0, goes to enterRoom with the handler objects.
        if (courseType == 1) { // 公开课
            addDisposable(subscribeData(
                services.enterOpenRoom(map),
                { result -> call.onDataSuccess(DataResult(result)) },
                RoomErrorHandler(call)
            ))
        } else {
            addDisposable(
                subscribeData(services.enterRoom(map),RoomInfoSuccessHandler(call),ScheduleErrorHandler(call)))
        }
    }

    fun enterPlayBack(userId:String?, name: String?, roomId:String?, sign:String?): Flowable<Pair<ArrayList<IGCSignalMessageModel>, IGCRoomInfoBean>> {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)
            || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(sign)
        ) {
            throw NullPointerException(
                "enterPlayBack has  param is null,params is userId:$userId,name:$name,roomId:$roomId,sign:$sign ")
        }
        val map: MutableMap<String, String> = HashMap()
        map["userId"] = userId.toString()
        map["name"] = name.toString()
        map["roomId"] = roomId.toString()
        map["sign"] = sign.toString()
        // The signals request needs only roomId, while the room request below sends the full map.
        val playBackSignals = services.getPlayBackSignals(roomId.toString())
            .map {
                val code = it.code
                // A missing or non-zero code becomes an ApiException, which ends the zipped stream
                // with an error; a null code turns into the code string "null".
                if(code==null || code!=0){
                    throw ApiException(code.toString(),it.message!!)
                }
                return@map it.data!!
            }
        val playBackRoom = services.enterPlayBackRoom(map)
            .map {
                val code = it.code
                if(code==null || code!=0){
                    throw ApiException(code.toString(),it.message!!)
                }
                return@map it.data!!
            }
        // zip waits for one item from each source and pairs them as (signals, roomInfo); an error
        // in either source fails the pair, and the result then passes through the
        // LiveRxSchedulers.MainThread transformer.
        return Flowable
            .zip(playBackSignals, playBackRoom,
                BiFunction { signals, roomInfo -> signals to roomInfo })
            .compose(LiveRxSchedulers.MainThread.rxSchedulerHelper())
    }

    /**
     * Drops every request this repository still has running (the room is being left).
     */
    fun loadAll() {
        clearDisposables()
    }

    /**
     * Goes through the serverUrl-bound service, and its subscription is tracked, so loadAll
     * cancels it.
     */
    fun loadSchedule(courseId:String,scheduleId:String,userId:String,callback: LoadDataCallback<ScheduleInfoBean>) {
        addDisposable(
            subscribeData(servicesSchedule.scheduleInfo(courseId, scheduleId,userId),
                ScheduleSuccessHandler(callback),AssetErrorHandler(callback)))
    }


    fun leaveRoom(userId: String?, name: String?, roomId: String?, sign: String?, call: LoadDataCallback<Any>) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomId)
            || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(sign)
        ) {
            throw NullPointerException(
                "leaveRoom has  param is null,params is userId:$userId,roomId:$roomId,sign:$sign ")
        }
        // Sends the same four keys that enterRoom uses.
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["userId"] = userId.toString()
        hashMap["roomId"] = roomId.toString()
        hashMap["sign"] = sign.toString()
        hashMap["name"] = name.toString()
        subscribeDataEmpty(services.leaveRoom(hashMap),StartSuccessHandler(call),LiveErrorHandler(call))

    }

    /**
     * netStates is written into content as a bare JSON number, while the other fields are quoted
     * strings; for example, 4 ends the content with "netStates":4}.
     */
    fun sendNetState( netStates:Int, call: LoadDataCallback<Any>) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["clientAt"] = System.currentTimeMillis().toString()
        hashMap["cmdName"] = IGCConstants.sApplyLianmai
        //{"userName":"name","avatar":"url","agoraUserId":"-1","netStates":4}
        hashMap["content"] =
            "{\"userName\":\"" + liveContext.builder.name.toString() + "\",\"avatar\":\"" + liveContext.builder.avatar.toString() + "\",\"agoraUserId\":\"" + liveContext.roomInfo?.getAgoraUserId()
                .toString() + "\",\"netStates\":" + netStates + "}"
        // A null roomInfo or resource makes this the string "null" rather than skipping the key.
        hashMap["roomId"] = liveContext.roomInfo?.resource?.roomId.toString()
        hashMap["toId"] = "-1"
        // The value goes through toLong and back to a string, so "0042" is sent as "42", a
        // non-numeric id throws NumberFormatException, and a null id becomes "null".
        hashMap["userId"] = liveContext.builder.userId?.toLong().toString()
        // The room id is passed both as the sendSignal argument and inside the map.
        addDisposable(subscribeDataEmpty(
            services.sendSignal(
                liveContext.roomInfo?.resource?.roomId.toString(),
                IGCConstants.sApplyLianmai,
                hashMap
            ), ResultSuccessHandler(call),PlaybackErrorHandler(call)))
    }

    fun sendSpeakApply(call: LoadDataCallback<Any>) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["clientAt"] = System.currentTimeMillis().toString()
        hashMap["cmdName"] = IGCConstants.sCancelLianmai
        hashMap["content"] = "{sendSpeakApply}"
        hashMap["roomId"] = liveContext.roomInfo?.resource?.roomId.toString()
        hashMap["toId"] = "-1"
        hashMap["userId"] = liveContext.builder.userId?.toLong().toString()
        addDisposable(
            subscribeDataEmpty(
                services.sendSignal(
                    liveContext.roomInfo?.resource?.roomId.toString(),
                    IGCConstants.sCancelLianmai, hashMap
                ),
                  { call.onDataSuccess(DataResult<Any>("success")) },
                  { code, msg -> call.onDataNotAvailable(ErrorResult(code,msg)) }
            )
        )
    }

    // 发送上麦同意或拒绝信令
    fun sendSpeakSwitch(agree: Boolean, call: LoadDataCallback<Any>) {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["clientAt"] = System.currentTimeMillis().toString()
        // agree true sends sInviteeAgree and false sends sInviteeRefuse; the same name goes into
        // the map and into the sendSignal argument.
        var cmdName = IGCConstants.sInviteeAgree
        if (!agree) {
            cmdName = IGCConstants.sInviteeRefuse
        }
        hashMap["cmdName"] = cmdName
        hashMap["content"] = "{sendSpeakApply}"
        // The map's roomId carries rongChatRoomId, while the room argument passed to sendSignal
        // below is resource.roomId.
        hashMap["roomId"] = liveContext.roomInfo?.resource?.rongChatRoomId.toString()
        hashMap["toId"] = "-1"
        hashMap["userId"] = liveContext.builder.userId?.toLong().toString()
        addDisposable(
            subscribeDataEmpty(
                services.sendSignal(
                    liveContext.roomInfo?.resource?.roomId.toString(), cmdName,
                    hashMap
                ),StopSuccessHandler(call),ServiceErrorHandler(call)
            ))
    }
}
