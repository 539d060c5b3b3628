/*
 * The constructor stores the page under three field names, and addDisposable collects
 * subscriptions into one CompositeDisposable that onDestroy clears. destroy and release both end
 * in onDestroy, so a subclass that overrides onDestroy is reached whichever name a screen calls.
 */
package com.quarizo.core.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters that work for one page (an activity or a fragment): it holds the page and
 * the requests the presenter started, and drops those requests when the page goes away.
 */
public class BasePagePresenter<T> {

    /**
     * The page this presenter works for. Presenters name it host, view or (for a fragment)
     * fragment; all three are the same object.
     */
    protected T host;
    protected T view;
    protected T fragment;

    /**
     * One set for the presenter's lifetime. clear cancels its members but keeps the set usable, so
     * requests added after onDestroy are tracked again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePagePresenter(T host) {
        this.host = host;
        this.view = host;
        this.fragment = host;
    }

    public T getHost() {
        return host;
    }

    /**
     * Keeps a started request so onDestroy can cancel it; null is ignored.
     */
    public void addDisposable(Disposable disposable) {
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

    /**
     * destroy and release only delegate, so overriding onDestroy covers all three exits.
     */
    public void destroy() {
        onDestroy();
    }

    public void release() {
        onDestroy();
    }
}
