package com.quarizo.libbase.baseui.mvp;

/**
 * View contract with one method, showMessage, that takes a text message.
 */
public interface BaseView<T> {

    void showMessage(String message);

}
