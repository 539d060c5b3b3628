/*
 * Serves recorded-class playback on top of a room context: signals, answer status, chat history
 * and the replay video. The position set by setPlaybackPosition is stored here and read by the
 * history stream, so chat messages only appear once playback has reached their time.
 * getHistoryMessages re-filters the whole loaded history every two seconds, maps raw entries to
 * chat messages and drops empty results. Signal and answer work is handed to the SignalCache taken
 * from SignalCache.instance, which release resets.
 */
package com.quarizo.snddlive.services

import android.text.TextUtils
import com.quarizo.snddlive.adapter.signal.SignalCache
import com.quarizo.snddlive.api.ApiResponse
import com.quarizo.snddlive.init.RoomInfoHolder
import com.quarizo.snddlive.model.config.VideoResBean
import com.quarizo.snddlive.model.enmutype.IGCIMMessageType
import com.quarizo.snddlive.model.enmutype.IGCUserType
import com.quarizo.snddlive.model.im.IGCIMMessage
import com.quarizo.snddlive.model.im.IGCPlayBackTextMessageModel
import com.quarizo.snddlive.model.im.IGCSendTextMessageModel
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.model.user.IGCUserModel
import com.quarizo.snddlive.util.GsonInstance
import com.quarizo.snddlive.utils.HistoryMessageLoader
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

class LivePlaybackService(liveContext: RoomInfoHolder) : BaseLiveService(liveContext) {

    private val liveManager : SignalCache = SignalCache.instance
    /**
     * Shared with the history stream's two-second filter, so a change is seen at the next tick.
     */
    private  var  playbackPosition:Int =0

    fun sendSignals(signals: java.util.ArrayList<IGCSignalMessageModel>){
        // Without a room id the signals are dropped without notice.
        liveContext.builder.roomId?.let {
            liveManager.setRoomSignals(it, signals)
        }
        
    }
    fun seekTo(position:Int){
        liveManager.loadAnswerStatus(position)
    }
    fun setPlaybackPosition(position: Int){
        // Stored before the replay call so that history filtering uses the new position.
        playbackPosition = position
        liveManager.replaySignals(position)
    }
    override fun init() {

    }

    override fun release() {
        liveManager.reset()
    }

    fun getHistoryMessages(): Flowable<List<IGCIMMessage>> {
        var roomInfo = liveContext.roomInfo;
        // If roomInfo, resource or hisMsgUrl is null, the url becomes the text "null".
        var url: String = roomInfo?.resource?.hisMsgUrl.toString();
        // combineLatest emits only after the loader has produced its list, then re-emits on every
        // tick with the full list of reached messages, not just the new ones.
        return Flowable.combineLatest(
                HistoryMessageLoader.loadHistoryMessage(url),
                Flowable.interval(0, 2, TimeUnit.SECONDS),
                BiFunction<List<IGCPlayBackTextMessageModel>, Long, List<IGCPlayBackTextMessageModel>> { t1, t2 ->
                    val source = mutableListOf<IGCPlayBackTextMessageModel>()
                    // keep only the messages the playback has already reached
                    t1.filter { s ->
                        var pos =  playbackPosition -1

                        s.time in 0..pos
                    }.toCollection(source)
                    source
                })
                .map(PlaybackMessageMapper)
                .filter(NonEmptyListPredicate)

    }

    private object PlaybackMessageMapper : Function<List<IGCPlayBackTextMessageModel>, List<IGCIMMessage>> {
        override fun apply(listSend: List<IGCPlayBackTextMessageModel>): List<IGCIMMessage> {
            val listMessage = mutableListOf<IGCIMMessage>()
            for (send in listSend) {

                var user: IGCUserModel = IGCUserModel()
                try {
                    val content = send.content
                    val result = content.content
                    // Blank content is skipped without parsing.
                    var model: IGCSendTextMessageModel? = if (TextUtils.isEmpty(result)) {
                        null
                    } else {
                        GsonInstance.gson.fromJson(result, IGCSendTextMessageModel::class.java)
                    }
                    if (model != null) {
                        // Only type 0 models become chat messages, and other types are left out.
                        if (model.type == 0) {
                            user.userName = (model.userName)

                            // Role 1 is teacher and 3 is assistant, and 2 or any other value falls
                            // back to student.
                            when (model.role) {
                                1 -> user.userType = IGCUserType.TEACHER
                                2 -> user.userType = (IGCUserType.STUDENT)
                                3 -> user.userType = (IGCUserType.ASSISTANT)
                                else -> user.userType = (IGCUserType.STUDENT)
                            }

                            user.userRoom = send.groupId;

                            listMessage.add(IGCIMMessage(user, IGCIMMessageType.TEXT, model.msg))

                        }
                    }

                } catch (e: Exception) {
                    // A bad entry is only logged, so the remaining entries are still mapped.
                    e.printStackTrace()
                }
            }
            return listMessage
        }
    }

    /**
     * Stops ticks that have no reached messages from reaching subscribers.
     */
    private object NonEmptyListPredicate : Predicate<List<IGCIMMessage>> {
        override fun test(t: List<IGCIMMessage>): Boolean {
            return (t.count() > 0)
        }



    }
    fun getReplayVideo():Flowable<ApiResponse<VideoResBean>>{
        var roomInfo = liveContext.roomInfo;
        // Built locally from room data without a request, so data may be null.
        var data: VideoResBean? = roomInfo?.resource?.replay;
        var response=ApiResponse<VideoResBean>();
        response.data=data
        return Flowable.just(response)
    }
}
