/*
 * Adapts four RxJava callbacks into a Flowable subscriber that also serves as the Disposable and
 * Subscription handed back to callers. The upstream Subscription lives in the inherited
 * AtomicReference. onSubscribe stores it once, request forwards to it, and cancel or dispose swaps
 * in SubscriptionHelper.CANCELLED, the marker that isDisposed, onError and onComplete test. Each
 * overridden method except hasCustomOnError first asks PatchProxy whether a patch handles the
 * call, and returns early if it does. Exceptions from the onNext and onSubscribe consumers are
 * routed into onError, while failures in the error and completion handlers go to
 * RxJavaPlugins.onError.
 */
package com.quarizo.feature.live.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public class LambdaSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Disposable, LambdaConsumerIntrospection, Subscription {

    /**
     * Static hook passed to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -7251123623727029452L;

    final Consumer<? super T> onNextConsumer;
    final Consumer<? super Throwable> onErrorConsumer;
    final Action onCompleteAction;
    final Consumer<? super Subscription> onSubscribeConsumer;

    public LambdaSubscriber(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Consumer<? super Subscription> onSubscribe) {
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (PatchProxy.proxy(new Object[]{subscription}, this, changeQuickRedirect, false, 5908, new Class[]{Subscription.class}, Void.TYPE).isSupported) {
            return;
        }
        // setOnce stores the subscription only when none is held yet; if one is already held, the
        // helper cancels the new one and the consumer is not called.
        if (SubscriptionHelper.setOnce(this, subscription))
            try {
                // The consumer receives this wrapper rather than the raw upstream, so its request
                // and cancel calls go through request() and cancel() below.
                this.onSubscribeConsumer.accept(this);
                return;
            } catch (Throwable throwable) {
                onError(throwable);
                return;
            }
    }

    @Override
    public void onNext(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 5909, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items that arrive after cancel or completion are dropped silently.
        if (!isDisposed()) {
            try {
                this.onNextConsumer.accept(t);
                return;
            } catch (Throwable throwable) {
                // A throwing onNext consumer is reported through this subscriber's own error path.
                onError(throwable);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5910, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.e("    IgnoreSubscriber  " + error.toString());
        // The error handler runs only while the reference is not the cancelled marker; after
        // onComplete or cancel the error is only logged above.
        if (get() != SubscriptionHelper.CANCELLED) {
            try {
                this.onErrorConsumer.accept(error);
                return;
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                // The original error and the handler's own failure are reported together in one
                // CompositeException.
                RxJavaPlugins.onError(new CompositeException(error, throwable));
            }
        }
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (get() != SubscriptionHelper.CANCELLED) {
            // Setting the marker before the action runs makes isDisposed true and causes later
            // onComplete or onError calls to skip their handlers.
            lazySet(SubscriptionHelper.CANCELLED);
            try {
                this.onCompleteAction.run();
                return;
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                RxJavaPlugins.onError(throwable);
                return;
            }
        }
    }

    @Override
    public void dispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancel();
    }

    @Override
    public boolean isDisposed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5913, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return (get() == SubscriptionHelper.CANCELLED);
    }

    @Override
    public void request(long n) {
        if (PatchProxy.proxy(new Object[]{Long.valueOf(n)}, this, changeQuickRedirect, false, 5914, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((Subscription) get()).request(n);
    }

    @Override
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean hasCustomOnError() {
        // True when the caller supplied its own error consumer instead of RxJava's missing-handler
        // placeholder.
        return (this.onErrorConsumer != Functions.ON_ERROR_MISSING);
    }
}
