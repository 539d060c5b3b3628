package com.quarizo.libbase.baseui.mvp;

/**
 * Presenter contract with two lifecycle hooks, start and onDestroy, that implementers define.
 */
public interface BasePresenter {

    void start();

    void onDestroy();
}
