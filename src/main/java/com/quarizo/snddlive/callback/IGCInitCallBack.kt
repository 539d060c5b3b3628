/*
 * Callback for initialization, reporting success or a failure code and message.
 */
package com.quarizo.snddlive.callback

interface IGCInitCallBack {

    fun onSuccess();

    fun onFailed(code: String, msg: String);
}
