// Stand-in for the BaiJia live SDK's speak-application listener
// (com.baijiahulian.livecore.listener.OnSpeakApplyCountDownListener): told when an application to speak
// went unanswered for the SDK's waiting time.
package com.baijiahulian.livecore.listener;

public interface OnSpeakApplyCountDownListener {

    void onTimeOut();
}
