/*
 * Keeps a copy of one live room's interaction signals and pushes them to subscribers of a single
 * PublishProcessor. setRoomSignals fills the list, and replaySignals re-sends the entries stamped
 * with one exact second. loadAnswerStatus rebuilds state for a seek position by running six
 * lookups, each taking the last matching signal at or before that position or else a fallback.
 * Those lookups run on the io scheduler and their results arrive on the main-thread scheduler.
 * reset swaps in a new processor and cancels pending lookups, so the flowable must be fetched
 * again after it.
 */
package com.quarizo.snddlive.adapter.signal

import com.quarizo.snddlive.model.im.IGCSignalMessageModel
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveRxSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

/**
 * 缓存本场直播间的互动信号，并按回放位置重新下发
 */
class SignalCache {

    /**
     * 本场直播间的信号列表
     */
    private var signals = ArrayList<IGCSignalMessageModel>()
    /**
     * 信号处理器
     */
    private var signalProcessor = PublishProcessor.create<IGCSignalMessageModel>()

    /**
     * Holds every loadAnswerStatus subscription so that reset can cancel lookups that are still
     * running.
     */
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    private var roomId = ""

    /**
     * Returns the processor currently in the field. A reference taken before reset still points at
     * the replaced processor and sees nothing emitted afterwards.
     */
    fun getSignalFlowable(): Flowable<IGCSignalMessageModel> {
        return signalProcessor
    }

    fun reset() {
        // A disposed CompositeDisposable disposes anything added to it later, which is why a fresh
        // instance replaces it after dispose.
        signalProcessor = PublishProcessor.create()
        disposables.dispose()
        disposables = io.reactivex.disposables.CompositeDisposable()
    }

    /**
     * Sentinel whose id "-1" means nothing was found. loadAnswerStatus drops any item that still
     * carries that id, while fallbacks that overwrite the id with the current time get through.
     */
    private fun createEmptySignal(): IGCSignalMessageModel {
        return IGCSignalMessageModel("-1", -1, 0, 0L, "", "", "", "-1", 0, "", -1, -1, -1, -1)
    }

    /**
     * 设置本场直播间互动信息
     */
    fun setRoomSignals(roomId: String, signals: ArrayList<IGCSignalMessageModel>) {
        this.roomId = roomId
        // Copies the entries into the cache's own list, so later changes to the caller's list do
        // not reach it.
        this.signals.clear()
        this.signals.addAll(signals)
    }

    fun loadAnswerStatus(position: Int){
        // Each source is wrapped with emptyOnError, so one failing lookup yields a sentinel
        // instead of ending the merged stream and cancelling the other lookups.
        val disposable = buildAnswerFlowable(position).emptyOnError()
            .mergeWith(buildLatestFlowable(position).emptyOnError())
            .mergeWith(buildTypeFlowable(position).emptyOnError())
            .mergeWith(buildRepliesFlowable(position).emptyOnError())
            .mergeWith(buildCategoryFlowable(position).emptyOnError())
            .mergeWith(buildStopFlowable(position).emptyOnError())
            .subscribeOn(Schedulers.io())
            .observeOn(LiveRxSchedulers.MainThread.scheduler())
            .subscribe(Consumer<IGCSignalMessageModel> { t ->
                if (t.id != "-1") {
                    // Items with id "-1" are skipped here, so the jumpTo fallback and the sentinel
                    // placed first in the replies list never reach subscribers.
                    signalProcessor.onNext(t)
                }
            }, Consumer<Throwable> { })

        disposables.add(disposable)
    }
    /**
     * 重新发送指定时间点的信号
     */
    fun replaySignals(time: Int) {
        // Matches only exact equality after truncating time to Int. With time 12, entries at 12
        // are replayed but not those at 11 or 13. Emission happens synchronously on the caller's
        // thread.
        signals.filter {
            it.time.toInt() == time
        }.forEach { signalProcessor.onNext(it) }
    }

