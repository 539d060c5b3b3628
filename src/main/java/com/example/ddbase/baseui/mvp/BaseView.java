/*
 * View-side contract whose only method shows a message string to the user.
 */
package com.example.ddbase.baseui.mvp;

public interface BaseView<T> {
    void showMessage( String message);

}
