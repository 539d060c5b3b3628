/*
 * Follows the same pattern as the page base: the activity is stored under four field names,
 * subscriptions are gathered through addDisposable into a CompositeDisposable, and onDestroy
 * clears them. There is no release here. The release and detach methods of the passport presenters
 * are their own, and each ends its requests by calling onDestroy.
 */
package com.quarizo.core.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters that work for one activity: it holds the activity and the requests the
 * presenter started, and drops those requests when the activity goes away.
 */
public class BaseActivityPresenter<T> {

    /**
     * The activity this presenter works for. Presenters name it host, activity, view or
     * hostActivity; all are the same object.
     */
    protected T host;
    protected T activity;
    protected T view;
    protected T hostActivity;

    /**
     * Cleared, not disposed, by onDestroy, so requests added afterwards are still tracked until
     * the next clear.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseActivityPresenter(T host) {
        this.host = host;
        this.activity = host;
        this.view = host;
        this.hostActivity = host;
    }

    /**
     * Keeps a started request so onDestroy can cancel it; null is ignored.
     */
    public void addDisposable(Disposable disposable) {
        // Null comes from chains such as getCountryCode()?.subscribe in the country picker, which
        // may yield no subscription.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Cancels every request still running. Subclasses that register elsewhere undo it here and call
     * super.
     */
    public void onDestroy() {
        disposables.clear();
    }

    /** The same as onDestroy (the name some screens call). */
    public void destroy() {
        onDestroy();
    }
}
