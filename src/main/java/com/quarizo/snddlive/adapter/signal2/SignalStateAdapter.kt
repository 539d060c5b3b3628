/*
 * Gathers the signals stored in each state of the room's statement map, sorts them by clientAt and
 * emits them as one batch through a ReplayProcessor, then completes it. Observers get the batch
 * and the completion whether they subscribe before or after publishSignals runs.
 */
package com.quarizo.snddlive.adapter.signal2

import android.text.TextUtils
import com.quarizo.snddlive.adapter.LiveContextAdapter
import com.quarizo.snddlive.model.config.BaseStateBean
import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveLogUtils
import com.quarizo.snddlive.util.GsonInstance
import io.reactivex.Flowable
import io.reactivex.processors.ReplayProcessor

class SignalStateAdapter:LiveContextAdapter() {
    private val signals:MutableList<IGCSignalMessageModel> = mutableListOf<IGCSignalMessageModel>()
    /**
     * The ReplayProcessor keeps every emitted item, so a subscriber that arrives after publishing
     * still receives the whole batch.
     */
    private val signalProcessor:ReplayProcessor<IGCSignalMessageModel> = ReplayProcessor.create<IGCSignalMessageModel>()

    fun publishSignals(){
        // Clearing first keeps entries from an earlier call out of this batch.
        signals.clear()
        this
                .liveContext?.roomInfo?.statementMap?.apply {
                    try {
                        // the lianmai state is skipped when its stored command is TStopHand
                        lianmai?.let {
                            val statementStr = it.content
                            // Empty content yields null, and a parse failure throws into the catch
                            // below, so only the lianmai state is skipped and the other states are
                            // still collected.
                            val sendData = if(TextUtils.isEmpty(statementStr)) null else  GsonInstance.gson.fromJson(statementStr,IGCSignalMessageModel::class.java)
                            if(IGCConstants.tStopHand!=sendData?.cmdName)
                                collectSignals(it)
                        }
                    }catch (e:Exception){}
                    collectSignals(video)
                    collectSignals(ad_alert)
                    collectSignals(answer_question)
                    collectSignals(ppt)
                    collectSignals(chatroom)
                    collectSignals(whiteboard)
                    collectSignals(audio)
                    collectSignals(roomuser)
                    collectSignals(common)
                    collectSignals(notice)
                    collectSignals(class_mode)
                    // sortedBy is stable, so signals with equal clientAt keep their collection
                    // order; for example, a ppt signal at 3 comes before a video signal at 5.
                    signals.sortedBy { it.clientAt }.forEach {
                        signalProcessor.onNext(it)
                    }
                    signalProcessor.onComplete()
                };
    }

    fun observeSignals(): Flowable<IGCSignalMessageModel> {
        return signalProcessor
    }


    private fun collectSignals(stateBean: BaseStateBean?) {
        try {
            // Only the values of signalMap are added and its keys are dropped; a null bean or map
            // adds nothing.
            stateBean?.signalMap?.forEach{

                signals.add(it.value)
            }
        }catch (e:Exception){
            LiveLogUtils.log("   collectSignals---->"+e.message)
        }
    }
}
