/*
 * Declares three void, no-argument callbacks that implementers supply for a dialog.
 */
package com.quarizo.componentservice.guide;

public interface IDialogCallBack {
    void onConfirm();

    void onDismiss();

    void onShow();
}