    private fun buildAnswerFlowable(position: Int): Flowable<IGCSignalMessageModel> {
        return Flowable.create({ emitter: FlowableEmitter<IGCSignalMessageModel> ->
            //找当前位置之前最近的作答开始/结束信号, 已结束或没有时发送退出信号
            val delaySignal = createEmptySignal()
            delaySignal.cmdName = IGCConstants.answerQuestionExit
            delaySignal.catCode = "answer"
            delaySignal.id = System.currentTimeMillis().toString()
            delaySignal.content = ""

            // findLast takes the last match in list order, so it is the latest by time only if the
            // list is kept in time order. Example: with position 30, a start at 10 and an end at
            // 20, the end is picked and the exit fallback is sent. A further start at 25 would be
            // sent itself.
            val answerExitSignal = signals.findLast {
                it.time.toInt() <= position
                        && (it.cmdName == IGCConstants.answerQuestionStart
                        || it.cmdName == IGCConstants.answerQuestionEnd)
            }
            emitter.onNext(if (answerExitSignal != null
                && answerExitSignal.cmdName != IGCConstants.answerQuestionEnd) {
                answerExitSignal
            } else {
                delaySignal
            })
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    private fun buildLatestFlowable(position: Int): Flowable<IGCSignalMessageModel> {
        return Flowable.create({ emitter: FlowableEmitter<IGCSignalMessageModel> ->
            val delaySignal = createEmptySignal()
            val latestSignal = signals.findLast {
                it.time.toInt() <= position && it.cmdName == IGCConstants.jumpTo
            }
            // The fallback keeps id "-1", so when no jumpTo signal exists nothing from this lookup
            // reaches subscribers.
            emitter.onNext(latestSignal ?: delaySignal)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    private fun buildRepliesFlowable(position: Int): Flowable<IGCSignalMessageModel> {
        return Flowable.create({ emitter: FlowableEmitter<IGCSignalMessageModel> ->
            val delaySignal = createEmptySignal()
            val latestSignal = signals.findLast {
                it.time.toInt() <= position && it.cmdName == IGCConstants.writeWb
            }
            val realSignal = latestSignal ?: delaySignal
            // The sentinel goes first in the list, and downstream filtering discards it.
            val list = arrayListOf(delaySignal)
            if (realSignal.id != "-1") {
                // Gathers every writeWb entry that shares the found signal's rseq, with no time
                // limit, so entries after the position are emitted too. If no writeWb exists at or
                // before the position, the flowable completes without items.
                val replies = signals.filter {
                    it.rseq == realSignal.rseq
                            && it.catCode == IGCConstants.writeWb
                }
                list.addAll(replies)
                //重新发送消息
                list.forEach {
                    emitter.onNext(it)
                }
            }
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    private fun buildTypeFlowable(position: Int): Flowable<IGCSignalMessageModel> {
        return Flowable.create({ emitter: FlowableEmitter<IGCSignalMessageModel> ->
            val delaySignal = createEmptySignal()
            delaySignal.cmdName = IGCConstants.stopVideo
            delaySignal.catCode = IGCConstants.mediaVideo
            delaySignal.id = System.currentTimeMillis().toString()

            // This takes the last matching entry in list order; when none exists, stopVideo is
            // sent so no video stays playing.
            val latestVideoSignal = signals.filter {
                it.time.toInt() <= position
                        && (it.cmdName == IGCConstants.playVideo
                        || it.cmdName == IGCConstants.stopVideo)
            }.lastOrNull()

            // When there is no play or stop signal at or before the position, the stopVideo
            // fallback goes out with a fresh id so it passes the id filter.
            emitter.onNext(latestVideoSignal ?: delaySignal)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    private fun buildStopFlowable(position: Int): Flowable<IGCSignalMessageModel> {
        return Flowable.create(FlowableOnSubscribe<IGCSignalMessageModel> { emitter: FlowableEmitter<IGCSignalMessageModel> ->
            //没有找到js信号时发送type为-1的结束信号
            val delaySignal = createEmptySignal()
            delaySignal.cmdName = IGCConstants.invokeJsEnd
            delaySignal.catCode = IGCConstants.mediaCommon
            delaySignal.id = System.currentTimeMillis().toString()
            delaySignal.content = "{\"type\":-1}"

            val latestJsSignal = signals.filter {
                it.time.toInt() <= position
                        && (it.cmdName == IGCConstants.invokeJsStart
                        || it.cmdName == IGCConstants.invokeJsEnd)
            }.lastOrNull()

            // Uses the same last-match rule as the video lookup, choosing between invokeJsStart
            // and invokeJsEnd.
            emitter.onNext(latestJsSignal ?: delaySignal)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    private fun buildCategoryFlowable(position: Int): Flowable<IGCSignalMessageModel> {
        return Flowable.create(FlowableOnSubscribe<IGCSignalMessageModel> { emitter: FlowableEmitter<IGCSignalMessageModel> ->
            //没有找到open/close camera信号时发送打开摄像头信号
            val delaySignal = createEmptySignal()
            delaySignal.cmdName = IGCConstants.openCameraCapture
            delaySignal.catCode = IGCConstants.mediaCamera
            delaySignal.id = System.currentTimeMillis().toString()

            val latestCameraSignal = signals.filter {
                it.time.toInt() <= position
                        && (it.cmdName == IGCConstants.openCameraCapture
                        || it.cmdName == IGCConstants.closeCameraCapture)
            }.lastOrNull()

            // Without a camera signal at or before the position, the fallback opens the camera by
            // default.
            emitter.onNext(latestCameraSignal ?: delaySignal)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }

    /**
     * Turns any error from a lookup into a single sentinel item, which loadAnswerStatus then
     * filters out.
     */
    private fun Flowable<IGCSignalMessageModel>.emptyOnError(): Flowable<IGCSignalMessageModel> {
        return this.onErrorReturn { createEmptySignal() }
    }

    /**单例**/
    companion object {
        /**
         * The SYNCHRONIZED lazy creates the shared instance once, on the first access to instance,
         * even when several threads reach it together.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignalCache() }

        val instance by lazyInstance
    }
}
