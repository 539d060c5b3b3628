package com.quarizo.libbase.net.error;

/**
 * Callbacks that ErrorConsumer picks from by an ApiException's code. The parameterless ones carry
 * no detail, the String ones receive the exception's message, and onCommonError receives it for
 * every ApiException.
 */
public interface OnDdNetErrorListener {
void errorNet();
void errorNoData();
void errorExistent();
void errorNonExistent();
void errorBalanceNotEnough();
void errorSoldOut();
void errorAlreadyPurchase();
void errorSmsCode();
void errorHasRegister();
void errorAuthAlreadyBind(String msg);
void errorNotRegisterSendSmsCode();
void errorDefault(String msg);
void errorAlreadyGuideRegisted(String msg);
void errorExchangeError(String msg);
void errorLiveFinish(String msg);
void onCommonError(String msg);
void onErrorPetNameExist();
void onErrorOrderStatusFail();
}
