package com.quarizo.feature.home.view.basesubactivity;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of a sub-page that pages by loadData(tagChanged) / loadMore(): the first-page reload
 * and the next page of the CommonSubPresenter contract go to them. It keeps the number of the
 * next page to ask for.
 */
public abstract class BaseSubPresenter extends CommonSubPresenter {

    /**
     * The next page to ask for; 1 until a first page said there is more.
     */
    public int page = 1;

    public BaseSubPresenter(CommonSubActivity activity) {
        super(activity);
    }

    /**
     * Keeps a started request, so it ends with the page.
     */
    public void addSubscription(Disposable disposable) {
        // The request is passed to CommonSubPresenter's addDisposable.
        addDisposable(disposable);
    }

    @Override
    public abstract void loadData(boolean tagChanged);

    @Override
    public abstract void loadMore();

    /**
     * The next page.
     */
    @Override
    public void loadData() {
        // This goes straight to loadMore, so page moves on only where loadMore changes it.
        loadMore();
    }

    /**
     * true reloads from the first page, false loads the next one.
     */
    @Override
    public void setLoadMore(boolean isTopClick) {
        // The flag is passed on unchanged as tagChanged.
        loadData(isTopClick);
    }
}
