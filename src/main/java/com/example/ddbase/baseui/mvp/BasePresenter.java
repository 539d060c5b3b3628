/*
 * Lifecycle contract for presenters: start begins their work and onDestroy ends it.
 */
package com.example.ddbase.baseui.mvp;

public interface BasePresenter {

    void start();


    void onDestroy();
}
