package com.quarizo.webview.listener;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * What the page that hosts a web view offers the JS handlers: sending to the page's JavaScript,
 * the page title and toasts, the web view, its activity and what the page was opened with.
 */
public interface JsHandlerCallBack {

    /** Sends an event to the page (IGC_Native2Js). */
    void native2Js(String name, String content, String callName);

    /** Answers a call of the page (IGC_NativeCallBack.name(data)). */
    void nativeCallBack(String name, String data);

    /**
     * Sets the title the host shows for the page.
     */
    void setPageTitle(String title);

    void showToast(String content);

    WebView getX5Client();

    /**
     * The activity the web view is shown in.
     */
    Activity getHostActivity();

    /** The URL the page was opened with. */
    String getParamUrl();

    /** The activity id the page was opened with, "" when none. */
    String getActivityId();
}
