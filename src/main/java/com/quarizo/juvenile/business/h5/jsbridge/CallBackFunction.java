/*
 * Single-method callback that is handed one string of data.
 */
package com.quarizo.juvenile.business.h5.jsbridge;

public interface CallBackFunction {

	void onCallBack(String data);
}
