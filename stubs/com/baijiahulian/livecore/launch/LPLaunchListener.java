// Stand-in for the BaiJia live SDK's room launch callback (com.baijiahulian.livecore.launch.LPLaunchListener).
package com.baijiahulian.livecore.launch;

import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.context.LiveRoom;

public interface LPLaunchListener {

    void onLaunchSteps(int currentStep, int totalSteps);

    void onLaunchError(LPError error);

    void onLaunchSuccess(LiveRoom liveRoom);
}
