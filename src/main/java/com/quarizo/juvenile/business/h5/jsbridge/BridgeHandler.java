/*
 * Contract for code that takes a data string together with a CallBackFunction.
 */
package com.quarizo.juvenile.business.h5.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);

}
