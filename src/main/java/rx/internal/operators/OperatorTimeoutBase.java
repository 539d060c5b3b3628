/*
 * Applies a per-item timeout through two stubs that return the Subscription guarding the current
 * wait. call wraps the downstream in a serialized subscriber and an a_2, sharing one worker, one
 * SerialSubscription for the current wait and one ProducerArbiter. a_2 numbers each item and
 * passes the number to a stub; onTimeout acts only if that number is still the latest and nothing
 * has terminated, then errors with TimeoutException or switches to the fallback Observable.
 */
package rx.internal.operators;

import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Producer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func3;
import rx.functions.Func4;

class OperatorTimeoutBase<T> implements Observable.Operator<T, T> {

    interface FirstTimeoutStub<T> extends Func3<a_2<T>, Long, Scheduler.Worker, Subscription> {
    }

    interface TimeoutStub<T> extends Func4<a_2<T>, Long, T, Scheduler.Worker, Subscription> {
    }

    Scheduler d;

    FirstTimeoutStub<T> a;

    TimeoutStub<T> b;

    Observable<? extends T> c;

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        Scheduler.Worker inner = d.createWorker();
        // Adding the worker to the subscriber ties its lifetime to the downstream subscription.
        subscriber.add(inner);
        
        rx.observers.SerializedSubscriber<T> serial = new rx.observers.SerializedSubscriber<T>(subscriber);
        // Setting a new subscription on a SerialSubscription unsubscribes the previous one, so at
        // most one wait is live at a time.
        rx.subscriptions.SerialSubscription timeoutSubscription = new rx.subscriptions.SerialSubscription();

        serial.add(timeoutSubscription);
        
        a_2<T> ts = new a_2<T>(serial, b, timeoutSubscription, c, inner);
        serial.add(ts);
        // Downstream requests go to the arbiter, which can later be pointed at the fallback's
        // producer without losing demand.
        serial.setProducer(ts.f);

        // Now the timeout stuff
        Subscription s = a.call(ts, 0L, inner);
        // Index 0 matches h's starting value, so a timeout before any item is honored.
        timeoutSubscription.set(s);

        return ts;
    }
    static final class a_2<T> extends Subscriber<T> {

        final rx.observers.SerializedSubscriber<T> b;

        final TimeoutStub<T> c;

        final rx.internal.producers.ProducerArbiter f;

        final rx.subscriptions.SerialSubscription a;

        final Scheduler.Worker e;

        final Observable<? extends T> d;

        boolean g;

        long h;
        
        a_2(
                rx.observers.SerializedSubscriber<T> child, 
                TimeoutStub<T> timeoutStub, 
                rx.subscriptions.SerialSubscription timeoutSubscription, 
                Observable<? extends T> source, 
                Scheduler.Worker inner) {
            this.b = child;
            this.c = timeoutStub;
            this.a = timeoutSubscription;
            this.d = source;
            this.e = inner;
            this.f = new rx.internal.producers.ProducerArbiter();
        }

        @Override
        public void setProducer(Producer p) {
            f.setProducer(p);
        }

        public void onTimeout(long seenIndex) {
            boolean ok;
            synchronized (this) {
                // A stale index is ignored: after two items h is 2, so onTimeout(1) does nothing
                // and onTimeout(2) fires.
                if (seenIndex == h && !g) {
                    g = true;
                    ok = true;
                } else {
                    ok = false;
                }
            }
            if (ok) {
                if (d == null) {
                    b.onError(new TimeoutException());
                } else {
                    Subscriber<T> second = new Subscriber<T>() {
                        @Override
                        public void onNext(T t) {
                            b.onNext(t);
                        }

                        @Override
                        public void onError(Throwable e) {
                            b.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            b.onCompleted();
                        }

                        @Override
                        public void setProducer(Producer p) {
                            // The fallback's producer replaces the source's in the same arbiter,
                            // carrying over outstanding requested items.
                            f.setProducer(p);
                        }
                    };
                    d.unsafeSubscribe(second);
                    // Storing the fallback subscriber in the serial subscription unsubscribes the
                    // last wait and lets downstream unsubscription reach the fallback.
                    a.set(second);
                }
            }
        }
        @Override
        public void onNext(T value) {
            long index;

            boolean ok;
            synchronized (this) {
                // Once g is set, source items are dropped, so after a switch only the fallback
                // feeds the child.
                if (g) {
                    ok = false;
                    index = h;
                } else {
                    h = index = h + 1;
                    ok = true;
                }
            }
            if (ok) {
                b.onNext(value);

                // The item goes downstream before the next wait is created, and both calls run
                // outside the lock.
                Subscription t = c.call(this, index, value, e);

                a.set(t);
            }
        }

        @Override
        public void onError(Throwable e) {
            boolean ok;
            synchronized (this) {
                if (!g) {
                    g = true;

                    ok = true;
                } else {
                    ok = false;
                }
            }
            if (ok) {
                // The pending wait is cancelled before the terminal event, so no later timeout
                // follows an error.
                a.unsubscribe();
                b.onError(e);
            }
        }

        @Override
        public void onCompleted() {
            boolean ok;
            synchronized (this) {
                if (!g) {
                    g = true;

                    ok = true;
                } else {
                    ok = false;
                }
            }
            if (ok) {
                // Same order as onError: cancel the wait, then complete.
                a.unsubscribe();
                b.onCompleted();
            }
        }
    }
}
