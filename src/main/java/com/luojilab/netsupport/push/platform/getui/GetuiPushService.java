/*
 * Empty subclass of the Getui SDK's PushService, passed by GetuiPlatform to
 * PushManager.initialize.
 */
package com.luojilab.netsupport.push.platform.getui;

import com.igexin.sdk.PushService;

public class GetuiPushService extends PushService{

}
