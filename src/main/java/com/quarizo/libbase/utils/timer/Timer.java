/*
 * Drives a one-second tick on the Android main thread and calls onNext on each registered
 * CountDownTimerObserver on every tick. Adding an observer starts an RxJava interval if none is
 * running. The stream ends itself on the first tick that finds no observers, and a later
 * addObserver starts a new one. Observers are kept in an ObserverList, so they may add or remove
 * themselves from inside onNext. The single instance comes from getInstance, and onAppExit stops
 * the stream.
 */
package com.quarizo.libbase.utils.timer;

import android.util.Log;

import com.quarizo.core.Foreground;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

/**
 * 计时器，每秒通知已注册的观察者
 */
public class Timer implements Foreground.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handle of the running interval; it is null before the first start and left in place after
     * the stream ends, which is why startTicking also checks isDisposed.
     */
    private Disposable disposable;
    private String tag = "Timer";

    /**
     * Created lazily by the first addObserver and null until then, which removeObserver and
     * notifyObservers both guard against.
     */
    private ObserverList<CountDownTimerObserver> observers;

    public static Timer getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11265, new Class[0],
                Timer.class);
        if (result.isSupported) {
            return (Timer) result.result;
        }
        return InstanceHolder.instance;
    }

    public void addObserver(CountDownTimerObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 11266,
                new Class[]{CountDownTimerObserver.class}, void.class).isSupported) {
            return;
        }
        if (observers == null) {
            observers = new ObserverList<>();
        }
        // Removing first means that adding the same observer twice keeps one entry and delivers
        // one onNext per tick.
        removeObserver(observer);
        observers.add(observer);
        // Called on every add; it returns at once while a stream is live, so only one interval
        // runs at a time.
        startTicking();
    }

    public void removeObserver(CountDownTimerObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 11267,
                new Class[]{CountDownTimerObserver.class}, void.class).isSupported) {
            return;
        }
        if (observers == null || observer == null) {
            return;
        }
        observers.remove(observer);
    }

    private void startTicking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11268, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Example: after stop() the disposable is disposed, so the next addObserver starts a fresh
        // interval rather than returning here.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        Log.i(tag, "start");
        // An initial delay of 0 delivers the first tick, and so the first onNext, right away, then
        // one tick every second.
        disposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .takeUntil(new Predicate<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean test(Long aLong) throws Exception {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect,
                                false, 11274, new Class[]{Long.class}, boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Checked on each tick before delivery: takeUntil still passes the
                        // matching tick on and then completes, and notifyObservers ignores that
                        // last tick because the list is empty.
                        boolean cancel = observers == null || observers.size() == 0;
                        Log.i(tag, "cancel = " + cancel);
                        return cancel;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 11272,
                                new Class[]{Long.class}, void.class).isSupported) {
                            return;
                        }
                        notifyObservers();
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 11273,
                                new Class[]{Throwable.class}, void.class).isSupported) {
                            return;
                        }
                        // Errors are only logged; the stream is over after an error, and the next
                        // addObserver starts a new one.
                        Log.e(tag, "Throwable = " + throwable.toString());
                    }
                });
    }

    private final void notifyObservers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11269, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (observers != null && observers.size() > 0) {
            ObserverList.SnapshotIterator<CountDownTimerObserver> snapshot = observers.beginIteration();
            // endIteration sits in finally so that an observer throwing from onNext still releases
            // the list; otherwise the next tick's beginIteration would throw.
            try {
                int size = snapshot.size();
                for (int i = 0; i < size; i++) {
                    snapshot.get(i).onNext();
                }
            } finally {
                observers.endIteration();
            }
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11270, new Class[0],
                void.class).isSupported) {
            return;
        }
        Log.i(tag, "stop");
        // Disposing ends the ticks at once even while observers are registered; they stay in the
        // list, and ticking resumes only on the next addObserver.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onAppExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11271, new Class[0],
                void.class).isSupported) {
            return;
        }
        stop();
    }

    @Override
    public void onBecameBackground() {
    }

    @Override
    public void onBecameForeground() {
    }

    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first used, through class initialization, so
         * getInstance needs no lock.
         */
        private static Timer instance = new Timer();
    }

    public interface CountDownTimerObserver {
        void onNext();
    }
}
