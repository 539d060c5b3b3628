/*
 * Implements every callback of OnDdNetErrorListener as an empty method. A caller can pass it where
 * a listener is required and react to no error at all, or subclass it and override only the
 * callbacks it needs.
 */
package com.quarizo.libbase.net.error;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class CommonErrorListener implements OnDdNetErrorListener {
	/**
	 * Static patch-redirect hook of the Robust library; none of the methods here consult it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void errorNet() {

	}

	@Override
	public void errorNoData() {

	}

	@Override
	public void errorExistent() {

	}

	@Override
	public void errorNonExistent() {

	}

	@Override
	public void errorBalanceNotEnough() {

	}

	@Override
	public void errorSoldOut() {

	}

	@Override
	public void errorAlreadyPurchase() {

	}

	@Override
	public void errorSmsCode() {

	}

	@Override
	public void errorAlreadyGuideRegisted(String msg) {

	}

	@Override
	public void errorHasRegister() {

	}

	@Override
	public void errorNotRegisterSendSmsCode() {

	}

	@Override
	public void errorDefault(String msg) {

	}

	@Override
	public void errorAuthAlreadyBind(String msg) {

	}


	@Override
	public void errorExchangeError(String msg) {

	}

	@Override
	public void errorLiveFinish(String msg) {

	}

	@Override
	public void onCommonError(String msg) {

	}

	@Override
	public void onErrorPetNameExist() {

	}

	@Override
	public void onErrorOrderStatusFail() {
	}
}
