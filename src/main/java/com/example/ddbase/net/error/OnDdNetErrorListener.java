/*
 * Callback contract with one method per network error case; most take no arguments, while the
 * default, already-guided-registration and common cases receive a message string.
 */
package com.example.ddbase.net.error;

public interface OnDdNetErrorListener {

    void errorSmsCode();

    void errorHasRegister();

    void onErrorOrderStatusFail();

    void errorDefault(String msg);

    void errorAlreadyGuideRegisted(String msg);

    void errorAlreadyPurchase();

    void errorNotRegisterSendSmsCode();

    void errorNet();

    void errorBalanceNotEnough();

    void errorNoData();

    void errorExistent();

    void errorNonExistent();

    void onErrorPetNameExist();

    void onCommonError(String data);
}
