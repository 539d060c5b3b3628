/*
 * Sends a data string, either alone or paired with a CallBackFunction.
 */
package com.quarizo.juvenile.business.h5.jsbridge;

public interface WebViewJavascriptBridge {

	void send(String data);

	void send(String data, CallBackFunction responseCallback);
}
