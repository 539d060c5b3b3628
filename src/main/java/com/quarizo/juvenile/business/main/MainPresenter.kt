/*
 * Keeps the main screen's signed-in data and playback bookkeeping. init and resume track login
 * changes so that a new sign-in clears lastQuickEnterCheck. refresh loads the quick entry once
 * five minutes have passed since the last request, and startTimer calls refresh every minute.
 * Player progress and events mark audios as listened, and a completed audio is also recorded for a
 * signed-in user. All requests and the timer go into the base presenter's disposables, which
 * detach hands to onDestroy.
 */
package com.quarizo.juvenile.business.main

import android.text.TextUtils
import android.util.Log
import com.drasazo.creator.AppDelegate
import com.quarizo.core.base.BasePagePresenter
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.minibar.MiniBarManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Work behind the main screen: the live-class quick entry (asked for when signed in, again at
 * most every [QUICK_ENTER_INTERVAL_MS] while the screen is shown), the study record of finished
 * audios, and the mini player bar.
 */
class MainPresenter(host: MainActivity) : BasePagePresenter<MainActivity>(host) {

    companion object {
        const val TAG = "MainPresenter"
        /**
         * Five minutes: 5 × 60 × 1000 = 300000 ms.
         */
        const val QUICK_ENTER_INTERVAL_MS = 5 * 60 * 1000L
        /** An audio counts as listened once this share of it has been played. */
        const val LISTENED_RATIO = 0.9
    }

    private val service: MainService by lazy {
        ServiceFactory.createService(MainService::class.java, AppDelegate.getAppEnv().baseUrl)
    }

    /**
     * Zero means never asked, so the next refresh loads at once, because the current time minus
     * zero always exceeds the interval.
     */
    private var lastQuickEnterCheck = 0L
    private var timer: Disposable? = null
    private var wasLoggedIn = false

    /** "event:audioId" of the last reported play event, so repeats of the same event are dropped. */
    private var lastPlayEvent: String? = null

    /** Audio already marked as listened through [refreshProgress]. */
    private var listenedAudioId: String? = null

    fun init() {
        wasLoggedIn = UserManager.Session.isLogin()
    }

    /**
     * A sign-in made on another screen is noticed here and loads the signed-in data at once.
     */
    fun resume() {
        val loggedIn = UserManager.Session.isLogin()
        // Only a change from signed out to signed in resets the stamp; staying signed in keeps the
        // five-minute wait.
        if (loggedIn && !wasLoggedIn) {
            lastQuickEnterCheck = 0L
        }
        wasLoggedIn = loggedIn
    }

    /**
     * Asks for the quick entry again when the last answer is older than the interval.
     */
    fun refresh() {
        if (!UserManager.Session.isLogin()) {
            return
        }
        // With the last request at 1000 ms, a refresh at 300999 ms skips (299999 < 300000) and one
        // at 301000 ms loads.
        if (System.currentTimeMillis() - lastQuickEnterCheck >= QUICK_ENTER_INTERVAL_MS) {
            loadData()
        }
    }

    /**
     * Signed-in data of the main screen: the live class quick entry.
     */
    fun loadData() {
        // Stamped before the request, so a failed request also waits the full interval before the
        // next try.
        lastQuickEnterCheck = System.currentTimeMillis()
        addDisposable(service.showQuickEnter()
            .compose(RxTransformers.flowableSchedulers())
            .subscribe({ response ->
                val item = response.body()?.data
                // The Elvis picks roomId whenever it is non-null, so courseId is only checked when
                // roomId is null.
                if (item != null && !TextUtils.isEmpty(item.roomId ?: item.courseId)) {
                    host.showQuickEnterView(item)
                }
            }, { error ->
                Log.w(TAG, "quick enter: $error")
            }))
    }

    /**
     * Starts (once) a one-minute tick that refreshes the signed-in data while the presenter lives.
     */
    fun startTimer() {
        // A running timer is kept; only a missing or disposed one is replaced.
        if (timer != null && !timer!!.isDisposed) {
            return
        }
        // Ticks that arrive while the main thread has not asked for more are dropped, and refresh
        // still applies its own five-minute limit, so a tick triggers at most one load.
        val tick = Flowable.interval(1, TimeUnit.MINUTES)
            .onBackpressureDrop()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, { error -> Log.w(TAG, "timer: $error") })
        timer = tick
        // Also added to the disposables, so detach stops the tick along with the requests.
        addDisposable(tick)
    }

    /**
     * Shows the mini player bar for the current audio, if there is one.
     */
    fun syncPlayback() {
        if (PlayerManager.getInstance().currentPlayingAudio != null) {
            MiniBarManager.showCurrentAudio()
        }
    }

    /**
     * Called on playback progress: marks the current audio as listened once [LISTENED_RATIO] of it
     * has played.
     */
    fun refreshProgress() {
        val player = PlayerManager.getInstance()
        val audio = player.currentPlayingAudio ?: return
        val audioId = audio.strAudioId ?: return
        // Each audio is marked once; this guard only lets it through again after a different audio
        // has been marked.
        if (audioId == listenedAudioId) {
            return
        }
        val duration = player.duration
        // A zero duration skips the division; for example, 270000 of 300000 ms gives 0.9 and marks
        // the audio.
        if (duration > 0 && player.currentPosition.toDouble() / duration >= LISTENED_RATIO) {
            listenedAudioId = audioId
            player.markListened(audioId)
        }
    }

    /**
     * Keeps plan work (uploads, plan look-ups) tied to this presenter, so it stops with the screen.
     */
    fun updatePlan(work: Disposable?) {
        if (work != null) {
            addDisposable(work)
        }
    }

    /**
     * Player events of the main screen. The same event for the same audio is handled once; a
     * completed audio is marked listened and, when signed in, recorded in the user's study.
     */
    fun reportPlayEvent(event: String, audio: AudioEntity?) {
        val audioId = audio?.strAudioId ?: return
        // Only a direct repeat is dropped: onComplete:a1 twice runs once, but onComplete:a1,
        // another event for a1, then onComplete:a1 again runs both completes.
        val key = "$event:$audioId"
        if (key == lastPlayEvent) {
            return
        }
        lastPlayEvent = key
        Log.d(TAG, "play event $event for $audioId")
        if (event == "onComplete") {
            PlayerManager.getInstance().markListened(audioId)
            if (UserManager.Session.isLogin()) {
                recordStudy(audio)
            }
        }
    }

    /**
     * The screen is going away: every request and the refresh tick stop.
     */
    fun detach() {
        onDestroy()
    }

    private fun recordStudy(audio: AudioEntity) {
        addDisposable(service.audioOnComplete(audio.groupId, audio.strAudioId, audio.audioType)
            .compose(RxTransformers.flowableSchedulers())
            .subscribe({ response ->
                val tips = response.body()?.data?.tips
                // Only non-empty tips are shown to the host.
                if (!TextUtils.isEmpty(tips)) {
                    host.showLiveEnterChangTip(tips!!)
                }
            }, { error ->
                Log.w(TAG, "study record: $error")
            }))
    }
}
