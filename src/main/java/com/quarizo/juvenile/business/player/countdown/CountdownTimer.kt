/*
 * Runs a single countdown held in the CountdownTimer object. start cancels any running
 * subscription, builds an Rx chain from c_2.a(1L, TimeUnit.SECONDS) with ElapsedPredicate,
 * ProgressConsumer and ErrorConsumer, and keeps the Disposable so cancel can dispose it.
 * ProgressConsumer turns each received count into seconds left and stores it in elapsed for
 * readers such as CountdownTextUpdater. It passes a CLOCK_PROGRESS AudioCountdownEvent to
 * EventBus.a().d, then a CLOCK_END one when nothing is left.
 */
package com.quarizo.juvenile.business.player.countdown

import com.quarizo.libbase.event.AudioCountdownEvent
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.c_2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object CountdownTimer {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    // Seconds left on the running countdown
    var elapsed = 0L

    /**
     * Only one subscription is kept: start replaces it, and cancel disposes it while leaving
     * elapsed unchanged.
     */
    private var timerDisposable: Disposable? = null

    fun cancel() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 8105, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        timerDisposable?.dispose()
    }

    /**
     * Synchronized, so concurrent starts run one at a time and each cancels the previous
     * subscription before storing its own.
     */
    @Synchronized
    fun start(seconds: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(seconds), this, patchRedirect, false, 8106, arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        cancel()

        timerDisposable = c_2.a(1L, TimeUnit.SECONDS)
                .c(ElapsedPredicate(seconds))
                .b(Schedulers.b())
                .c(Schedulers.b())
                .a(io.reactivex.a.b.a_2.a())
                .a(ProgressConsumer(seconds), ErrorConsumer)
    }

    /**
     * Returns true once the received count reaches seconds, e.g. 898 for a 15-minute start.
     */
    private class ElapsedPredicate constructor(private val seconds: Int) : Predicate<Long> {
        @Throws(Exception::class)
        override fun test(elapsed: Long): Boolean {
            return elapsed >= seconds
        }
    }

    private class ProgressConsumer constructor(private val seconds: Int) : Consumer<Long> {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        @Throws(Exception::class)
        override fun accept(elapsed: Long) {
            if (PatchProxy.proxy(arrayOf<Any>(elapsed), this, patchRedirect, false, 8107, arrayOf<Class<*>>(java.lang.Long::class.java), Void.TYPE).isSupported) {
                return
            }
            // Remaining time is seconds minus count, e.g. 898 - 10 = 888; at count 898 it is 0, so
            // a CLOCK_PROGRESS with 0 and then a CLOCK_END are both passed on.
            CountdownTimer.elapsed = seconds - elapsed
            org.greenrobot.eventbus.EventBus.a().d(AudioCountdownEvent(AudioPlayerManager::class.java, AudioCountdownEvent.CLOCK_PROGRESS, CountdownTimer.elapsed))
            if (CountdownTimer.elapsed <= 0) {
                // Clamped so that a count past seconds never leaves elapsed negative.
                CountdownTimer.elapsed = 0
                org.greenrobot.eventbus.EventBus.a().d(AudioCountdownEvent(AudioPlayerManager::class.java, AudioCountdownEvent.CLOCK_END,
                        0))
            }
        }

    }

    private object ErrorConsumer : Consumer<Throwable> {
        var patchRedirect: ChangeQuickRedirect? = null

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, patchRedirect, false, 8108, arrayOf<Class<*>>(Throwable::class.java), Void.TYPE).isSupported) {
                return
            }
            throwable.printStackTrace()
        }
    }

}
